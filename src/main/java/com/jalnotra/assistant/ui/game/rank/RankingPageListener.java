/*
 * Keeps the ranking tabs in step with the pager. When a page is selected, the matching tab is
 * checked in the activity's RadioGroup: page 0 checks hot, page 1 newest and page 2 sell.
 */
package com.jalnotra.assistant.ui.game.rank;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalnotra.assistant.R;

import app.common.ViewIds;

public final class RankingPageListener extends ViewPager.SimpleOnPageChangeListener {
    final GameRankingsAct activity;

    @Override
    public void onPageSelected(int i) {
        int i2;
        switch (i) {
            case 0:
                i2 = R.id.rank_hot;
                break;
            case 1:
                i2 = R.id.rank_newest;
                break;
            case 2:
                i2 = R.id.rank_sell;
                break;
            // An index outside 0 to 2 leaves the checked tab unchanged.
            default:
                return;
        }
        ((RadioGroup) this.activity.findCachedView(ViewIds.ranking_tabs)).check(i2);
    }

    RankingPageListener(GameRankingsAct gameRankingsAct) {
        super();
        this.activity = gameRankingsAct;
    }
}
