/*
 * Builds an Intent of extras step by step and starts a screen with a copy of it. The put,
 * putExtra, putBoolean and putString aliases all lead to three put methods, and open, navigate,
 * navigateTo and startActivity all lead to start. Starting never changes the stored extras, so one
 * navigator can start several screens with the same extras.
 */
package com.jalnotra.appmodule.contants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.jalnotra.appmodule.ui.activity.LoginActivity;
import com.jalnotra.appmodule.user.UserSession;

/** Starts a screen of the older version with the extras put on it first. */
public class Navigator {
    /**
     * Serves only as a holder of extras and never names a component itself.
     */
    private final Intent extras = new Intent();

    public Navigator put(String key, String value) {
        extras.putExtra(key, value);
        return this;
    }

    public Navigator put(String key, boolean value) {
        extras.putExtra(key, value);
        return this;
    }

    public Navigator put(String key, int value) {
        extras.putExtra(key, value);
        return this;
    }

    public Navigator putExtra(String key, String value) {
        return put(key, value);
    }

    public Navigator putExtra(String key, boolean value) {
        return put(key, value);
    }

    public Navigator putExtra(String key, int value) {
        return put(key, value);
    }

    public Navigator putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public Navigator putString(String key, String value) {
        return put(key, value);
    }

    private Intent intent(Context context, Class<?> screen) {
        // Copying the template keeps the class and flags set here out of the stored extras, so
        // every later start begins from the same extras.
        Intent intent = new Intent(extras).setClass(context, screen);
        if (!(context instanceof Activity)) {
            // The platform refuses to start an activity from a context that is not an activity,
            // such as the application, unless the new-task flag is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void start(Context context, Class<?> screen) {
        context.startActivity(intent(context, screen));
    }

    public void open(Context context, Class<?> screen) {
        start(context, screen);
    }

    public void navigate(Context context, Class<?> screen) {
        start(context, screen);
    }

    public void navigateTo(Context context, Class<?> screen) {
        start(context, screen);
    }

    public void startActivity(Context context, Class<?> screen) {
        start(context, screen);
    }

    /** A context that is no activity gets no result: the screen is only started. */
    public void startActivityForResult(Context context, Class<?> screen, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent(context, screen), requestCode);
        } else {
            start(context, screen);
        }
    }

    /** Starts the screen, or the login screen while nobody is logged in. */
    public void startWithLogin(Context context, Class<?> screen) {
        // The extras go along either way, so the login screen receives whatever was put for the
        // intended screen.
        start(context, UserSession.get(context).isLoggedIn() ? screen : LoginActivity.class);
    }

    /** Starts the screen above the parents its manifest entry names. */
    public void startWithBackStack(Context context, Class<?> screen) {
        // Builds the chain from each screen's declared parent, so Back from the screen goes to its
        // parent rather than to the caller.
        TaskStackBuilder.create(context).addNextIntentWithParentStack(intent(context, screen)).startActivities();
    }
}
