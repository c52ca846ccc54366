/*
 * Opens the bind-mobile screen for a result when invoked as a Kotlin no-argument function. It uses
 * the activity and request code given at construction, so the outcome returns to that activity's
 * onActivityResult under the same code.
 */
package com.jalnotra.assistant.ui.my.profile;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.my.BindMobileAct;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindMobileLauncher extends Lambda implements Function0 {
    final Activity activity;
    final int requestCode;

    public final void launchBindMobile() {
        Intent intent = new Intent(this.activity, BindMobileAct.class);
        this.activity.startActivityForResult(intent, this.requestCode);
        // Applies the slide-in animation pair right after starting, replacing the default
        // transition.
        this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    public BindMobileLauncher(Activity activity, int i) {
        super(0);
        this.activity = activity;
        this.requestCode = i;
    }

    @Override
    public Object invoke() {
        launchBindMobile();
        return Unit.INSTANCE;
    }
}
