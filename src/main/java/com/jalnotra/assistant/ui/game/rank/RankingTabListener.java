/*
 * Drives the pager from the ranking tabs. Checking rank_hot, rank_newest or rank_sell moves the
 * activity's ViewPager to page 0, 1 or 2, which is the reverse of the mapping in
 * RankingPageListener.
 */
package com.jalnotra.assistant.ui.game.rank;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalnotra.assistant.R;

import app.common.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class RankingTabListener implements RadioGroup.OnCheckedChangeListener {
    final GameRankingsAct activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each branch fetches the pager through findCachedView, so after the first lookup the view
        // comes from the activity's cache.
        switch (i) {
            case R.id.rank_hot:
                ViewPager viewPager = (ViewPager) this.activity.findCachedView(ViewIds.pager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
                // These page numbers must match the page order built by
                // RankingFragment.newInstance and the switch in RankingPageListener, or tabs and
                // pages drift apart.
                viewPager.setCurrentItem(0);
                return;
            case R.id.rank_newest:
                viewPager = (ViewPager) this.activity.findCachedView(ViewIds.pager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
                viewPager.setCurrentItem(1);
                return;
            case R.id.rank_sell:
                viewPager = (ViewPager) this.activity.findCachedView(ViewIds.pager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
                viewPager.setCurrentItem(2);
                return;
            // Any other id, including the -1 a RadioGroup reports when its check is cleared,
            // leaves the page unchanged.
            default:
                return;
        }
    }

    RankingTabListener(GameRankingsAct gameRankingsAct) {
        this.activity = gameRankingsAct;
    }
}
