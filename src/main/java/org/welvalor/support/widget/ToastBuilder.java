package org.welvalor.support.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Builds a short toast with a message, shown by {@link #show()}.
 */
public class ToastBuilder {

    private final Context context;
    private final CharSequence message;

    private ToastBuilder(Context context, CharSequence message) {
        this.context = context.getApplicationContext();
        this.message = message;
    }

    public static ToastBuilder make(Context context, CharSequence message) {
        return new ToastBuilder(context, message);
    }

    public static ToastBuilder make(Fragment fragment, CharSequence message) {
        return new ToastBuilder(fragment.getActivity(), message);
    }

    public void show() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
