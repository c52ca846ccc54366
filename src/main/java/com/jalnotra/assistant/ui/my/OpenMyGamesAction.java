/*
 * A no-argument Kotlin function object built with MineFragment; invoking it moves from the
 * fragment's activity to MyPlayedGamesAct.
 */
package com.jalnotra.assistant.ui.my;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.my.played.MyPlayedGamesAct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the games this user has played. invoke always returns Unit.INSTANCE.
 */
public final class OpenMyGamesAction extends Lambda implements Function0 {
    final MineFragment fragment;

    public OpenMyGamesAction(MineFragment fragment) {
        // The argument to Lambda is the arity, 0 here, to match Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached, so this must
        // run while the fragment is attached.
        Activity activity = this.fragment.requireActivity();
        activity.startActivity(new Intent(activity, MyPlayedGamesAct.class));
        // The transition must be set right after startActivity, or it has no effect.
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
        return Unit.INSTANCE;
    }
}
