/*
 * Opens GenerialWebActivity with two extras, the title under the key InetntTitleName and the
 * address under IntentUrl.
 */
package com.jalnotra.appmodule.navigation;

import android.content.Context;

import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.ui.activity.GenerialWebActivity;

/** Opens a news article in the web screen, under its title. */
public class NewsNavigator {

    public static void open(Context context, String title, String url) {
        // The key strings are passed exactly as spelled, so the web screen must read the same
        // spellings.
        new Navigator().put("InetntTitleName", title).put("IntentUrl", url).start(context, GenerialWebActivity.class);
    }
}
