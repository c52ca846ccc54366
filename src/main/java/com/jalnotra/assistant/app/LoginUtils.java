/*
 * Each getter reads UserPrefs afresh, so it follows sign-in and sign-out at once. requireLogin
 * lets a screen stop early and leave signing in to LoginActivity.
 */
package com.jalnotra.assistant.app;

import android.content.Context;
import android.content.Intent;

import app.common.prefs.UserPrefs;

import com.jalnotra.assistant.ui.sign.LoginActivity;

/**
 * The signed-in user's id and session, as the API calls send them, and the login gate of screens
 * that need a user.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    public static boolean isLoggedIn() {
        return UserPrefs.INSTANCE.isLoggedIn();
    }

    public static String getUid() {
        return UserPrefs.INSTANCE.getUid();
    }

    public static String getSessionId() {
        return UserPrefs.INSTANCE.getSessionId();
    }

    /**
     * True when a user is signed in; otherwise opens the login screen and returns false.
     */
    public static boolean requireLogin(Context ctx) {
        // A caller that gets false should stop, since the login screen is already on its way.
        if (isLoggedIn()) {
            return true;
        }
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
        return false;
    }
}
