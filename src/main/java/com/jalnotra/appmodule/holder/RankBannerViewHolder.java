package com.jalnotra.appmodule.holder;

import android.support.v7.widget.RecyclerView;

import com.jalnotra.appmodule.databinding.RankBannerItemBinding;
import com.jalnotra.appmodule.http.bean.recommend.DownData;

import java.util.ArrayList;
import java.util.List;

/** The top three games of a ranking, and the download manager that reports their progress. */
public class RankBannerViewHolder extends RecyclerView.ViewHolder {
    private final RankBannerItemBinding binding;
    private final List<DownData> games = new ArrayList<>();
    private Object downloadManager;

    public RankBannerViewHolder(RankBannerItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public RankBannerItemBinding getBinding() {
        return binding;
    }

    public void setGames(List<DownData> games) {
        this.games.clear();
        this.games.addAll(games.subList(0, Math.min(3, games.size())));
    }

    public List<DownData> getGames() {
        return games;
    }

    public void attachObserver(Object manager) {
        downloadManager = manager;
    }

    public void detachObserver(Object manager) {
        if (downloadManager == manager) {
            downloadManager = null;
        }
    }
}
