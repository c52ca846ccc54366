/*
 * Downscales a bitmap and blurs it with the RenderScript intrinsic blur, returning the blurred,
 * scaled bitmap.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.content.Context;
import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class ImageBlur {

    /**
     * f is the blur radius and f2 the scale factor. For example, a 1080x1920 bitmap with f2 = 0.25
     * becomes 270x480 before blurring. The intrinsic accepts radii above 0 up to 25.
     */
    public static final Bitmap blur(Context context, Bitmap bitmap, float f, float f2) {
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * f2), Math.round(((float) bitmap.getHeight()) * f2), true);
        RenderScript create = RenderScript.create(context);
        Allocation createFromBitmap = Allocation.createFromBitmap(create, createScaledBitmap);
        Allocation createTyped = Allocation.createTyped(create, createFromBitmap.getType());
        ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
        create2.setInput(createFromBitmap);
        create2.setRadius(f);
        create2.forEach(createTyped);
        // The copy back must come before destroy, since the allocations belong to that
        // RenderScript context.
        createTyped.copyTo(createScaledBitmap);
        create.destroy();
        return createScaledBitmap;
    }
}
