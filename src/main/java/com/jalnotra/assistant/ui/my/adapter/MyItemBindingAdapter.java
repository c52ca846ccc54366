/*
 * Binds an icon into an ImageView over a new filled oval background whose color comes from a color
 * resource id.
 */
package com.jalnotra.assistant.ui.my.adapter;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class MyItemBindingAdapter {
    // Sets the icon and puts a round, tinted background behind it.
    public static final void bindIcon(ImageView imageView, int iconRes, int colorRes) {
        Intrinsics.checkParameterIsNotNull(imageView, "view");
        imageView.setImageResource(iconRes);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL; colorRes must be a color resource id, because
        // ContextCompat.getColor resolves it against the view's context.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(ContextCompat.getColor(imageView.getContext(), colorRes));
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.setBackground(gradientDrawable);
        } else {
            imageView.setBackgroundDrawable(gradientDrawable);
        }
    }
}
