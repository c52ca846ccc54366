/*
 * Holds the observable state of the password recovery flow and starts its background work. Five
 * LiveData holders carry messages, results, a toast event, user info and a registration result.
 * The static ...Of accessors return the mutable objects, while the get methods return the same
 * objects typed as LiveData. recoverPwd and sendSmsCode each launch one coroutine in the view
 * model's own scope, passing this and the inputs to helper suspend functions.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.LoadingViewModel;
import app.common.resource.PagingDefaults;
import com.jalnotra.assistant.bean.UserInfo;
import com.jalnotra.assistant.ui.SingleLiveEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecoverPwdViewModel extends LoadingViewModel {
   private final MutableLiveData<String> message = new MutableLiveData<>();
   private final MutableLiveData<PagingDefaults> result = new MutableLiveData<>();
   /**
    * Unlike the other holders this is a SingleLiveEvent, returned by both toastOf and getToast.
    */
   private final SingleLiveEvent<String> toast = new SingleLiveEvent<>();
   private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
   private final MutableLiveData<PagingDefaults> registerResult = new MutableLiveData<>();

   public RecoverPwdViewModel() {
   }

   /**
    * Static accessors like this return the mutable holder itself, so callers get a setter that the
    * LiveData-typed getters do not declare.
    */
   public static final MutableLiveData messageOf(RecoverPwdViewModel viewModel) {
      return viewModel.message;
   }

   public static final MutableLiveData resultOf(RecoverPwdViewModel viewModel) {
      return viewModel.result;
   }

   public static final SingleLiveEvent toastOf(RecoverPwdViewModel viewModel) {
      return viewModel.toast;
   }

   public static final MutableLiveData userInfoOf(RecoverPwdViewModel viewModel) {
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

   public static final MutableLiveData registerResultOf(RecoverPwdViewModel viewModel) {
      return viewModel.registerResult;
   }

   public final LiveData<PagingDefaults> getRegisterResult() {
      return this.registerResult;
   }

   /**
    * All three arguments must be non-null. Each call starts a separate task, so repeated taps can run
    * requests in parallel.
    */
   public final void recoverPwd(String mobile, String password, String smsCode) {
      Intrinsics.checkParameterIsNotNull(mobile, "mobile");
      Intrinsics.checkParameterIsNotNull(password, "password");
      Intrinsics.checkParameterIsNotNull(smsCode, "smsCode");
      // launched in this scope with the default context and start mode
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecoverPwdCoroutineKt.performRecoverPwd(this, mobile, password, smsCode, continuation));
   }

   /**
    * A null mobile throws before any coroutine starts. The Job returned by launch is not kept, so
    * a running request cannot be cancelled from this method.
    */
   public final void sendSmsCode(String mobile) {
      Intrinsics.checkParameterIsNotNull(mobile, "mobile");
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecoverSmsCodeTaskKt.recoverSmsCode(this, mobile, continuation));
   }
}
