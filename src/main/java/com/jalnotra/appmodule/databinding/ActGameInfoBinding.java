/*
 * Keeps the views of GameInfoActivity's layout, each looked up once in the inflated root: the
 * collect and download controls, the tabs with their pager, the status layout and the progress
 * bar. It also keeps the ActionHandler and view model the screen passes in. The fields are final,
 * so the root must already contain these views when the binding is made.
 */
package com.jalnotra.appmodule.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameInfoActivity;
import com.jalnotra.appmodule.widget.DownloadCountView;
import com.jalnotra.appmodule.widget.GameDownloadView;
import com.jalnotra.appmodule.widget.StatusLayout;
import org.welvalor.support.widget.ScrollFloatingLayout;

public class ActGameInfoBinding extends PlainBinding {
    public final View btnCollect;
    public final GameDownloadView btnDownload;
    public final DownloadCountView downloadCountView;
    public final ImageView ivCollect;
    public final StatusLayout loadingLayout;
    public final ProgressBar progressBar;
    public final ScrollFloatingLayout scrollLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * The setters only store these references. Nothing in this class calls the handler or copies
     * values from the view model into the views, so setting either changes nothing on screen by
     * itself.
     */
    private GameInfoActivity.ActionHandler handler;
    private GameInfoActivity.GameInfoViewModel viewModel;

    public ActGameInfoBinding(View root) {
        super(root);
        btnCollect = root.findViewById(R.id.btn_collect);
        btnDownload = root.findViewById(R.id.btn_download);
        downloadCountView = root.findViewById(R.id.download_count_view);
        ivCollect = root.findViewById(R.id.iv_collect);
        loadingLayout = root.findViewById(R.id.loading_layout);
        progressBar = root.findViewById(R.id.progress_bar);
        scrollLayout = root.findViewById(R.id.scroll_layout);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public void setHandler(GameInfoActivity.ActionHandler handler) {
        this.handler = handler;
    }

    public GameInfoActivity.ActionHandler getHandler() {
        return handler;
    }

    public void setViewModel(GameInfoActivity.GameInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
