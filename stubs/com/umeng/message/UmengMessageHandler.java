/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which is not served: a plain replacement
 * with only the members the older version calls. No push service can be reached here, so no
 * message ever arrives; a handler receives custom messages only when something hands them over.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** Called with a custom (non-notification) message; the SDK's own handling does nothing more. */
    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
