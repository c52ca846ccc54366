/*
 * init keeps the application context and the handler in static fields. Each activity creation then
 * checks its intent for the custom extra. A found value is removed from the intent before it is
 * handed on, so a recreated activity with the same intent does not deliver it again. Nothing is
 * delivered while the handler is still null, that is, before init.
 */
package com.jalnotra.message.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * The app's push messages: the handler given at start receives the custom message that a tapped
 * notification carries into a screen (the intent extra "push_custom"), once.
 */
public class PushManager {
    public static final String EXTRA_CUSTOM = "push_custom";
    private static Context app;
    private static UmengMessageHandler handler;

    public static void init(Context context, UmengMessageHandler messageHandler) {
        app = context.getApplicationContext();
        handler = messageHandler;
    }

    public static void onActivityCreated(Activity activity) {
        Intent intent = activity.getIntent();
        String custom = intent == null ? null : intent.getStringExtra(EXTRA_CUSTOM);
        if (custom != null && handler != null) {
            intent.removeExtra(EXTRA_CUSTOM);
            UMessage message = new UMessage();
            message.custom = custom;
            handler.dealWithCustomMessage(app != null ? app : activity.getApplicationContext(), message);
        }
    }

    public static void onHomeCreated(Activity activity) {
        onActivityCreated(activity);
    }
}
