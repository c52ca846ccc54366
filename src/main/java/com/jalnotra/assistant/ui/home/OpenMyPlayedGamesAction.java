/*
 * No-argument Kotlin function object that opens the played-games screen from a fragment and then
 * applies a left slide-in transition. It returns Unit when the fragment has a host activity and
 * null when it has none. The activity is started before that check, so the null case only affects
 * the transition.
 */
package com.jalnotra.assistant.ui.home;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.my.played.MyPlayedGamesAct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenMyPlayedGamesAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        Intent startIntent = new Intent(fragment.getContext(), MyPlayedGamesAct.class);
        fragment.startActivity(startIntent);
        Activity activity = fragment.getActivity();
        Unit result;
        if (activity != null) {
            activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    public OpenMyPlayedGamesAction(Fragment fragment) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;
}
