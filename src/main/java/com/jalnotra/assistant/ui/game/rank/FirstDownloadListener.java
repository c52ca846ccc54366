/*
 * Click handler for the download button of the first ranked entry. It forwards the clicked view,
 * the game at index 0 and the download task at index 0 to the adapter's static
 * handleDownloadClick.
 */
package com.jalnotra.assistant.ui.game.rank;

import android.view.View;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.download.DownloadInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class FirstDownloadListener implements View.OnClickListener {
    final RankingListAdapter adapter;
    final List<Game> games;
    final List<DownloadInfo> tasks;

    @Override
    public final void onClick(View view) {
        RankingListAdapter rankingListAdapter = this.adapter;
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        // getOrNull gives null when tasks is shorter than one, but games.get(0) needs at least one
        // game.
        RankingListAdapter.handleDownloadClick(rankingListAdapter, view, (Game) this.games.get(0), (DownloadInfo) CollectionsKt.getOrNull(this.tasks, 0));
    }

    FirstDownloadListener(RankingListAdapter rankingListAdapter, List list, List list2) {
        this.adapter = rankingListAdapter;
        this.games = list;
        this.tasks = list2;
    }
}
