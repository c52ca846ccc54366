package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.LoadingViewModel;
import app.common.resource.PagingDefaults;
import e.e.b.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * Holds the registration state. Tasks write the mutable fields through the static accessors, and
 * the screen reads them through the getters.
 */
public final class RegisterViewModel extends LoadingViewModel {
   private final MutableLiveData<String> message = new MutableLiveData<>();
   private final MutableLiveData<PagingDefaults> registerResult = new MutableLiveData<>();
   private final MutableLiveData<String> result = new MutableLiveData<>();
   private final MutableLiveData<PagingDefaults> toast = new MutableLiveData<>();

   public RegisterViewModel() {
   }

   /**
    * Static accessors let the task classes post values into the private fields.
    */
   public static final MutableLiveData messageOf(RegisterViewModel viewModel) {
      return viewModel.message;
   }

   public static final MutableLiveData registerResultOf(RegisterViewModel viewModel) {
      return viewModel.registerResult;
   }

   public static final MutableLiveData resultOf(RegisterViewModel viewModel) {
      return viewModel.result;
   }

   public static final MutableLiveData toastOf(RegisterViewModel viewModel) {
      return viewModel.toast;
   }

   public final LiveData<String> getMessage() {
      return this.message;
   }

   public final LiveData<PagingDefaults> getRegisterResult() {
      return this.registerResult;
   }

   public final LiveData<String> getResult() {
      return this.result;
   }

   public final LiveData<PagingDefaults> getToast() {
      return this.toast;
   }

   /**
    * All three arguments must be non-null. Each call starts an independent task, so repeated taps
    * can overlap.
    */
   public final void registerAccount(String mobile, String newPwd, String smsCode) {
      Intrinsics.b(mobile, "mobile");
      Intrinsics.b(newPwd, "newPwd");
      Intrinsics.b(smsCode, "smsCode");
      // launched in this scope with the default context and start mode
      BuildersKt.b(this, null, null, new RecoverPwdCoroutine(this, mobile, newPwd, smsCode, null), 3, null);
   }

   /**
    * Every call issues a new SMS code request, and nothing here throttles repeated calls.
    */
   public final void sendSmsCode(String mobile) {
      Intrinsics.b(mobile, "mobile");
      BuildersKt.b(this, null, null, new RecoverSmsCodeTask(this, mobile, null), 3, null);
   }
}
