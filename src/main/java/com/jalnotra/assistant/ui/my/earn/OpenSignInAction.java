/*
 * Wraps opening SignInActivity as a no-argument Kotlin function, so SignInClickListener can invoke
 * it only after a login check succeeds.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.my.signin.SignInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenSignInAction extends Lambda implements Function0 {
    final Activity activity;

    public final void openSignIn() {
        Intent intent = new Intent(this.activity, SignInActivity.class);
        this.activity.startActivity(intent);
        // Must come straight after startActivity for the two anim resources to replace the default
        // transition.
        this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    public OpenSignInAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        openSignIn();
        return Unit.INSTANCE;
    }
}
