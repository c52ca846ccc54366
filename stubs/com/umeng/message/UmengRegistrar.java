/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which is not served. This device never
 * registers with the push service here, so it has no registration id: the empty string, as the
 * SDK gives before registration.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
