/*
 * Shows a two-page pager with tabs, holding a DownloadingFragment and then a GameUpdateFragment.
 * onCreateActvity binds the layout before initPager, because initPager reaches the pager and tabs
 * through ui. An intent flag and a global setting decide which page opens first.
 * notifyCountChanged lets other code append an entry count to either tab title.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.databinding.DownloadListBinding;
import com.jalnotra.appmodule.ui.fragment.download.DownloadingFragment;
import com.jalnotra.appmodule.ui.fragment.download.GameUpdateFragment;

import java.util.ArrayList;
import java.util.List;

public class DownloadListActivity extends AppMaterialActivity<DownloadListBinding> {
    /**
     * Pager pages by position: index 0 is the downloading page and index 1 the update page,
     * matching the titles and tab indexes used below.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_download_list);
        initPager();
    }

    private void initPager() {
        fragments.add(new DownloadingFragment());
        fragments.add(new GameUpdateFragment());
        ui.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getString(R.string.download_list_tab1);
                } else {
                    return getString(R.string.download_list_tab2);
                }
            }

        });
        // Linked after setAdapter so the tabs are built from the adapter's page titles.
        ui.tabLayout.setupWithViewPager(ui.viewPager);

        // Page 0 opens only when the extra is true and showDownloadingFirst is set; every other
        // case opens page 1.
        if (getIntent().getBooleanExtra("IntentOpenDownloading", false)) {
            if (AppConstants.showDownloadingFirst) {
                ui.viewPager.setCurrentItem(0);
            } else {
                ui.viewPager.setCurrentItem(1);
            }
        } else {
            ui.viewPager.setCurrentItem(1);
        }
    }

    /**
     * isUpgrade picks the tab: false updates tab 0 and true updates tab 1. For example, count 3
     * gives the title plus "(3)", while 0 or a negative count leaves the bare title.
     */
    public void notifyCountChanged(int count, boolean isUpgrade) {
        // The tab title gets a "(count)" suffix when there is at least one entry
        if (!isUpgrade) {
            String tab1 = getString(R.string.download_list_tab1) + (count > 0 ? ("(" + count + ")") : "");
            ui.tabLayout.getTabAt(0).setText(tab1);
        } else {
            String tab1 = getString(R.string.download_list_tab2) + (count > 0 ? ("(" + count + ")") : "");
            ui.tabLayout.getTabAt(1).setText(tab1);
        }
    }
}
