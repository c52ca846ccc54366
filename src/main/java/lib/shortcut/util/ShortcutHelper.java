/*
 * Pins a home screen shortcut through the compat shortcut API and reports whether the launcher
 * accepted the request.
 */
package lib.shortcut.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

/**
 * Puts a shortcut on the home screen that starts an intent.
 */
public class ShortcutHelper {

    /** Asks the launcher to pin a shortcut with this name and icon; false if it can't. */
    public static boolean create(Context context, String name, Bitmap icon, Intent intent) {
        // The caller's intent is changed in place; an intent with no action gets ACTION_VIEW.
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        // The name serves as both the shortcut id and its label, so two requests with the same
        // name share an id.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, name)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent)
                .build();
        // Returns false when the launcher does not support pinning; passing null means no callback
        // when the user confirms.
        return ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
