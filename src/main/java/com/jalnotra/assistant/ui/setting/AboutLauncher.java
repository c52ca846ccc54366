/*
 * Starts AboutAct from a given activity with a left slide animation. As a zero-argument Kotlin
 * function object it can be run through invoke, which returns Unit.
 */
package com.jalnotra.assistant.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AboutLauncher extends Lambda implements Function0 {
   final Activity activity;

   public AboutLauncher(Activity activity) {
      super(0);
      this.activity = activity;
   }

   public final void launchAbout() {
      Intent intent = new Intent(this.activity, AboutAct.class);
      this.activity.startActivity(intent);
      // Called right after startActivity so the animation pair applies to this transition.
      this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
   }

   @Override
   public Object invoke() {
      this.launchAbout();
      return Unit.INSTANCE;
   }
}
