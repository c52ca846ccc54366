/*
 * Fades the home header in as a list scrolls. bindScrollListener adds a HeaderScrollListener that
 * receives the status view, the toolbar and the primary color, and withAlpha builds a color with a
 * given opacity. The scroll offset and the 200 dp fade distance live in static fields reached
 * through static accessors, so every bound list shares one offset.
 */
package com.jalnotra.assistant.ui.home;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppContext;
import app.common.util.DimenKt;
import com.jalnotra.assistant.R;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarAlphaHelper {

  private static int currentScroll;
  public static final ToolbarAlphaHelper INSTANCE = new ToolbarAlphaHelper();
  /**
   * Converted to pixels once, when the class loads.
   */
  private static final int SCROLL_DISTANCE = DimenKt.dp2px(200);

  private ToolbarAlphaHelper() {
  }

  public static final int getScrollDistance(ToolbarAlphaHelper helper) {
    return SCROLL_DISTANCE;
  }

  public static final int getCurrentScroll(ToolbarAlphaHelper helper) {
    return currentScroll;
  }

  public static final void setCurrentScroll(ToolbarAlphaHelper helper, int scroll) {
    currentScroll = scroll;
  }

  public final void bindScrollListener(RecyclerView recyclerView, View statusView, View toolbar) {
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    Intrinsics.checkParameterIsNotNull(statusView, "statusView");
    Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
    int baseColor = ContextCompat.getColor(AppContext.getContext(), R.color.colorPrimary);

    recyclerView.addOnScrollListener(new HeaderScrollListener(statusView, toolbar, baseColor));
  }

  // Puts the fraction, clamped to 0..255, into the alpha byte of the color.
  public final int withAlpha(float f, int color) {
    // For example, f = 0.5 gives 127, f = 1.3 clamps to 255 and f = -0.2 clamps to 0.
    int alpha = Math.min(255, Math.max(0, (int) (f * 255)));

    // Addition works like OR here because the alpha byte and the low 24 color bits do not overlap.
    // For example, alpha 127 over 0x3F51B5 gives 0x7F3F51B5.
    return (alpha << 24) + (color & 0xffffff);
  }
}
