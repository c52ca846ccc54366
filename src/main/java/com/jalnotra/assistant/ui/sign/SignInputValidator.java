/*
 * Checks sign-in form input, showing a toast for the first problem found and returning false, or
 * returning true with no toast.
 */
package com.jalnotra.assistant.ui.sign;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.ToastKt;
import app.common.validation.TextValidator;
import kotlin.jvm.internal.Intrinsics;

public final class SignInputValidator {

   public static final boolean validateCode(Context context, String code) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(code, "code");
      boolean valid;
      // Here TextUtils.isEmpty is true only for length 0, since null was rejected above; a single
      // space passes as a valid code.
      if(TextUtils.isEmpty(code)) {
         ToastKt.showToast$default(context, "请输入验证码", 0, 2, null);
         valid = false;
      } else {
         valid = true;
      }

      return valid;
   }

   public static final boolean validatePhone(Context context, String phoneNum) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(phoneNum, "phoneNum");
      boolean valid;
      // Emptiness is checked first, so blank input gets the "enter a phone number" message rather
      // than the "enter a correct phone number" one.
      if(TextUtils.isEmpty(phoneNum)) {
         ToastKt.showToast$default(context, "请输入手机号码", 0, 2, null);
         valid = false;
      } else if(!TextValidator.isPhoneNumber(phoneNum)) {
         ToastKt.showToast$default(context, "请输入正确的手机号码", 0, 2, null);
         valid = false;
      } else {
         valid = true;
      }

      return valid;
   }
}
