/*
 * Wraps navigation to FAQActivity as a no-argument Kotlin function object, so callers can run it
 * through invoke or call navigateToFaq directly.
 */
package com.jalnotra.assistant.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaqNavigator extends Lambda implements Function0 {
    final Activity activity;

    public final void navigateToFaq() {
        Intent intent = new Intent(this.activity, FAQActivity.class);
        this.activity.startActivity(intent);
        // Applies a left-slide enter and exit animation; it has to come after startActivity to
        // affect this transition.
        this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public Object invoke() {
        this.navigateToFaq();
        return Unit.INSTANCE;
    }

    public FaqNavigator(Activity activity) {
        // Arity 0 matches the Function0 contract.
        super(0);
        this.activity = activity;
    }

}
