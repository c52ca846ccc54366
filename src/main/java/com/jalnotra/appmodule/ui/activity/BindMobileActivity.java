/*
 * Binds a phone number to the logged-in account through two server calls: one sends an SMS code,
 * the other submits the number and the code. Each call first checks login and opens LoginActivity
 * if the user is logged out. It then checks input lengths, signs a parameter map with ParamSigner,
 * shows the shared loading dialog, and runs the ApiService request off the main thread. Success
 * and error both end in one process method, which dismisses the dialog and shows a toast. A
 * successfully sent code starts a 60-second lock on the code button.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.BindMobileBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.util.MobileNumberProvider;
import com.jalnotra.appmodule.util.ParamSigner;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobileActivity extends AppMaterialActivity<BindMobileBinding> {

    /**
     * A single dialog is shared by both requests, and every result path of either request
     * dismisses it.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_bind_mobile);
        bindListeners();
    }

    /**
     * Cancels the code timer when the screen closes, so no further ticks update the button.
     */
    @Override
    public void finish() {
        super.finish();
        smsCountDown.cancel();
    }

    private void bindListeners() {

        // Prefills the number from MobileNumberProvider before the listeners are attached.
        fillMobileNumber();
        this.ui.codeInput.setOnClickListener(this::onSendCodeClicked);
        this.ui.bindButton.setOnClickListener(this::onBindClicked);
    }

    final void onSendCodeClicked(final View view) {
        this.sendSmsCode();
    }

    final void onBindClicked(final View view) {
        this.bindMobile();
    }

    private void fillMobileNumber() {
        String mobileNo = MobileNumberProvider.getMobileNumber(this);
        ui.mobileInput.setText(mobileNo);
    }

    /**
     * Runs 60 s with 1 s ticks. On each tick the code button is disabled and shows the seconds
     * left (59, 58, and so on); onFinish restores its label and enables it again.
     */
    private CountDownTimer smsCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            ui.codeInput.getCheckView().setEnabled(false);
            ui.codeInput.getCheckView().setText("" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            ui.codeInput.getCheckView().setText("获取验证码");
            ui.codeInput.getCheckView().setEnabled(true);
        }
    };

    private void sendSmsCode() {
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().start(this, LoginActivity.class);
            return;
        }
        final String mobileNo = ui.mobileInput.getText();
        // Only the length is checked: any 11-character input passes, while a 10-character one gets
        // a toast and sends no request.
        if (mobileNo.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!").show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobileNo);
        params.put("type", "bind");
        Map<String, String> signedParams = ParamSigner.sign(params);
        loadingDialog.show(this);
        ApiService apiService = (ApiService) RetrofitClient.of(ApiConfig.class).create();
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
        // subscribeOn runs the request on the io scheduler, and observeOn delivers results on the
        // main thread, where the handlers touch views.
        apiService.sendVerifyCode(signedParams)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(BindMobileActivity::noOpSendCode)
                .subscribe(this::handleSendCodeResult, this::handleSendCodeError);
    }

    final static void noOpSendCode() {
    }

    final private void handleSendCodeResult(JSONBase jsonBase) {
        this.processSendCodeResult(jsonBase, null);
    }

    final private void handleSendCodeError(Throwable throwable) {
        this.processSendCodeResult(null, throwable);
    }

    private void bindMobile() {
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().start(this, LoginActivity.class);
            return;
        }
        final String mobileNo = ui.mobileInput.getText();
        if (mobileNo.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!").show();
            return;
        }
        final String verifyCode = ui.codeInput.getText();
        // The code must be exactly 6 characters long, and it is sent under the key encrypt.
        if (verifyCode.length() != 6) {
            ToastBuilder.make(this, "验证码错误!").show();
            return;
        }


        String userId = UserSession.get(this).getUserId();
        String sessionId = UserSession.get(this).getSessionId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("sessionid", sessionId);
        params.put("mobile", mobileNo);
        params.put("encrypt", verifyCode);
        Map<String, String> signedParams = ParamSigner.sign(params);
        loadingDialog.show(this);
        ApiService apiService = (ApiService) RetrofitClient.of(ApiConfig.class).create();
        apiService.bindMobile(signedParams)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(BindMobileActivity::noOpBind)
                .subscribe(this::handleBindResult, this::handleBindError);
    }

    final static void noOpBind() {
    }

    final private void handleBindResult(JSONBase jsonBase) {
        this.processBindResult(jsonBase, null);
    }

    final private void handleBindError(Throwable throwable) {
        this.processBindResult(null, throwable);
    }

    /**
     * jsonBase is null only when the error handler calls this, so any error gets the generic
     * connection toast; the throwable itself is never read.
     */
    private void processBindResult(JSONBase jsonBase, Throwable throwable) {
        loadingDialog.dismiss();
        if (jsonBase != null) {
            // The local login flag is cleared and LoginActivity opens, but this screen is not
            // finished.
            if (jsonBase.getResult() == 1037) {// login expired
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().start(this, LoginActivity.class);
            } else if (jsonBase.getResult() == 0) {
                String mobileNo = ui.mobileInput.getText();
                UserSession.get(this).setMobile(mobileNo).setAccount(mobileNo);
                ToastBuilder.make(this, "手机绑定成功!").show();
                this.finish();
            } else {
                ToastBuilder.make(this, jsonBase.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    private void processSendCodeResult(JSONBase jsonBase, Throwable throwable) {
        loadingDialog.dismiss();
        if (jsonBase != null) {
            if (jsonBase.getResult() == 0) {
                ToastBuilder.make(this, "验证码已发送到您的手机,请注意查收!").show();
                // Only a successful send starts the 60-second lock; a server error leaves the
                // button enabled.
                this.restartCodeCountDown();
            } else {
                ToastBuilder.make(this, jsonBase.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    /**
     * Cancelling first makes a repeat send restart the timer from the full 60 seconds.
     */
    private void restartCodeCountDown() {
        smsCountDown.cancel();
        smsCountDown.start();
    }

}
