/*
 * Screen with two tabs backed by a ViewPager: the first page shows download records and the second
 * shows updatable games. updateBadge writes a count into the second tab's title. Views are found
 * through an id cache that fills as lookups happen. Back and up navigation both finish the screen,
 * and first reopen the home screen when the launching intent carried FROM_NOTIFICATION as true.
 * Launcher starts the screen with a left transition.
 */
package com.jalnotra.assistant.ui.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.common.ViewIds;
import app.common.util.FragmentTransitionsKt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ExitableActivity;
import com.jalnotra.assistant.ui.home.HomeActivity;

import java.util.HashMap;

public final class DownloadManagerAct extends ExitableActivity {
    public static final Launcher launcher = new Launcher();
    /**
     * Map from id to View, created on the first lookup and never cleared in this class, so its
     * entries last as long as the activity.
     */
    private HashMap viewCache;

    public final void updateBadge(int items) {
        // Index 1 is the updatable-games page, matching the order in DownloadPagerAdapter.
        TabLayout.Tab tab = ((TabLayout) findCachedViewById(ViewIds.tabs)).getTabAt(1);
        if (tab != null) {
            // Zero or negative counts show the plain title; a count of 3 shows the base title
            // followed by "(3)".
            if (items > 0) {
                tab.setText("可更新(" + items + ")");
            } else {
                tab.setText("可更新");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the notification case is handled in one
        // place.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The extra defaults to false, so a launch without it, such as one from Launcher, only
        // finishes.
        if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            HomeActivity.Companion.start(this);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_download);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the activity title is shown in the custom
            // toolbar_title view instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView titleView = (TextView) findCachedViewById(ViewIds.toolbar_title);
        titleView.setText(getTitle());
        FragmentManager fm = getSupportFragmentManager();
        DownloadPagerAdapter adapter = new DownloadPagerAdapter(fm);
        ViewPager pager = (ViewPager) findCachedViewById(ViewIds.pager);
        // The adapter is set before the tabs are linked on the next line, so the tabs take their
        // labels from getPageTitle.
        pager.setAdapter(adapter);
        ((TabLayout) findCachedViewById(ViewIds.tabs)).setupWithViewPager((ViewPager) findCachedViewById(ViewIds.pager));
    }

    /**
     * Returns the cached View for the id, calling findViewById on a miss. A null result is stored
     * too, but because it is null the next call looks it up again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Two fixed pages: position 0 is the records list and any other position is the updatable
     * list. getPageTitle uses the same split.
     */
    private static final class DownloadPagerAdapter extends FragmentPagerAdapter {
        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? DownloadRecordsFragment.Companion.newInstance() : UpdatableGamesFragment.Companion.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "下载任务" : "可更新";
        }
    }

    public static final class Launcher {
        private Launcher() {}

        public final void start(Activity ctx) {
            ctx.startActivity(new Intent(ctx, DownloadManagerAct.class));
            // Called right after startActivity so the transition override applies to the launch
            // just made.
            FragmentTransitionsKt.overrideLeftTransition(ctx);
        }
    }
}
