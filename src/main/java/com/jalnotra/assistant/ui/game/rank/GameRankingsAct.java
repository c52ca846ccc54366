/*
 * Rankings screen made of a ViewPager with three RankingFragment pages, kept in step with a
 * RadioGroup of three tabs. onCreate inflates the layout, checks the hot tab, and wires
 * RankingTabListener (tab to page) and RankingPageListener (page to tab). It then attaches a
 * FragmentPagerAdapter that builds each page from its index. findCachedView memoises view lookups
 * by id, so the listeners can fetch the pager and tabs repeatedly.
 */
package com.jalnotra.assistant.ui.game.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ToolbarActivity;

import app.common.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class GameRankingsAct extends ToolbarActivity {
    /**
     * Created lazily on the first lookup and keyed by view id.
     */
    private HashMap viewCache;

    private static final class PagerAdapter extends FragmentPagerAdapter {
        @Override
        public Fragment getItem(int i) {
            // The page index (0, 1 or 2) is the ranking kind handed to the fragment.
            return RankingFragment.Companion.newInstance(i);
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs handled by RankingTabListener and RankingPageListener.
            return 3;
        }

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_game_rankings);
        ((RadioGroup) findCachedView(ViewIds.ranking_tabs)).check(R.id.rank_hot);
        ((RadioGroup) findCachedView(ViewIds.ranking_tabs)).setOnCheckedChangeListener(new RankingTabListener(this));
        ((ViewPager) findCachedView(ViewIds.pager)).addOnPageChangeListener(new RankingPageListener(this));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        PagerAdapter pagerAdapter = new PagerAdapter(supportFragmentManager);
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * A missing id is stored as null, so the next call with that id misses the cache and runs
     * findViewById again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
