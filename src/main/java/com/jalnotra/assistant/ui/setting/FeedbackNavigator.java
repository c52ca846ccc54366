/*
 * Wraps navigation to FeedbackAct as a no-argument Kotlin function object whose invoke performs
 * the navigation and returns Unit. It does no login check of its own; FeedbackClickListener gates
 * it.
 */
package com.jalnotra.assistant.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackNavigator extends Lambda implements Function0 {
    final Activity activity;

    public final void navigateToFeedback() {
        Intent intent = new Intent(this.activity, FeedbackAct.class);
        this.activity.startActivity(intent);
        // Must come after startActivity so the left-slide animations apply to this transition.
        this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public Object invoke() {
        this.navigateToFeedback();
        return Unit.INSTANCE;
    }

    public FeedbackNavigator(Activity activity) {
        super(0);
        this.activity = activity;
    }

}
