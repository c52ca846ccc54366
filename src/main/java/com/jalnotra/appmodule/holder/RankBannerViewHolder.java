/*
 * Holds the banner binding, its own copy of at most three games and a download observer reference.
 * The observer is only stored; nothing registers with it here.
 */
package com.jalnotra.appmodule.holder;

import android.support.v7.widget.RecyclerView;

import org.welvalor.download.DownloadObserver;

import com.jalnotra.appmodule.databinding.RankBannerItemBinding;
import com.jalnotra.appmodule.http.bean.recommend.DownData;

import java.util.ArrayList;
import java.util.List;

/** The top three games of a ranking, and the download manager that reports their progress. */
public class RankBannerViewHolder extends RecyclerView.ViewHolder {
    private final RankBannerItemBinding binding;
    private final List<DownData> games = new ArrayList<>();
    private DownloadObserver downloadManager;

    public RankBannerViewHolder(RankBannerItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public RankBannerItemBinding getBinding() {
        return binding;
    }

    public void setGames(List<DownData> games) {
        this.games.clear();
        // For example, five games keep the first three, two games keep both and an empty list
        // leaves the row empty. Clearing first drops the games from the row's earlier use, and a
        // null list throws.
        this.games.addAll(games.subList(0, Math.min(3, games.size())));
    }

    public void attachObserver(DownloadObserver manager) {
        downloadManager = manager;
    }

    public void detachObserver(DownloadObserver manager) {
        // Only the stored observer is cleared; detaching a different one is ignored.
        if (downloadManager == manager) {
            downloadManager = null;
        }
    }
}
