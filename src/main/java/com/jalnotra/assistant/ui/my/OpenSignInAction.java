/*
 * A no-argument Kotlin function object built with MineFragment; a caller invokes it to open
 * SignInActivity from the fragment's activity.
 */
package com.jalnotra.assistant.ui.my;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.my.signin.SignInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the daily sign-in screen. invoke always returns Unit.INSTANCE.
 */
public final class OpenSignInAction extends Lambda implements Function0 {
    final MineFragment fragment;

    public OpenSignInAction(MineFragment fragment) {
        // The argument to Lambda is the arity, 0 here, to match Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke is
        // only for use while it is attached.
        Activity activity = this.fragment.requireActivity();
        activity.startActivity(new Intent(activity, SignInActivity.class));
        // The transition must be set right after startActivity, or it has no effect.
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
        return Unit.INSTANCE;
    }
}
