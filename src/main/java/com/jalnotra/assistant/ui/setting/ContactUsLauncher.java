/*
 * Starts ContactUsAct from the given activity with a left slide animation, packaged as a
 * zero-argument Kotlin function whose invoke returns Unit.
 */
package com.jalnotra.assistant.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ContactUsLauncher extends Lambda implements Function0 {
   final Activity activity;

   public ContactUsLauncher(Activity activity) {
      super(0);
      this.activity = activity;
   }

   public final void launchContactUs() {
      Intent intent = new Intent(this.activity, ContactUsAct.class);
      this.activity.startActivity(intent);
      // Must follow startActivity directly for the animations to apply to this launch.
      this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
   }

   @Override
   public Object invoke() {
      this.launchContactUs();
      return Unit.INSTANCE;
   }
}
