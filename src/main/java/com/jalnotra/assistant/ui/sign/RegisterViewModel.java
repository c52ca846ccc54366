/*
 * Holds the registration screen's observable state and starts its background work. Four
 * MutableLiveData holders carry a message, user info, a result and a toast. The static ...Of
 * accessors return them as mutable objects, while the get methods return the same objects typed as
 * LiveData. register and getSMSCode each launch one coroutine in the view model's own scope,
 * handing this and the inputs to helper suspend functions.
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

public final class RegisterViewModel extends LoadingViewModel {
   private final MutableLiveData<String> message = new MutableLiveData<>();
   private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
   private final MutableLiveData<PagingDefaults> result = new MutableLiveData<>();
   /**
    * Unlike the toast in RecoverPwdViewModel, this is a plain MutableLiveData.
    */
   private final MutableLiveData<String> toast = new MutableLiveData<>();

   public RegisterViewModel() {
   }

   /**
    * Returns the mutable holder, which exposes the setter that the LiveData-typed getters do not
    * declare.
    */
   public static final MutableLiveData messageOf(RegisterViewModel viewModel) {
      return viewModel.message;
   }

   public static final MutableLiveData userInfoOf(RegisterViewModel viewModel) {
      return viewModel.userInfo;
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

   public final LiveData<UserInfo> getUserInfo() {
      return this.userInfo;
   }

   public final LiveData<PagingDefaults> getResult() {
      return this.result;
   }

   public final LiveData<String> getToast() {
      return this.toast;
   }

   /**
    * Both arguments must be non-null. Each call starts an independent task, so repeated taps
    * can overlap.
    */
   public final void register(String mobile, String password) {
      Intrinsics.checkParameterIsNotNull(mobile, "mobile");
      Intrinsics.checkParameterIsNotNull(password, "password");
      // launched in this scope with the default context and start mode
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RegisterCoroutineKt.performRegister(this, mobile, password, continuation));
   }

   /**
    * A null mobile throws before launch. Each call starts a new coroutine and its Job is
    * discarded, so overlapping requests are not cancelled here.
    */
   public final void getSMSCode(String mobile) {
      Intrinsics.checkParameterIsNotNull(mobile, "mobile");
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RegisterSmsCodeCoroutineKt.registerSmsCode(this, mobile, continuation));
   }
}
