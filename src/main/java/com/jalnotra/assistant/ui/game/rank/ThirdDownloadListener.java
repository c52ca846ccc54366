/*
 * Click handler for the download button of the third ranked entry. It forwards the clicked view,
 * the game at index 2 and the download task at index 2 to the adapter's static
 * handleDownloadClick.
 */
package com.jalnotra.assistant.ui.game.rank;

import android.view.View;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.download.DownloadInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ThirdDownloadListener implements View.OnClickListener {
    final RankingListAdapter adapter;
    final List<Game> games;
    final List<DownloadInfo> tasks;

    @Override
    public final void onClick(View view) {
        RankingListAdapter rankingListAdapter = this.adapter;
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        // getOrNull gives null when tasks holds fewer than three entries, but games.get(2) needs
        // at least three games.
        RankingListAdapter.handleDownloadClick(rankingListAdapter, view, (Game) this.games.get(2), (DownloadInfo) CollectionsKt.getOrNull(this.tasks, 2));
    }

    ThirdDownloadListener(RankingListAdapter rankingListAdapter, List list, List list2) {
        this.adapter = rankingListAdapter;
        this.games = list;
        this.tasks = list2;
    }
}
