/*
 * Bridges the umeng authorisation callbacks to LoginActivity. onStart opens the loading dialog,
 * and onCancel and onError close it. onComplete passes the platform and data to
 * LoginViewModel.thirdpartyLogin and leaves the dialog open.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.ViewModelProviders;

import app.common.util.ToastKt;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the result of QQ or WeChat authorization on the login screen and hands the platform
 * data to the login view model. onStart shows a loading dialog; cancel and error hide it again.
 */
public final class LoginAuthListener implements UMAuthListener {
   final LoginActivity activity;

   LoginAuthListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(SHARE_MEDIA platform, int i) {
      // Intrinsics.checkParameterIsNotNull throws IllegalArgumentException at once if the SDK
      // passes null for a parameter that is checked.
      Intrinsics.checkParameterIsNotNull(platform, "platform");
      this.activity.hideLoading();
   }

   @Override
   public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
      Intrinsics.checkParameterIsNotNull(platform, "platform");
      Intrinsics.checkParameterIsNotNull(data, "data");
      // The same view model instance the activity observes, so the login result reaches the screen.
      ViewModelProviders.of(this.activity).get(LoginViewModel.class).thirdpartyLogin(platform, data);
   }

   @Override
   public void onError(SHARE_MEDIA platform, int i, Throwable t) {
      Intrinsics.checkParameterIsNotNull(platform, "platform");
      Intrinsics.checkParameterIsNotNull(t, "t");
      // The toast appears before the dialog closes, and the throwable itself is never shown to the
      // user.
      ToastKt.showToast(this.activity, "登录失败");
      this.activity.hideLoading();
   }

   @Override
   public void onStart(SHARE_MEDIA platform) {
      Intrinsics.checkParameterIsNotNull(platform, "platform");
      this.activity.showLoadingDialog();
   }
}
