/*
 * Wraps Fresco. init must run once before any load, because both the drawee view and the image
 * pipeline use Fresco's initialized state. load lets a SimpleDraweeView fetch the URI itself. For
 * a plain ImageView, load instead subscribes to the pipeline's decoded bitmap and delivers it on
 * the main thread.
 */
package org.welvalor.support.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads images through Fresco, which {@link #init(Context)} sets up once.
 */
public class ImageLoader {

    public static void init(Context context) {
        Fresco.initialize(context);
    }

    /**
     * Shows the image at uri (http, file or asset:///) in the view: a drawee view loads it itself,
     * any other image view gets a copy of the decoded bitmap on the main thread.
     */
    public static void load(final ImageView view, String uri) {
        // A drawee view runs its own request and drawable, so no subscriber is needed.
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(uri);
            return;
        }
        // No caller context is passed. The subscriber runs through the immediate UI executor, so
        // setImageBitmap is called on the thread that owns the view.
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        if (bitmap != null) {
                            // the pipeline recycles its bitmap after this call
                            view.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource dataSource) {
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }
}
