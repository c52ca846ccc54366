/*
 * Resets a password using the mobile number, a new password and an SMS code. The number field
 * starts from the saved session account when that is eleven characters and parses as a number, and
 * from MobileNumberProvider otherwise. Requesting a code sends a signed request of type notice,
 * and on success starts a 60-second countdown on the code input's check view. Submitting sends the
 * number, code and new password, and a successful reset closes the screen. Requests run on an IO
 * thread, report on the main thread and are dropped on destroy.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActMissPasswordBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.MobileNumberProvider;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.util.PasswordEncoder;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MissPasswordActivity extends AppMaterialActivity<ActMissPasswordBinding> {


    private LoadingDialog loader = new LoadingDialog();
    /**
     * Same 60-second countdown with one-second ticks as the login screen, driving the check view's
     * label and enabled state.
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
        setDataBindingView(R.layout.act_miss_password);
        initViews();
    }

    private void initViews() {
        // The saved account is used only when it looks like a mobile number. Long.parseLong is
        // called just to throw on non-digits, and its result is discarded.
        String mobile = UserSession.get(this).getAccount();
        try {
            if (mobile.length() != 11) {
                mobile = MobileNumberProvider.getNumber(this);
            } else {
                Long.parseLong(mobile);
            }
        } catch (Exception e) {
            mobile = MobileNumberProvider.getNumber(this);
        } finally {
            // The finally block fills the field on every path with whichever number was settled
            // on.
            ui.mobileInput.setText(mobile);
        }
        // The listener sits on the check view, whereas the login screen listens on the whole code
        // input.
        ui.codeInput.getCheckView().setOnClickListener(this::onCodeClick);
        ui.submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * 获取验证码
     */
    private void onCodeClick(View v) {
        requestSmsCode();
    }

    private void onSubmitClick(View v) {
        submitPasswordReset();
    }

    private void submitPasswordReset() {
        String mobile = ui.mobileInput.getText();
        if (mobile.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!")
                    .show();
            return;
        }
        String password = ui.passwordInput.getText();
        // Only a minimum of six characters is enforced here.
        if (password.length() < 6) {
            ToastBuilder.make(this, "请输入6-20位密码!")
                    .show();
            return;
        }
        String code = ui.codeInput.getText();
        if (code.length() != 6) {
            ToastBuilder.make(this, "请输入正确的验证码!")
                    .show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The server expects the code under yzm and the new password under newpwd, both in plain
        // text at this point.
        params.put("yzm", code);
        params.put("newpwd", password);
        params = ParamSigner.sign(params);
        // 签名基于明文密码，提交时替换为加密后的密码
        params.put("newpwd", PasswordEncoder.encode(password));
        ((ApiService) RetrofitClient.create(ApiConfig.class).getService())
                .resetPassword(params)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(MissPasswordActivity::onResetRequestDone)
                .subscribe(this::onResetResponse, this::onResetError);
    }

    private static void onResetRequestDone() {

    }

    private void onResetResponse(JSONBase base) {
        handleResetResponse(base, null);
    }

    /**
     * Passes a null body, so handleCodeResponse reports a connection failure.
     */
    private void onCodeError(Throwable error) {
        handleCodeResponse(null, error);
    }


    /**
     * 获取短信息验证码
     */
    private void requestSmsCode() {
        String mobile = ui.mobileInput.getText();
        if (mobile.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!")
                    .show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The notice type asks for a code for this reset flow rather than the login type.
        params.put("type", "notice");
        params = ParamSigner.sign(params);
        loader.showLoading(this);
        ((ApiService) RetrofitClient.create(ApiConfig.class).getService())
                .sendSmsCode(params)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(MissPasswordActivity::noopAlt)
                .subscribe(this::onCodeResponse, this::onCodeError);
    }

    private static void noopAlt() {

    }

    private void onCodeResponse(JSONBase infoJSONBase) {
        handleCodeResponse(infoJSONBase, null);
    }

    /**
     * A null body means the call failed. Result 0 starts the countdown, then confirms the send.
     * Any other result shows the server's error text.
     */
    private void handleCodeResponse(JSONBase params, Throwable error) {
        loader.hideLoading();
        if (params != null) {
            if (params.getResult() == 0) {
                startCountDown();
                ToastBuilder.make(this, "验证码发送成功!")
                        .show();
            } else {
                ToastBuilder.make(this, params.getError())
                        .show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!")
                    .show();
        }
    }

    private void onResetError(Throwable error) {
        handleResetResponse(null, error);
    }

    /**
     * Result 0 closes the screen after the success toast. Failures keep the screen open with the
     * entered values so the user can retry.
     */
    private void handleResetResponse(JSONBase params, Throwable error) {
        loader.hideLoading();
        if (params != null) {
            if (params.getResult() == 0) {
                ToastBuilder.make(this, "密码修改成功!")
                        .show();
                finish();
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
        // Cancelling before starting restarts the full 60 seconds after each successful send
        // instead of adding a second timer.
        codeTimer.cancel();
        codeTimer.start();
    }
}
