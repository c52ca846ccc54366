/*
 * Gives GameInfoForYouLoveActivity typed handles to its layout's views, each found once by id in
 * the given root: the collect icon and layout, the download button, count and progress, the
 * floating and loading layouts, and the tabs with their pager. It also keeps the GameInfoActions
 * and view model the screen sets.
 */
package com.jalnotra.appmodule.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameInfoForYouLoveActivity;
import com.jalnotra.appmodule.widget.DownloadCountView;
import com.jalnotra.appmodule.widget.GameDownloadView;
import com.jalnotra.appmodule.widget.StatusLayout;
import org.welvalor.support.widget.ScrollFloatingLayout;

public class ActGameInfoForYouLoveBinding extends PlainBinding {
    public final ImageView collectIcon;
    public final View collectLayout;
    public final GameDownloadView downloadButton;
    public final DownloadCountView downloadCountView;
    public final ProgressBar downloadProgress;
    public final ScrollFloatingLayout floatingLayout;
    public final StatusLayout loadingLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * The two setters only assign these fields. No view is updated from them here, so the screen
     * must refresh views itself after setting them.
     */
    private GameInfoForYouLoveActivity.GameInfoActions actions;
    private GameInfoForYouLoveActivity.GameInfoViewModel viewModel;

    /**
     * super(root) runs before any lookup. A layout without one of these ids leaves that field null
     * for the life of the binding.
     */
    public ActGameInfoForYouLoveBinding(View root) {
        super(root);
        collectIcon = root.findViewById(R.id.collect_icon);
        collectLayout = root.findViewById(R.id.collect_layout);
        downloadButton = root.findViewById(R.id.download_button);
        downloadCountView = root.findViewById(R.id.download_count_view);
        downloadProgress = root.findViewById(R.id.download_progress);
        floatingLayout = root.findViewById(R.id.floating_layout);
        loadingLayout = root.findViewById(R.id.loading_layout);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public void setActions(GameInfoForYouLoveActivity.GameInfoActions actions) {
        this.actions = actions;
    }

    public void setViewModel(GameInfoForYouLoveActivity.GameInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
