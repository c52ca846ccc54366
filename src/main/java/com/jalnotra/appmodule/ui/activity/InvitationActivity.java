/*
 * Screen where a logged-in user sees their own invite code and share link, and submits another
 * user's invite code to the server. initViews binds an InviteViewModel filled from UserSession and
 * wires the submit button to sendInviteCode. sendInviteCode checks the typed code, signs the
 * parameters and sends them on an IO thread, then hands the reply to onInviteResult or
 * onInviteError on the main thread. InvitationNavigator has static helpers, needing only a
 * Context, that copy the code to the clipboard or open InvitationInputActivity without a
 * transition animation.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.InvitationBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.ParamSigner;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.oauth.OauthHelper;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationActivity extends AppMaterialActivity<InvitationBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_invitation1);
        initViews();
    }

    private void initViews() {
        String userId = UserSession.get(getActivity()).getUserId();
        String shareUrl = "http://app.example/game/qr_reg_inviter?userid=" + userId;
        // The model is built only when the binding has none, so the invite code and share URL are
        // read from UserSession once per binding.
        if (ui.getModel() == null) {
            InviteViewModel model = new InviteViewModel();
            model.setInviteCode(UserSession.get(this).getInviteCode());
            model.setShareUrl(shareUrl);
            ui.setModel(model);
        }
        ui.submitButton.setOnClickListener(view ->
                sendInviteCode()
        );
    }

    private void sendInviteCode() {
        String inviteCode = ui.inviteCodeInput.getText().toString().trim();
        // Input that is empty, only whitespace or shorter than 6 characters shows a toast and
        // sends nothing; for example "ab12" has length 4 and is rejected.
        if (TextUtils.isEmpty(inviteCode) || inviteCode.length() < 6) {
            ToastBuilder.make(this, "请输入正确的邀请码").show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userid", UserSession.get(this).getUserId());
        params.put("sessionid", UserSession.get(this).getSessionId());
        // The entered code travels under the key "name", next to the session identity.
        params.put("name", inviteCode);
        // The signed map is what gets sent. The request is dropped when the activity is destroyed,
        // runs on the IO scheduler and reports on the main thread so the toasts can be shown.
        Map<String, String> encryptParams = ParamSigner.sign(params);
        ((ApiService) RetrofitClient.create(ApiConfig.class).getApi())
                .submitInviteCode(encryptParams)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) o -> onInviteResult((JSONBase) o), (rx.functions.Action1) o -> onInviteError((Throwable) o));
    }

    private void onInviteResult(JSONBase inviteResult) {
        // A result code of 0 means success, and any other code shows the server's error text.
        // Toasts use the application context rather than this activity.
        if (inviteResult != null && inviteResult.getResult() == 0) {
            ToastBuilder.make(InvitationActivity.this.getApplication(), "邀请码输入成功").show();
        } else {
            ToastBuilder.make(InvitationActivity.this.getApplication(), inviteResult.getError()).show();
        }
    }

    private void onInviteError(Throwable throwable) {
        ToastBuilder.make(InvitationActivity.this.getApplication(), "邀请失败").show();
    }

    /**
     * Holder for the layout: the getters marked Bindable feed the views, and setShareUrl notifies
     * the layout when the link changes.
     */
    public class InviteViewModel extends BaseObservable {

        private String shareUrl;

        private String inviteCode;

        @Bindable
        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            // tells the layout that this bound property changed
            notifyPropertyChanged(54);
        }


        @Bindable
        public String getInviteCode() {
            return inviteCode;
        }

        /**
         * Raises no change notification, so a new value reaches the layout only when the model is
         * bound; initViews sets it before calling ui.setModel.
         */
        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to OauthHelper so a third-party authorization started from this
        // screen can finish.
        OauthHelper oauthHelper = new OauthHelper(this);
        oauthHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    public static class InvitationNavigator {

        /**
         * Copies the invite code stored in UserSession to the clipboard and confirms with a toast;
         * a null context does nothing.
         */
        public static void copyInviteCode(Context context) {
            if (context != null) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(UserSession.get(context).getInviteCode());
                ToastBuilder.make(context, "邀请码复制成功").show();
            }
        }

        /**
         * The context is cast to Activity to turn off the opening animation, so callers must pass
         * an Activity. InvitationInputActivity turns off the closing animation in finish.
         */
        public static void openInviteInput(Context context) {
            new com.jalnotra.appmodule.contants.Navigator().startActivity(context, InvitationInputActivity.class);
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }

}
