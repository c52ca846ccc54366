/*
 * Gives GameInfoForAdvActivity typed handles to its layout's views, each found once by id in the
 * root: the collect button and icon, the download button, count and progress, the loading layout,
 * the scroll layout, and the tabs with their pager. It also keeps the ActivityActions and the
 * GameViewModel the screen hands it.
 */
package com.jalnotra.appmodule.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameInfoForAdvActivity;
import com.jalnotra.appmodule.widget.DownloadCountView;
import com.jalnotra.appmodule.widget.GameDownloadView;
import com.jalnotra.appmodule.widget.StatusLayout;
import org.welvalor.support.widget.ScrollFloatingLayout;

public class ActGameInfoForAdvBinding extends PlainBinding {
    public final View collectButton;
    public final ImageView collectIcon;
    public final GameDownloadView downloadButton;
    public final DownloadCountView downloadCount;
    public final ProgressBar downloadProgress;
    public final StatusLayout loadingLayout;
    public final ScrollFloatingLayout scrollLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * Filled only through setActions and setViewModel, which replace the reference and leave every
     * view as it was.
     */
    private GameInfoForAdvActivity.ActivityActions actions;
    private GameInfoForAdvActivity.GameViewModel viewModel;

    /**
     * Each view is looked up once, here. A layout without one of these ids leaves that field null,
     * since findViewById returns null.
     */
    public ActGameInfoForAdvBinding(View root) {
        super(root);
        collectButton = root.findViewById(R.id.collect_button);
        collectIcon = root.findViewById(R.id.collect_icon);
        downloadButton = root.findViewById(R.id.download_button);
        downloadCount = root.findViewById(R.id.download_count);
        downloadProgress = root.findViewById(R.id.download_progress);
        loadingLayout = root.findViewById(R.id.loading_layout);
        scrollLayout = root.findViewById(R.id.scroll_layout);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public void setActions(GameInfoForAdvActivity.ActivityActions actions) {
        this.actions = actions;
    }

    public GameInfoForAdvActivity.ActivityActions getActions() {
        return actions;
    }

    public void setViewModel(GameInfoForAdvActivity.GameViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
