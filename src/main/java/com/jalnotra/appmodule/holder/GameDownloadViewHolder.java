/*
 * Stores a row binding, a package name and one download observer. Unlike GameItemViewHolder, it
 * only keeps the observer reference and never registers itself with it.
 */
package com.jalnotra.appmodule.holder;

import android.support.v7.widget.RecyclerView;

import org.welvalor.download.DownloadObserver;

import com.jalnotra.appmodule.databinding.GameDownloadItemBinding;

/** One running download: the package it stands for and the monitor that reports its progress. */
public class GameDownloadViewHolder extends RecyclerView.ViewHolder {
    private final GameDownloadItemBinding binding;
    private String packageName;
    private DownloadObserver monitor;

    public GameDownloadViewHolder(GameDownloadItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public GameDownloadItemBinding getBinding() {
        return binding;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void attachMonitor(DownloadObserver monitor) {
        this.monitor = monitor;
    }

    public void detachMonitor(DownloadObserver monitor) {
        // The identity check means that detaching an observer which was already replaced leaves
        // the current observer in place.
        if (this.monitor == monitor) {
            this.monitor = null;
        }
    }
}
