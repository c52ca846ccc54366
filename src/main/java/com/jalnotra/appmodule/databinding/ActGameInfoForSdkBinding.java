/*
 * Holds the views of GameForSdkActivity's layout, each found once by id in the root: the collect
 * button and icon, the download button and count, a hidden view, a state view, and the tabs with
 * their pager. It also keeps the ActionHandler and view model the activity passes in.
 */
package com.jalnotra.appmodule.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.DownloadCountView;
import com.jalnotra.appmodule.widget.GameDownloadView;
import com.jalnotra.appmodule.widget.StatusLayout;
import com.jalnotra.rebate.ui.activity.GameForSdkActivity;
import org.welvalor.support.widget.ScrollFloatingLayout;

public class ActGameInfoForSdkBinding extends PlainBinding {
    public final View collectButton;
    public final ImageView collectIcon;
    public final GameDownloadView downloadButton;
    public final DownloadCountView downloadCountView;
    public final View hiddenView;
    public final ScrollFloatingLayout scrollFloatingLayout;
    public final StatusLayout stateView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * Set only through the setters below, which replace the reference and leave the views as they
     * are. The class reads neither value itself.
     */
    private GameForSdkActivity.ActionHandler handler;
    private GameForSdkActivity.GameInfoViewModel viewModel;

    /**
     * Each lookup runs once. A view absent from the layout leaves its field null, since
     * findViewById returns null.
     */
    public ActGameInfoForSdkBinding(View root) {
        super(root);
        collectButton = root.findViewById(R.id.collect_button);
        collectIcon = root.findViewById(R.id.collect_icon);
        downloadButton = root.findViewById(R.id.download_button);
        downloadCountView = root.findViewById(R.id.download_count_view);
        hiddenView = root.findViewById(R.id.hidden_view);
        scrollFloatingLayout = root.findViewById(R.id.scroll_floating_layout);
        stateView = root.findViewById(R.id.state_view);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public void setHandler(GameForSdkActivity.ActionHandler handler) {
        this.handler = handler;
    }

    public void setViewModel(GameForSdkActivity.GameInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
