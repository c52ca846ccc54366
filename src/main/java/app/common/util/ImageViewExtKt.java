/*
 * Loads an image from a URL string into an ImageView through the app's Glide entry point, after
 * rejecting a null view or URL.
 */
package app.common.util;

import android.widget.ImageView;

import com.jalnotra.assistant.glide.AssistantGlide;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ImageViewExtKt {
   public static final void loadImage(@NotNull ImageView $this$load, @NotNull String url) {
      Intrinsics.checkParameterIsNotNull($this$load, "$this$load");
      Intrinsics.checkParameterIsNotNull(url, "url");
      AssistantGlide.with($this$load).load(url).into($this$load);
   }
}
