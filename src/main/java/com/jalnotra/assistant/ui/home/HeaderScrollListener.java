/*
 * Fades a toolbar view and a status-bar view from transparent to a target color as a RecyclerView
 * scrolls. The running scroll offset is kept in the ToolbarAlphaHelper singleton rather than in
 * this listener, so it persists across calls. Each onScrolled call adds dy to that offset before
 * choosing a background color.
 */
package com.jalnotra.assistant.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        ToolbarAlphaHelper helper = ToolbarAlphaHelper.INSTANCE;
        int currentScroll = ToolbarAlphaHelper.getCurrentScroll(helper) + dy;
        ToolbarAlphaHelper.setCurrentScroll(helper, currentScroll);
        if (ToolbarAlphaHelper.getCurrentScroll(ToolbarAlphaHelper.INSTANCE) <= 0) {
            // An offset of zero or below, such as being back at the top, gives both views color 0,
            // which is fully transparent in ARGB.
            toolbarView.setBackgroundColor(0);
            statusBarView.setBackgroundColor(0);
        } else if (1 <= ToolbarAlphaHelper.getCurrentScroll(ToolbarAlphaHelper.INSTANCE) && ToolbarAlphaHelper.getScrollDistance(ToolbarAlphaHelper.INSTANCE) >= ToolbarAlphaHelper.getCurrentScroll(ToolbarAlphaHelper.INSTANCE)) {
            // Example: with a scroll distance of 200 and an offset of 50, scale is 0.25 and is
            // passed to withAlpha with the target color; min caps scale at 1.0.
            float scale = Math.min(1.0F, ((float) ToolbarAlphaHelper.getCurrentScroll(ToolbarAlphaHelper.INSTANCE)) / ((float) ToolbarAlphaHelper.getScrollDistance(ToolbarAlphaHelper.INSTANCE)));
            int newColor = ToolbarAlphaHelper.INSTANCE.withAlpha(scale, targetColor);
            toolbarView.setBackgroundColor(newColor);
            statusBarView.setBackgroundColor(newColor);
        } else {
            // Offsets beyond the scroll distance keep the full target color.
            toolbarView.setBackgroundColor(targetColor);
            statusBarView.setBackgroundColor(targetColor);
        }

    }

    HeaderScrollListener(View toolbarView, View statusBarView, int color) {
        this.toolbarView = toolbarView;
        this.statusBarView = statusBarView;
        this.targetColor = color;
    }

    final int targetColor;
    final View toolbarView;
    final View statusBarView;
}
