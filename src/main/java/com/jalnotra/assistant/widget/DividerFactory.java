/*
 * Builds RecyclerView item dividers from DividerItemDecoration, optionally with a custom drawable;
 * createDefaultDivider supplies the app's inset divider drawable.
 */
package com.jalnotra.assistant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.assistant.R;

import app.drawable.ContextDrawableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DividerFactory {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Default-argument bridge: mask bit 2 forces orientation to 1 (vertical) and bit 4 clears
         * the drawable.
         */
        public static RecyclerView.ItemDecoration createDivider$default(Companion companion, Context context, int orientation, Drawable drawable, int mask, Object marker) {
            if ((mask & 2) != 0) {
                orientation = 1;
            }
            if ((mask & 4) != 0) {
                drawable = null;
            }
            return companion.createDivider(context, orientation, drawable);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RecyclerView.ItemDecoration createDivider(Context context, int orientation, Drawable drawable) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            DividerItemDecoration divider = new DividerItemDecoration(context, orientation);
            // A null drawable keeps DividerItemDecoration's default divider, which it takes from
            // the theme's listDivider.
            if (drawable != null) {
                divider.setDrawable(drawable);
            }
            return divider;
        }

        public final RecyclerView.ItemDecoration createDefaultDivider(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The 0 passed as orientation is discarded, because mask 2 makes createDivider$default
            // use 1. The result is a vertical-list divider with the given drawable, which stays
            // because bit 4 is clear.
            return createDivider$default(this, context, 0, ContextDrawableKt.getDrawableCompat(context, (int) R.drawable.divider_horizontal_offset_both_16), 2, null);
        }
    }
}
