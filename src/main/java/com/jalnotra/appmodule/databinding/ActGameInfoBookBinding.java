/*
 * Gives GameInfoBookActivity typed handles to the nine views of its layout, each found once by id
 * in the given root. It also keeps the ShareActions and the view model the screen sets.
 */
package com.jalnotra.appmodule.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameInfoBookActivity;
import com.jalnotra.appmodule.widget.DownloadCountView;
import com.jalnotra.appmodule.widget.GameDownloadView;
import com.jalnotra.appmodule.widget.StatusLayout;
import org.welvalor.support.widget.ScrollFloatingLayout;

public class ActGameInfoBookBinding extends PlainBinding {
    public final ImageView collectIcon;
    public final View collectLayout;
    public final GameDownloadView downloadButton;
    public final DownloadCountView downloadCount;
    public final ProgressBar progressBar;
    public final ScrollFloatingLayout scrollLayout;
    public final StatusLayout statusView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * The setters below just overwrite these references: passing null clears them, and no view is
     * touched.
     */
    private GameInfoBookActivity.ShareActions shareActions;
    private GameInfoBookActivity.GameInfoViewModel viewModel;

    /**
     * super(root) runs first, as Java requires. Any lookup that finds no view with its id leaves
     * that final field null for the life of the binding.
     */
    public ActGameInfoBookBinding(View root) {
        super(root);
        collectIcon = root.findViewById(R.id.collect_icon);
        collectLayout = root.findViewById(R.id.collect_layout);
        downloadButton = root.findViewById(R.id.download_button);
        downloadCount = root.findViewById(R.id.download_count);
        progressBar = root.findViewById(R.id.progress_bar);
        scrollLayout = root.findViewById(R.id.scroll_layout);
        statusView = root.findViewById(R.id.status_view);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public void setShareActions(GameInfoBookActivity.ShareActions shareActions) {
        this.shareActions = shareActions;
    }

    public GameInfoBookActivity.ShareActions getShareActions() {
        return shareActions;
    }

    public void setViewModel(GameInfoBookActivity.GameInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
