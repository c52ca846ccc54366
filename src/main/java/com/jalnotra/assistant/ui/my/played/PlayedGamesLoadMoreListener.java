/*
 * Connects the adapter's load-more callback to MyPlayedGamesAct's view model, requesting the next
 * page of played games each time it fires.
 */
package com.jalnotra.assistant.ui.my.played;

import com.velsavan.adapter.LoadMoreAdapter;

final class PlayedGamesLoadMoreListener implements LoadMoreAdapter.LoadMoreListener {
    final MyPlayedGamesAct activity;

    PlayedGamesLoadMoreListener(MyPlayedGamesAct myPlayedGamesAct) {
        this.activity = myPlayedGamesAct;
    }

    @Override
    public final void onLoadMore() {
        MyPlayedGamesAct.getViewModel(this.activity).loadNextPage();
    }
}
