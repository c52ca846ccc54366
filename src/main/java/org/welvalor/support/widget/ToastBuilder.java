/*
 * Collects a context, message and duration through the make factories, and shows the toast only
 * when show is called, so a builder can be made ahead of time and shown later.
 */
package org.welvalor.support.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Builds a toast with a message, shown by {@link #show()}.
 */
public class ToastBuilder {

    private final Context context;
    private final CharSequence message;
    private final int duration;

    private ToastBuilder(Context context, CharSequence message, int duration) {
        // Keeps the application context, so a builder held after its screen goes away does not
        // keep that screen's context.
        this.context = context.getApplicationContext();
        this.message = message;
        this.duration = duration;
    }

    public static ToastBuilder make(Context context, CharSequence message) {
        return new ToastBuilder(context, message, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static ToastBuilder make(Context context, CharSequence message, int duration) {
        return new ToastBuilder(context, message, duration);
    }

    public static ToastBuilder make(Context context, int messageResId) {
        // The text is resolved at make time with the given context, and the duration is
        // LENGTH_SHORT.
        return make(context, context.getText(messageResId));
    }

    public static ToastBuilder make(Fragment fragment, CharSequence message) {
        // The fragment must be attached, since its activity supplies the context.
        return new ToastBuilder(fragment.getActivity(), message, Toast.LENGTH_SHORT);
    }

    public void show() {
        Toast.makeText(context, message, duration).show();
    }
}
