/*
 * Stores a SplashAd record and reads back the newest stored one.
 */
package com.jalnotra.assistant.data.local;

import com.jalnotra.assistant.bean.SplashAd;

public interface LoginRecordDao {

    void save(SplashAd record);

    SplashAd getLatest();
}
