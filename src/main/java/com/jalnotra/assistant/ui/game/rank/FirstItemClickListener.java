/*
 * Click handler for the first ranked entry's detail. It passes the clicked view and the game at
 * index 0 to the adapter's static handleDetailClick.
 */
package com.jalnotra.assistant.ui.game.rank;

import android.view.View;

import com.jalnotra.assistant.bean.Game;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FirstItemClickListener implements View.OnClickListener {
    final RankingListAdapter adapter;
    final List<Game> games;

    @Override
    public final void onClick(View view) {
        RankingListAdapter rankingListAdapter = this.adapter;
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        // games.get(0) throws on an empty list, so this listener must only be attached when a
        // first game exists.
        RankingListAdapter.handleDetailClick(rankingListAdapter, view, (Game) this.games.get(0));
    }

    FirstItemClickListener(RankingListAdapter rankingListAdapter, List list) {
        this.adapter = rankingListAdapter;
        this.games = list;
    }
}
