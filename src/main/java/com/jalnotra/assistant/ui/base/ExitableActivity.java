/*
 * Plays a right-side transition each time the activity finishes, unless a subclass disables it by
 * overriding isExitEnabled.
 */
package com.jalnotra.assistant.ui.base;

import android.annotation.SuppressLint;

import app.common.util.FragmentTransitionsKt;

@SuppressLint({"Registered"})
public class ExitableActivity extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the custom transition replaces the default exit animation.
        if (this.isExitEnabled()) {
            FragmentTransitionsKt.overrideRightTransition(this);
        }
    }

    protected boolean isExitEnabled() {
        return true;
    }

}
