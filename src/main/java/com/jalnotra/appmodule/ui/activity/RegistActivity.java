/*
 * Registers a user with a mobile number and an SMS verification code. The mobile field is
 * prefilled at start. A code request sends signed parameters with type "reg" and, on success,
 * starts a 60-second countdown on the code button. Registration sends the mobile number with the
 * encoded code as the password; on success it writes the returned profile into UserSession, sets
 * result 1 and finishes. Both requests run on the IO scheduler, deliver on the main thread and are
 * bound to DESTROY, and loadingDialog is shown before each call and dismissed in its shared
 * handler.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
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
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.util.PasswordEncoder;
import com.jalnotra.appmodule.util.MobileNumberProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistActivity extends AppMaterialActivity<ActRegistBinding> {

    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Runs 60000 ms in 1000 ms ticks; integer division shows whole seconds, so 59999 ms left
     * displays as 59, and the button stays disabled for the whole run.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            ui.inputCode.getCheckView().setEnabled(false);
            ui.inputCode.getCheckView().setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so another code can be
            // requested.
            ui.inputCode.getCheckView().setText("获取验证码");
            ui.inputCode.getCheckView().setEnabled(true);
        }
    };

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_regist);
        // Starts as cancelled so leaving without registering reports cancel; only a successful
        // registration replaces it with 1.
        setResult(Activity.RESULT_CANCELED);
        bindListeners();
    }

    @Override
    public void finish() {
        super.finish();
        // Stops any pending ticks once the screen is closing, so the timer no longer updates the
        // code button.
        countDownTimer.cancel();
    }

    private void bindListeners() {
        fillMobileNumber();
        ui.inputCode.setOnClickListener(this::onSendCodeClick);
        ui.btnRegist.setOnClickListener(this::onRegisterClick);
    }

    private void onSendCodeClick(View view) {
        requestVerifyCode();
    }

    private void onRegisterClick(View view) {
        submitRegistration();
    }

    private void fillMobileNumber() {
        String mobile = MobileNumberProvider.getPhoneNumber(this);
        ui.inputMobile.setText(mobile);
    }

    private void requestVerifyCode() {
        String mobile = ui.inputMobile.getText();
        // Only the length is checked, exactly 11 characters; content is not validated here.
        if (mobile.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!").show();
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "reg");
        // The signed map returned by ParamSigner replaces the plain one, and that signed map is
        // what gets sent.
        params = ParamSigner.sign(params);
        // Shown before the request; handleSendCodeResponse dismisses it on both the success and
        // error paths.
        loadingDialog.show(this);
        ((ApiService) RetrofitClient.of(ApiConfig.class).getService())
                .sendVerifyCode(params)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                })
                .subscribe(this::onSendCodeResult, this::onSendCodeError);
    }

    private void onSendCodeResult(JSONBase jsonBase) {
        handleSendCodeResponse(jsonBase,null);
    }

    private void onSendCodeError(Throwable throwable) {
        handleSendCodeResponse(null,throwable);
    }

    /**
     * Success and error share this path: a null body means the request failed, result 0 means the
     * code was sent and the countdown starts, and any other result shows the server's error text.
     */
    private void handleSendCodeResponse(JSONBase jsonBase,Throwable error) {
        loadingDialog.dismiss();
        if (jsonBase != null) {
            if (jsonBase.getResult() == 0) {
                ToastBuilder.make(this, "验证码已发送到您的手机,请注意查收!").show();
                startCountdown();
            } else {
                ToastBuilder.make(this, jsonBase.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    private void startCountdown() {
        // Cancelling first makes a repeated successful request restart from the full 60 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    private void submitRegistration() {
        String mobile = ui.inputMobile.getText();
        if (mobile.length() != 11) {
            ToastBuilder.make(this, "请输入正确的手机号码!").show();
            return;
        }
        String code = ui.inputCode.getText();
        // The code must be exactly 6 characters before anything is sent.
        if (code.length() != 6) {
            ToastBuilder.make(this, "验证码错误!").show();
            return;
        }
        loadingDialog.show(this);
        Map<String,String> fields = new HashMap<>();
        fields.put("mobile", mobile);
        // The SMS code itself, passed through PasswordEncoder, goes out as the password field.
        fields.put("password", PasswordEncoder.encode(code));
        fields = ParamSigner.sign(fields);
        ((ApiService) RetrofitClient.of(ApiConfig.class).getService())
                .register(fields)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                })
                .subscribe(this::onRegisterResult, this::onRegisterError);
    }

    private void onRegisterResult(JSONUserInfo jsonUserInfo) {
        handleRegisterResponse(jsonUserInfo,null);
    }

    private void onRegisterError(Throwable e) {
        handleRegisterResponse(null,e);
    }

    /**
     * A null body means the request failed. Result 0 stores the session, and any other result
     * shows the server's error without closing the screen.
     */
    private void handleRegisterResponse(JSONUserInfo jsonUserInfo,Throwable throwable) {
        loadingDialog.dismiss();
        if (jsonUserInfo == null) {
            ToastBuilder.make(getActivity(), "服务器连接失败").show();
            return;
        }
        if (jsonUserInfo.getResult() == 0) {
            ToastBuilder.make(getActivity(), "注册成功,您的短信验证码即为登录密码!").show();
            // This local ui shadows the binding field, so the view reads below go through this.ui.
            UserInfo ui = jsonUserInfo.getData();
            UserSession.get(getActivity())
                    .setAccount(this.ui.inputMobile.getText())
                    .setUserName(jsonUserInfo.getData().getUserName())
                    // the SMS code doubles as the login password
                    .setPassword(this.ui.inputCode.getText())
                    .setLogin(true)
                    .setUid(ui.getUid())
                    .setSid(ui.getSid())
                    .setMobile(ui.getMobile())
                    .setNickname(ui.getNickname())
                    .setPhoto(ui.getPhoto())
                    .setEmail(ui.getEmail()).setAmount(ui.getAmount())
                    .setCurrentAmount(""+ui.getCurrentAmount())
                    .setTodayIncome(""+ui.getTodayIncome())
                    .setInvitedCount(""+ui.getInvitedCount())
                    .setTotalAmount(""+ui.getAmount());
            // Result 1 tells the caller that registration succeeded and the session is logged in.
            setResult(1);
            finish();
        } else {
            ToastBuilder.make(getActivity(), jsonUserInfo.getError()).show();
        }
    }
}
