/*
 * Starts the system's ACTION_SEND chooser with the title as subject and the text and link joined
 * by a space. share, called from an Activity, can attach a picture by first saving it to
 * MediaStore and then sending its content address. send works from any Context and shares text
 * only.
 */
package com.jalnotra.appmodule.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.net.Uri;

/**
 * Hands a page's title, text and link (and its picture, when there is one) to the system's share
 * sheet, whatever platform button was tapped (0 QQ, 1 Qzone, 2 WeChat, 3 Moments, 4 Weibo): the
 * platforms' own SDKs are not here.
 */
public class ShareHelper {

    public static void share(Activity activity, int platform, String title, String text, String url, Bitmap picture) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text + " " + url);
        if (picture != null) {
            // insertImage saves the bitmap to the device's image store and returns its address as
            // a string, or null if saving failed.
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), picture, title, text);
            if (path != null) {
                // On failure the intent stays text/plain with no stream, so sharing still goes
                // ahead without the picture.
                intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }

    static void send(Context context, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            // Android requires a new task when an activity is started from a context that is not
            // an Activity, so the flag is added only then.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
