/*
 * Changes the logged-in user's password. The submit button triggers changePassword, which checks
 * both inputs and builds a map of user id, session id, and the encoded old and new passwords. The
 * map is signed with ParamSigner and posted with updatePassword. The response is handled on the
 * main thread: on success the session password is updated and the screen closes; on an expired
 * login the user goes to sign in; otherwise an error is shown.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ChangePasswordBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.util.PasswordEncoder;
import com.trello.rxlifecycle.android.ActivityEvent;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends AppMaterialActivity<ChangePasswordBinding> {
    /**
     * Created eagerly, so showDefault can be called without a null check.
     */
    private LoadingDialog progressDialog = new LoadingDialog();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_change_password);
        // Runs after setDataBindingView, because it needs ui.submitButton.
        bindListeners();
    }

    private void bindListeners() {
        ui.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        changePassword();
    }

    private void changePassword() {
        // With no session the user is sent to login, and the inputs are not checked.
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().open(this, LoginActivity.class);
            return;
        }

        String originalPassword = ui.oldPasswordInput.getText();
        String newPassword = ui.newPasswordInput.getText();

        // Both passwords must be at least 6 characters; for example, a 5-character old password
        // stops here with a toast, and no request is sent.
        if (originalPassword.length() < 6) {
            ToastBuilder.make(this, "原密码长度错误!").show();
            return;
        }
        if (newPassword.length() < 6) {
            ToastBuilder.make(this, "新密码长度错误!").show();
            return;
        }

        // Shown only after validation passes, so rejected input never leaves a dialog open.
        progressDialog.showDefault(this);
        String uid = UserSession.get(this).getUserId();
        String sessionId = UserSession.get(this).getSessionId();

        Map<String, String> params = new HashMap<>();
        params.put("userid",uid);
        params.put("sessionid",sessionId);
        // Both passwords are encoded before they are sent; the map holds only their encoded forms.
        params.put("password",PasswordEncoder.encode(originalPassword));
        params.put("newpwd",PasswordEncoder.encode(newPassword));
        // Signing runs after all four entries are in place, and the signed map it returns is the
        // one sent.
        params = ParamSigner.sign(params);

        ApiService apiService = (ApiService) RetrofitClient.get(ApiConfig.class).getService();
        apiService.updatePassword(params)
            .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(() -> progressDialog.dismiss())
            .subscribe(this::onPasswordResult, this::onPasswordError);
    }

    private void onPasswordResult(JSONBase result) {
        handlePasswordResult(result, null);
    }

    private void onPasswordError(Throwable e) {
        handlePasswordResult(null, e);
    }

    /**
     * Code 0 stores the new password in the session and closes the screen. Code 1037 marks the
     * session logged out and opens the login screen. Other codes show the server's error text. A
     * null result means the request threw, and a connection failure toast is shown.
     */
    private void handlePasswordResult(JSONBase result, Throwable e) {
        if (result != null) {
            if (result.getResult() == 0) {
                // Read again from the input, and stored as typed rather than encoded.
                UserSession.get(this).setPassword(ui.newPasswordInput.getText());
                ToastBuilder.make(this, "密码修改成功!").show();
                finish();
            } else if (result.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                Navigator navigator = new Navigator();
                navigator.open(this, LoginActivity.class);
            } else {
                ToastBuilder.make(this, result.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }
}
