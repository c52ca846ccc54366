/*
 * Opens LoginActivity from any activity with the shared left slide animation. Here super(0)
 * declares the Kotlin lambda arity, and invoke runs the launch and returns Unit.
 */
package com.jalnotra.assistant.ui.sign;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoginLauncher extends Lambda implements Function0 {
   final Activity activity;

   public LoginLauncher(Activity activity) {
      super(0);
      this.activity = activity;
   }

   public final void launchLogin() {
      Intent intent = new Intent(this.activity, LoginActivity.class);
      this.activity.startActivity(intent);
      // Placed directly after startActivity so these animations replace the default transition.
      this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
   }

   @Override
   public Object invoke() {
      this.launchLogin();
      return Unit.INSTANCE;
   }
}
