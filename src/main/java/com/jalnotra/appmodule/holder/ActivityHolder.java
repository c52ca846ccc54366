/*
 * One static, writable slot; null means no home screen is held.
 */
package com.jalnotra.appmodule.holder;

import android.app.Activity;

/** The home screen while it exists, so that a screen opened from outside knows whether to start it. */
public class ActivityHolder {
    public static Activity activity;
}
