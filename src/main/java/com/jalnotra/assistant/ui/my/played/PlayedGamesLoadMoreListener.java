package com.jalnotra.assistant.ui.my.played;

import com.velsavan.adapter.p;

/**
 * Called when the list asks for more rows; it requests the next page of played games.
 */
final class PlayedGamesLoadMoreListener implements p.a_2 {
    final MyPlayedGamesAct activity;

    PlayedGamesLoadMoreListener(MyPlayedGamesAct myPlayedGamesAct) {
        this.activity = myPlayedGamesAct;
    }

    @Override
    public final void a() {
        MyPlayedGamesAct.getViewModel(this.activity).loadNextPage();
    }
}
