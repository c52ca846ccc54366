/*
 * Holds the SMS login screen's observable state and starts its background work. Four
 * MutableLiveData holders carry a message, a result, a toast and user info. Static ...Of accessors
 * return the mutable objects, and the get methods return the same objects typed as LiveData.
 * loginBySms and sendSmsCode each launch a coroutine in the view model's own scope and pass this
 * plus the inputs to helper suspend functions.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.LoadingViewModel;
import app.common.resource.PagingDefaults;
import com.jalnotra.assistant.bean.UserInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SmsLoginViewModel extends LoadingViewModel {
   private final MutableLiveData<String> message = new MutableLiveData<>();
   private final MutableLiveData<PagingDefaults> result = new MutableLiveData<>();
   private final MutableLiveData<String> toast = new MutableLiveData<>();
   private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

   public SmsLoginViewModel() {
   }

   public static final MutableLiveData messageOf(SmsLoginViewModel viewModel) {
      return viewModel.message;
   }

   public static final MutableLiveData resultOf(SmsLoginViewModel viewModel) {
      return viewModel.result;
   }

   public static final MutableLiveData toastOf(SmsLoginViewModel viewModel) {
      return viewModel.toast;
   }

   /**
    * Like the other ...Of accessors, returns the mutable holder rather than the LiveData view.
    */
   public static final MutableLiveData userInfoOf(SmsLoginViewModel viewModel) {
      return viewModel.userInfo;
   }

   public final LiveData<String> getMessage() {
      return this.message;
   }

   public final LiveData<PagingDefaults> getResult() {
      return this.result;
   }

   public final LiveData<String> getToast() {
      return this.toast;
   }

   public final LiveData<UserInfo> getUserInfo() {
      return this.userInfo;
   }

   /**
    * Both arguments are null-checked before anything starts. Passing this as the scope means
    * LoadingViewModel is a CoroutineScope, and the coroutine inherits that scope's context.
    */
   public final void loginBySms(String mobile, String smsCode) {
      Intrinsics.checkParameterIsNotNull(mobile, "mobile");
      Intrinsics.checkParameterIsNotNull(smsCode, "smsCode");
      // launched in this scope with the default context and start mode
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MobileLoginTaskKt.mobileLogin(this, mobile, smsCode, continuation));
   }

   /**
    * Each call launches a new coroutine and drops its Job, so repeated taps can send overlapping
    * requests.
    */
   public final void sendSmsCode(String mobile) {
      Intrinsics.checkParameterIsNotNull(mobile, "mobile");
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MobileSmsCodeTaskKt.sendMobileSmsCode(this, mobile, continuation));
   }
}
