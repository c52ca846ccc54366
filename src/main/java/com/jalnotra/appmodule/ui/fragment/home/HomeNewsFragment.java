/*
 * Hosts four news pages in a ViewPager linked to a TabLayout. On every visible transition it
 * rebuilds the page list and sets a new NewsPagerAdapter, which reads pages from the outer list.
 * Tab titles come from the adapter's own array, matched to the pages by index.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.FragmentHomeNewsBinding;
import com.jalnotra.appmodule.ui.fragment.news.NewsGossipFragment;
import com.jalnotra.appmodule.ui.fragment.news.NewsImageFragment;
import com.jalnotra.appmodule.ui.fragment.news.NewsInformationFragment;
import com.jalnotra.appmodule.ui.fragment.news.NewsRaiderFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsFragment extends AppFragment<FragmentHomeNewsBinding> {

    private List<Fragment> pages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    protected void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        // The pages are rebuilt on every visible transition, so the list always matches the four
        // entries in titles.
        if (isVisibleToUser) {
            pages.clear();
            pages.add(new NewsInformationFragment());
            pages.add(new NewsRaiderFragment());
            pages.add(new NewsGossipFragment());
            pages.add(new NewsImageFragment());

            // The child fragment manager is used because the news pages are nested inside this
            // fragment.
            ui.viewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
            // setupWithViewPager builds the tabs from the adapter, taking each label from
            // getPageTitle.
            ui.tabLayout.setupWithViewPager(ui.viewPager);
        }
    }


    private class NewsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order must match the order of pages. getPageTitle indexes this array directly, so
         * more than four pages would throw.
         */
        private String[] titles = {"资讯", "攻略", "评测", "图库"};

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
