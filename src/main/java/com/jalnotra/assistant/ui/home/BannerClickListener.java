/*
 * Click handler for one banner page: it keeps the adapter and page position, and on a click it
 * passes the clicked view and that position to the adapter's item listener, if one is set.
 */
package com.jalnotra.assistant.ui.home;

import android.view.View;

import com.velsavan.widget.listener.OnItemClickListener;

final class BannerClickListener implements View.OnClickListener {
    final BannerAdapter this$0;
    final int $position;

    BannerClickListener(BannerAdapter bannerAdapter, int i) {
        this.this$0 = bannerAdapter;
        this.$position = i;
    }

    @Override
    public final void onClick(View it) {
        OnItemClickListener listener = BannerAdapter.getListener(this.this$0);
        if (listener != null) {
            listener.onItemClick(it, this.$position);
        }
    }
}
