package org.welvalor.support.image;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into drawee views through Fresco, which {@link #init(Context)} sets up once.
 */
public class ImageLoader {

    public static void init(Context context) {
        Fresco.initialize(context);
    }

    /** Shows the image at uri (http, file or asset:///) in the view. */
    public static void load(SimpleDraweeView view, String uri) {
        view.setImageURI(uri);
    }
}
