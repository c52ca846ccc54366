/*
 * Room maps the listed entities SplashAd, SearchRecord and DownloadRecord to tables, and
 * AppDatabase_Impl supplies each abstract DAO getter. Version 1 must match the version in that
 * class's open delegate.
 */
package com.jalnotra.assistant.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalnotra.assistant.bean.SearchRecord;
import com.jalnotra.assistant.bean.SplashAd;
import com.jalnotra.assistant.download.dao.DownloadRecord;
import com.jalnotra.assistant.download.dao.DownloadRecordDao;

/**
 * The app's one database: the splash advert, search history and download records.
 */
@Database(entities = {SplashAd.class, SearchRecord.class, DownloadRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract LoginRecordDao splashAdDao();

    public abstract SearchRecordDao searchRecordDao();

    public abstract DownloadRecordDao recordDao();
}
