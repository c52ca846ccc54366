/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not served: the page
 * resume/pause calls the older version's screens make. No analytics service can be reached here,
 * so nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
