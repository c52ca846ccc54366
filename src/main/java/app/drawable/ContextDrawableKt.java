/*
 * Wraps ContextCompat.getDrawable as a Context extension that returns a non-null Drawable and
 * throws a NullPointerException when the resource yields none.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ContextDrawableKt {
    /**
     * 返回[id]对应的Drawable
     */
    public static final Drawable getDrawableCompat(Context $this$getDrawableCompat, int id) {
        Drawable drawable = ContextCompat.getDrawable($this$getDrawableCompat, id);
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwNpe();
        throw null;

    }
}
