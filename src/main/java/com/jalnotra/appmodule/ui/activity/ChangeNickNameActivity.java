/*
 * Lets a logged-in user change their nickname, with the current nickname shown as the input's
 * hint. NickNameSubmitter.submitNickName, called with this activity as its Context, runs
 * saveNickName. saveNickName checks the input and sends it to updateNickName. The response decides
 * the outcome: on success the session nickname is updated and the screen closes; on an expired
 * login the user is sent to sign in; otherwise an error is shown.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ChangeNickNameBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeNickNameActivity extends AppMaterialActivity<ChangeNickNameBinding>{
    /**
     * Created on the first request and reused for retries; closed at the end of
     * handleNickNameResult.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_change_nick_name);
        // Shows the stored nickname as a hint, so the field itself starts empty.
        showNickNameHint();
    }

    private void showNickNameHint() {
        ui.nickNameInput.setHint(UserSession.get(this).getNickName());
    }

    private void saveNickName() {
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().open(this, LoginActivity.class);
            return;
        }

        String newNickName = ui.nickNameInput.getText();
        String uid = UserSession.get(this).getUserId();
        String sessionId = UserSession.get(this).getSessionId();
        String originalNickName = UserSession.get(this).getNickName();

        // Empty input returns silently: no request and no message.
        if (TextUtils.isEmpty(newNickName)) {
            return;
        }
        // An unchanged nickname skips the request but still reports success and closes the screen.
        if (originalNickName.equals(newNickName)) {
            ToastBuilder.make(this, "昵称修改成功!").show();
            finish();
            return;
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog();
        }
        progressDialog.show(this, "与服务器通信中...", false);

        ApiService apiService = (ApiService) RetrofitClient.get(ApiConfig.class).getService();
        // The request runs on io, results arrive on the main thread, and the subscription ends at
        // DESTROY.
        apiService.updateNickName(newNickName, uid, sessionId)
            .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onNickNameResult, this::onNickNameError);
    }

    private void onNickNameResult(JSONBase result) {
        handleNickNameResult(result, null);
    }

    private void onNickNameError(Throwable e) {
        handleNickNameResult(null, e);
    }

    /**
     * Code 0 stores the nickname and sets userInfoChanged so other screens can refresh. Code 1037
     * marks the session logged out and opens the login screen. Other codes show the server's
     * error. A null result, which means the request threw, shows a connection failure toast.
     */
    private void handleNickNameResult(JSONBase result, Throwable e) {
        if (result != null) {
            if (result.getResult() == 0) {
                // Stores the text currently in the input as the session's nickname.
                UserSession.get(this).setNickName(ui.nickNameInput.getText());
                ToastBuilder.make(this, "昵称修改成功!").show();
                AppConstants.userInfoChanged = true;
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
        // Dismissed after every branch, including the error path.
        progressDialog.dismiss();
    }

    /**
     * Casts its Context to ChangeNickNameActivity, so it must be called with that activity.
     */
    public static class NickNameSubmitter {
        public static void submitNickName(Context context) {
            ((ChangeNickNameActivity) context).saveNickName();
        }
    }
}
