/*
 * Signs a user in with a mobile number and a six-digit SMS code in place of a password. The number
 * field is prefilled, and a tap on the code input asks the server to send a code. A successful
 * send starts a 60-second countdown that locks the resend control. Both requests are signed
 * parameter maps sent through ApiService on an IO thread, observed on the main thread and dropped
 * when the activity is destroyed. A successful login copies the returned user data into
 * UserSession, sets RESULT_FIRST_USER and closes; any other exit leaves RESULT_CANCELED.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActRegistBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.user.JSONUserInfo;
import com.jalnotra.appmodule.http.bean.user.UserInfo;
import com.jalnotra.appmodule.util.MobileNumberProvider;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.util.PasswordEncoder;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginMobileActivity extends AppMaterialActivity<ActRegistBinding> {

    /**
     * One dialog serves both requests: it is shown before each call and hidden first thing in each
     * response handler, on success and on error alike.
     */
    private LoadingDialog loader = new LoadingDialog();


    /**
     * Ticks once per second for 60 seconds. For example, at 42,300 ms left the label shows 42 plus
     * the seconds suffix, because integer division drops the remainder. The control stays disabled
     * until onFinish restores the original label and re-enables it.
     */
    private CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            ui.codeInput.getCheckView().setEnabled(false);
            ui.codeInput.getCheckView().setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            ui.codeInput.getCheckView().setText("获取验证码");
            ui.codeInput.getCheckView().setEnabled(true);
        }
    };

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_regist);
        // This default means a back press, or any close without a successful login, reports
        // cancellation; only handleLoginResponse replaces it.
        setResult(RESULT_CANCELED);
        initViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the countdown so no further ticks update the views after the screen is closed.
        codeTimer.cancel();
    }

    private void initViews() {
        fillMobileNumber();
        ui.codeInput.setOnClickListener(this::onCodeClick);
        ui.submitButton.setOnClickListener(this::onLoginClick);
        // The bound layout also has password and confirmation fields. Hiding them and retitling
        // the bar and button leaves a form with only a number and a code.
        ui.passwordInput.setVisibility(View.GONE);
        ui.confirmPasswordInput.setVisibility(View.GONE);
        ui.titleBar.setTitle("手机登录");
        ui.submitButton.setText("登录");
    }

    /**
     * 按下获取验证码
     */
    private void onCodeClick(View v) {
        requestSmsCode();
    }

    private void onLoginClick(View v) {
        login();
    }

    /**
     * 加载手机号码
     */
    private void fillMobileNumber() {
        // Validation happens only when a request is made, so whatever the provider returns is
        // shown unchecked.
        String mobile = MobileNumberProvider.getNumber(this);
        ui.mobileInput.setText(mobile);
    }

    /**
     * 请求获取短信验证
     */
    private void requestSmsCode() {
        String mobile = ui.mobileInput.getText();
        // Only the length is checked: exactly 11 characters passes whether or not they are digits,
        // and any other length stops before a request or the loader.
        if (mobile.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!")
                    .show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The type tells the server what the code is for; the password-reset screen sends a
        // different type.
        params.put("type", "phonelogin");
        // Signing comes after every field is added, and the map it returns replaces params and is
        // what gets sent.
        params = ParamSigner.sign(params);
        loader.showLoading(this);
        ((ApiService) RetrofitClient.create(ApiConfig.class).getService())
                .sendSmsCode(params)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(LoginMobileActivity::onCodeRequestDone)
                .subscribe(this::onCodeResponse, this::onCodeError);
    }

    private static void onCodeRequestDone() {

    }

    private void onCodeResponse(JSONBase params) {
        handleCodeResponse(params, null);
    }

    private void onCodeError(Throwable error) {
        handleCodeResponse(null, error);
    }

    /**
     * Joins the success and failure paths. A null body means the call failed, and only a generic
     * connection message is shown, not the error. Result 0 means the code was sent and starts the
     * countdown. Any other result shows the server's own error text.
     */
    private void handleCodeResponse(JSONBase params, Throwable error) {
        loader.hideLoading();
        if (params != null) {
            if (params.getResult() == 0) {
                ToastBuilder.make(this, "验证码已发送到您的手机,请注意查收!")
                        .show();
                startCountDown();
            } else {
                ToastBuilder.make(this, params.getError())
                        .show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!")
                    .show();
        }
    }

    private void startCountDown() {
        // Cancelling first makes a repeat success restart the full 60 seconds from the latest
        // send.
        codeTimer.cancel();
        codeTimer.start();
    }

    /**
     * On result 0 the session is filled from the returned UserInfo. The typed number is stored as
     * the account and the typed SMS code as the password. Several values are turned into strings
     * by appending an empty string.
     */
    private void handleLoginResponse(JSONUserInfo params, Throwable error) {
        loader.hideLoading();
        if (params == null) {
            ToastBuilder.make(getActivity(), "服务器连接失败").show();
        } else if (params.getResult() == 0) {
            ToastBuilder.make(getActivity(), "登录成功!").show();
            UserInfo info = params.getData();
            UserSession.get(getActivity())
                    .setAccount(ui.mobileInput.getText())
                    .setUserName(params.getData().getUserName())
                    .setPassword(ui.codeInput.getText())
                    .setLoggedIn(true)
                    .setUid(info.getUid())
                    .setSid(info.getSid())
                    .setMobile(info.getMobile())
                    .setNickname(info.getNickname())
                    .setPhoto(info.getPhoto())
                    .setEmail(info.getEmail())
                    .setAmount(info.getAmount())
                    .setCurrentAmount(info.getCurrentAmount() + "")
                    .setTodayIncome(info.getTodayIncome() + "")
                    .setInvitedCount(info.getInvitedCount() + "")
                    .setAmountText(info.getAmount() + "");
            // Must come before finish so the caller receives success instead of the
            // RESULT_CANCELED set at creation.
            setResult(RESULT_FIRST_USER);
            finish();
        } else {
            ToastBuilder.make(getActivity(), params.getError()).show();
        }
    }

    private void onLoginResponse(JSONUserInfo infoJSONBase) {
        handleLoginResponse(infoJSONBase, null);
    }

    private void onLoginError(Throwable error) {
        handleLoginResponse(null, error);
    }

    private void login() {
        String mobile = ui.mobileInput.getText();
        if (mobile.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!")
                    .show();
            return;
        }
        String code = ui.codeInput.getText();
        // The code must be exactly six characters; its content is not otherwise checked.
        if (code.length() != 6) {
            ToastBuilder.make(this, "验证码错误!")
                    .show();
            return;
        }
        // The loader is shown only after both checks pass, so a validation toast never leaves it
        // open.
        loader.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // 短信验证码作为密码提交
        params.put("password", PasswordEncoder.encode(code));
        // Signed after encoding, so the signature covers the encoded value that is actually sent.
        params = ParamSigner.sign(params);

        ApiService service = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
        service
                .mobileLogin(params)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(LoginMobileActivity::onLoginRequestDone)
                .subscribe(this::onLoginResponse, this::onLoginError);
    }

    private static void onLoginRequestDone() {

    }

}
