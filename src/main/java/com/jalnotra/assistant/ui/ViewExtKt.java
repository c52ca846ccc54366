/*
 * Static helpers for views: loading an image URL into an ImageView through AssistantGlide, and
 * showing or hiding a view.
 */
package com.jalnotra.assistant.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnotra.assistant.glide.AssistantGlide;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {

    public static final void loadImage(ImageView view, String url,
                                       Drawable errorImg) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A null or empty URL returns without touching the view, so its current image stays and no
        // placeholder is applied.
        if (url == null || url.length() == 0) {
            return;
        }
        // errorImg serves as both the placeholder while loading and the image shown when loading
        // fails.
        AssistantGlide.with(view).asDrawable().load(url
        ).error(errorImg).placeholder(errorImg).into(view);
    }

    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // GONE rather than INVISIBLE, so a hidden view also takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
