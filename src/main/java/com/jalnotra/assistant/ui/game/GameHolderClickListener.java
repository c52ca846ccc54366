/*
 * Click listener that forwards a tap to the adapter's action handler, passing the bound holder's
 * item view and the game item captured when the listener was created.
 */
package com.jalnotra.assistant.ui.game;

import android.view.View;

import com.velsavan.adapter.LoadMoreViewHolder;

import kotlin.jvm.internal.Intrinsics;

final class GameHolderClickListener implements View.OnClickListener {
    final LoadMoreViewHolder holder;

    final GameItem item;

    final ContainedGameAdapter adapter;

    @Override
    public final void onClick(View v) {
        ContainedGameAdapter containedGameAdapter = this.adapter;
        View view = this.holder.itemView;
        // Throws if the holder has no item view, so the adapter never receives a null view.
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ContainedGameAdapter.dispatchActionClick(containedGameAdapter, view, item);
    }

    GameHolderClickListener(ContainedGameAdapter adapter, LoadMoreViewHolder holder, GameItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
