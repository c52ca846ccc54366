/*
 * Shows a screen of five rows that each open another activity: sign-in, follow, invite friends,
 * events and trial. Each row's listener first asks LoginUtils.requireLogin and opens its screen
 * only when that returns true.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.common.ViewIds;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ToolbarActivity;

import java.util.HashMap;

public final class MakeMoneyAct extends ToolbarActivity {
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_make_money);
        ((LinearLayout) _$_findCachedViewById(ViewIds.sign_in)).setOnClickListener(new SignInClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.follow)).setOnClickListener(new FollowClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.invited_friends)).setOnClickListener(new InviteClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.events)).setOnClickListener(new EventsClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.trial)).setOnClickListener(new TrialClickListener(this));
    }

    /**
     * Caches views by id in a map created on first use. A null lookup result is stored, but a null
     * hit reads as a miss, so it is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
