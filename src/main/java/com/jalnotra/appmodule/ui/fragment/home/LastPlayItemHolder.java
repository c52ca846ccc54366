/*
 * A plain holder for one last-played item view; it only keeps a reference to its adapter.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LastPlayItemHolder extends RecyclerView.ViewHolder{
    final LastPlayAdapter adapter;

    LastPlayItemHolder(LastPlayAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
