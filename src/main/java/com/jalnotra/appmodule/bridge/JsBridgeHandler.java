/*
 * Static methods that take only a Context, so once this class is registered, JsBridge calls them
 * with an empty or missing args array. Each one reads or changes the UserSession.
 */
package com.jalnotra.appmodule.bridge;

import android.content.Context;

import com.jalnotra.appmodule.user.UserSession;

/** What a game page may ask of the app through JsBridge: who is logged in, and to log out. */
public class JsBridgeHandler {

    public static String getUserId(Context context) {
        return UserSession.get(context).getUserId();
    }

    public static String getSessionId(Context context) {
        return UserSession.get(context).getSessionId();
    }

    public static void logout(Context context) {
        UserSession.get(context).setLoggedIn(false);
    }
}
