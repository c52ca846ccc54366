/*
 * Login screen that signs a user in with a stored session, with an account and password, or
 * through QQ or WeChat authorization, then writes the returned profile into UserSession and
 * finishes. Saved accounts from the local database prefill the inputs and can be picked from a
 * dropdown. The login action arrives as event-bus message 4100 and OAuth results arrive as message
 * 4105; both reach annotated methods once ReceiverBinder binds this activity. Every server call is
 * signed with ParamSigner, runs on the IO scheduler, is dropped on destroy and ends in
 * saveUserAndFinish. When started with the IntentGetResult extra, a successful login reports
 * result 1.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppApplication;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.LoginBinding;
import com.jalnotra.appmodule.db.SavedAccount;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.user.JSONUserInfo;
import com.jalnotra.appmodule.http.bean.user.UserInfo;
import org.oauth.OauthHelper;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.MobileNumberProvider;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.util.PasswordEncoder;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.oauth.OauthHelper.OauthCallback;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class LoginActivity extends AppMaterialActivity<LoginBinding> {

    /**
     * Holds the event-bus binding made in initViews; onDestroy unsubscribes it.
     */
    Subscription eventBusHolder = null;

    /**
     * True when the starter asked for a result. initViews then sets RESULT_CANCELED at once, so
     * leaving without logging in reports a cancel, and a successful login later replaces it with
     * 1.
     */
    private boolean returnResult = false;

    /**
     * Set only by onThirdPartyInfo, just before saveUserAndFinish records it in UserSession.
     */
    private boolean thirdPartyLogin = false;

    /**
     * Index into accountList of the saved account shown in the inputs. It stays -1 when no saved
     * accounts exist and becomes 0 when initAccountList fills the list.
     */
    private int selectedAccount = -1;

    private List<SavedAccount> accountList;

    private LoadingDialog loadingDialog;

    /**
     * One-shot override for the next failed-login toast: set when a session login returns code
     * 1037, and cleared in saveUserAndFinish after use.
     */
    private String loginErrorMessage = "";

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_login);
        this.initLayout();
        initViews();
    }

    private void initViews() {
        returnResult = getIntent().getBooleanExtra("IntentGetResult", false);
        if (returnResult) setResult(RESULT_CANCELED);
        // Registers this activity's EventBusMessage handlers; the returned subscription is
        // released in onDestroy.
        eventBusHolder = ReceiverBinder.bind(this);
        ui.registerButton.setOnClickListener(v -> {
            onRegisterClick(v);
        });
        ui.qqButton.setOnClickListener(v -> {
            onQqClick(v);
        });
        ui.wechatButton.setOnClickListener(v -> {
            onWechatClick(v);
        });
        loadingDialog = new LoadingDialog();
        // fillAccountInput runs first, and initAccountList then overwrites the account field with
        // the first saved account if there is one.
        fillAccountInput();
        initAccountList();
    }

    private void onWechatClick(View view) {
        // Authorization type 2 selects the WeChat field names in onAothLogin; the result comes
        // back through authListener.
        new OauthHelper(LoginActivity.this).authorize(getActivity(), 2, authListener);
    }

    private void onQqClick(View view) {
        // Type 0 selects the QQ field names in onAothLogin.
        new OauthHelper(LoginActivity.this).authorize(getActivity(), 0, authListener);
    }

    private void onRegisterClick(View view) {
        // Request code 4096 is the one onActivityResult checks, so this screen closes when
        // registration reports result 1.
        new com.jalnotra.appmodule.contants.Navigator().startActivityForResult(LoginActivity.this,
                LoginMobileActivity.class, 4096);
    }

    private void fillAccountInput() {
        // keep a stored 11-digit number, otherwise fall back to the device's number
        String phoneNumber = UserSession.get(this).getAccount();
        // A null stored account throws on length(), and an 11-character value that is not a number
        // throws in parseLong, whose result is discarded; both cases reach the catch. For example,
        // "1234567890a" has 11 characters, parseLong fails and the device number is used. The
        // finally block fills the field on every path.
        try {
            if (phoneNumber.length() != 11) {
                phoneNumber = MobileNumberProvider.getPhoneNumber(this);
            } else {
                Long.parseLong(phoneNumber);
            }
        } catch (Exception e) {
            phoneNumber = MobileNumberProvider.getPhoneNumber(this);
        } finally {
            ui.accountInput.setText(phoneNumber);
        }
    }

    private void initAccountList() {
        // Queries saved accounts with the argument "0". The dropdown, adapter and prefill are set
        // up only when at least one account comes back.
        accountList = AppApplication.sqlHelper.queryAccounts("0");
        if (accountList != null && accountList.size() > 0) {
            ListView listView = this.ui.accountListView;
            ui.dropdownArrow.setVisibility(View.VISIBLE);
            ui.dropdownArrow.setOnClickListener(v -> {
                // The arrow's rotation doubles as the open state: 180 means the list container is
                // visible, and 0 means it is hidden.
                if (ui.dropdownArrow.getRotation() == 180) {
                    ui.dropdownArrow.setRotation(0);
                    ((View) ui.accountListView.getParent()).setVisibility(View.GONE);
                } else {
                    ui.dropdownArrow.setRotation(180);
                    ((View) ui.accountListView.getParent()).setVisibility(View.VISIBLE);
                }
            });
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return accountList.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A row is reused when convertView is given and inflated from adapter_account
                    // otherwise.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_account, null);
                    }
                    accountNameView(convertView).setText(accountList.get(position).getAccountName());
                    gameNameView(convertView).setText(accountList.get(position).getGameName());
                    // The last row hides its divider. Other rows set it visible explicitly because
                    // a reused row may have had it hidden.
                    if (position == accountList.size() - 1) {
                        dividerView(convertView).setVisibility(View.GONE);
                    } else {
                        dividerView(convertView).setVisibility(View.VISIBLE);
                    }
                    return convertView;
                }

                private TextView accountNameView(View view) {
                    return (TextView) ((ViewGroup) view).findViewById(R.id.accountName);
                }

                private TextView gameNameView(View view) {
                    return (TextView) ((ViewGroup) view).findViewById(R.id.gameName);
                }

                private View dividerView(View view) {
                    return ((ViewGroup) view).findViewById(R.id.dividerLine);
                }
            });
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // Clicking the arrow here collapses the list, which was open so the user could tap
                // a row.
                ui.dropdownArrow.performClick();
                ui.accountInput.setText(accountList.get(position).getUserName());
                // A non-empty mobile number replaces the user name in the account field.
                if (!TextUtils.isEmpty(accountList.get(position).getMobile())) {
                    ui.accountInput.setText(accountList.get(position).getMobile());
                }
                ui.passwordInput.setText(accountList.get(position).getPassword());
                // For an account saved without a password, the session id goes into the password
                // field; onUserLogin later recognises this as an unchanged saved login.
                if (TextUtils.isEmpty(accountList.get(position).getPassword())
                        && !TextUtils.isEmpty(accountList.get(position).getSessionId())) {
                    ui.passwordInput.setText(accountList.get(position).getSessionId());
                }
                selectedAccount = position;
            });
            ((View) ui.accountListView.getParent()).setVisibility(View.GONE);
            // The list starts collapsed with the first saved account preselected, matching
            // selectedAccount 0.
            listView.setItemChecked(0, true);
            listView.setSelection(0);
            this.selectedAccount = 0;
            ui.accountInput.setText(accountList.get(0).getUserName());
            if (!TextUtils.isEmpty(accountList.get(0).getMobile())) {
                ui.accountInput.setText(accountList.get(0).getMobile());
            }
            ui.passwordInput.setText(accountList.get(0).getPassword());
        }
    }

    /**
     * Runs on event 4100, which LoginNavigator.postLoginEvent posts.
     */
    @EventBusMessage(4100)
    void onUserLogin() {
        String userName = ui.accountInput.getText();
        String password = ui.passwordInput.getText();
        try {
            // A session login is tried only when saved accounts exist. Any exception on the way,
            // such as a null stored field, is swallowed and falls through to password login.
            if (accountList != null && accountList.size() > 0) {
                String userMobile = accountList.get(selectedAccount).getAccountName();
                String pass = accountList.get(selectedAccount).getPassword();
                String appCode = accountList.get(selectedAccount)
                        .getUserId();
                String sessionCode = accountList.get(selectedAccount).getSessionId();
                // Matches the item-click fill: when there is no stored password, the session id
                // stands in on both sides of the comparison, so an untouched field still matches.
                if (TextUtils.isEmpty(pass) && !TextUtils.isEmpty(sessionCode)) {
                    pass = sessionCode;
                    password = sessionCode;
                }
                // a saved account left unchanged logs in with its stored session
                if (userMobile.equals(userName) && pass.equals(password)
                        && sessionCode.length() > 0) {
                    // Sends only the stored user id and session id, signed. The loading dialog
                    // stays up until completion or until saveUserAndFinish dismisses it.
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", appCode);
                    params.put("sessionid", sessionCode);
                    Map<String, String> encryptParams = ParamSigner.sign(params);
                    loadingDialog.show(getActivity(), "与服务器通讯中...", false);
                    ((ApiService) RetrofitClient.create(ApiConfig.class).getApi())
                            .loginBySession(encryptParams)
                            .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnCompleted(this::hideLoadingDialog)
                            .subscribe(
                                    this::handleLoginResult,
                                    this::onLoginError
                            );
                    // Returning here skips the password login below, though handleLoginResult may
                    // still fall back to it.
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Reached when there are no saved accounts, when the inputs were edited, or after an
        // exception.
        loginWithPassword();
    }

    final void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    final void handleLoginResult(JSONUserInfo loginData) {
        // Result 0 completes the login. Any other reply starts a password login with the typed
        // inputs; code 1037 first stores a message that replaces the server's error if that
        // attempt also fails.
        if (loginData != null && loginData.getResult() == 0) {
            saveUserAndFinish(loginData);
        } else {
            if (loginData.getResult() == 1037) {
                loginErrorMessage = "登录状态失效，请重新输入密码或使用短信验证码登录";
            }
            loginWithPassword();
        }
    }

    private void onLoginError(Throwable throwable) {
        // A network error reaches saveUserAndFinish as null, which shows the connection-failure
        // toast.
        saveUserAndFinish((JSONUserInfo) null);
    }

    private void loginWithPassword() {
        String userName = ui.accountInput.getText();
        String password = ui.passwordInput.getText();
        // Both inputs need at least 6 characters, and no request is sent otherwise. An empty input
        // shows the empty-input toast and a short one shows the wrong-credentials toast; for
        // example, user "abc" with password "abcdef1" gets the second toast.
        if (userName.length() < 6 || password.length() < 6) {
            if (userName.length() == 0 || password.length() == 0) {
                ToastBuilder.make(getActivity(), "账号或密码不能为空").show();
            } else {
                ToastBuilder.make(getActivity(), "账号或密码错误").show();
            }
        } else {
            try {
                // The password is encoded before it is added, then the whole map is signed.
                final String pass = PasswordEncoder.encode(password);
                Map<String, String> params = new HashMap<>();
                params.put("username", userName);
                params.put("password", pass);
                Map<String, String> encryptParams = ParamSigner.sign(params);
                // Does not reopen the dialog when a failed session login left it showing.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show(getActivity(), "与服务器通讯中...", false);
                }
                ((ApiService) RetrofitClient.create(ApiConfig.class).getApi())
                        .login(encryptParams)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(this::hideLoadingAfterError)
                        .subscribe(this::onUserInfoReceived, this::onAuthError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void hideLoadingAfterError() {
        loadingDialog.dismiss();
    }

    private void onAuthError(Throwable throwable) {
        saveUserAndFinish((JSONUserInfo) null);
    }

    private void onUserInfoReceived(JSONUserInfo result) {
        saveUserAndFinish(result);
    }

    private void saveUserAndFinish(JSONUserInfo loginData) {
        // Every reply and error path passes through here, so the dialog is always closed first.
        loadingDialog.dismiss();
        if (loginData == null) {
            ToastBuilder.make(getActivity(), "服务器连接失败").show();
        } else if (loginData.getResult() == 0) {
            UserInfo appUser = loginData.getData();
            // Password fallback is the server value, then the typed input, then an empty string,
            // so UserSession never receives null.
            String password = loginData.getData().getPassword();
            if (TextUtils.isEmpty(password)) {
                password = ui.passwordInput.getText();
            }
            if (TextUtils.isEmpty(password)) {
                password = "";
            }
            String userId = loginData.getData().getUserName();
            String userMobile = loginData
                    .getData().getMobile();
            // Account fallback is the mobile number, then the user name, then the typed account.
            // For example, a reply with an empty mobile number and user name "u100" stores "u100".
            if (TextUtils.isEmpty(userMobile)) {
                userMobile = userId;
            }
            if (TextUtils.isEmpty(userMobile)) {
                userMobile = ui.accountInput.getText();
            }
            // Numeric profile values become strings by appending "" before they are stored.
            UserSession.get(getActivity())
                    .setThirdPartyLogin(thirdPartyLogin)
                    .setAccount(userMobile)
                    .setUserName(loginData.getData().getUserName())
                    .setPassword(password)
                    .setLoggedIn(true)
                    .setUid(appUser.getUid())
                    .setSid(appUser.getSid())
                    .setMobile(appUser.getMobile())
                    .setNickname(appUser.getNickname())
                    .setPhoto(appUser.getPhoto())
                    .setEmail(appUser.getEmail())
                    .setAmount(appUser.getAmount())
                    .setCurrentAmount(appUser.getCurrentAmount() + "")
                    .setTodayIncome(appUser.getTodayIncome() + "")
                    .setInvitedCount(appUser.getInvitedCount() + "")
                    .setAmountText(appUser.getAmount() + "");
            // Result 1 tells a starter that asked for a result that the login succeeded, replacing
            // the earlier RESULT_CANCELED.
            if (returnResult) setResult(1);
            finish();
        } else {
            // Uses the stored 1037 message once, then clears it so later failures show the
            // server's own text.
            if (!TextUtils.isEmpty(loginErrorMessage)) {
                loginData.setError(loginErrorMessage);
                loginErrorMessage = "";
            }
            ToastBuilder.make(getActivity(), loginData.getError()).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Failures here, such as no focused view when hiding the keyboard, are caught and
            // printed so destruction still completes.
            eventBusHolder.unsubscribe();
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void initLayout() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096 is the registration request, and its result 1 is passed on so the starter sees a
        // successful login and this screen closes. Any other request code is handed to OAuth
        // authorization.
        if (requestCode == 4096) {
            if (resultCode == 1) {
                setResult(1);
                finish();
            }
        } else {
            new OauthHelper(this).handleActivityResult(this,
                    requestCode, resultCode, data);
        }
    }

    /**
     * Runs on event 4105 from authListener, with authType 2 selecting WeChat fields and 0
     * selecting QQ fields.
     */
    @EventBusMessage(4105)
    void onAothLogin(int authType, Map<String, String> userInfo) {
        String openId = "";
        String unionId = "";
        String userPhoto = "";
        String userNickname = "";
        String sourceName = "";
        switch (authType) {
            case 2:
                openId = userInfo.get("openid");
                unionId = userInfo.get("unionid");
                userPhoto = userInfo.get("iconurl");
                userNickname = userInfo.get("name");
                sourceName = "wechat";
                break;
            case 0:
                openId = userInfo.get("openid");
                unionId = userInfo.get("unionid");
                userPhoto = userInfo.get("profile_image_url");
                userNickname = userInfo.get("screen_name");
                sourceName = "qq";
                break;
            default:
                break;
        }
        // All five values must be non-empty. A missing map key gives null, which TextUtils.isEmpty
        // treats as empty, and an unknown authType leaves every value empty; either case shows the
        // failure toast.
        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(unionId)
                && !TextUtils.isEmpty(userPhoto) && !TextUtils.isEmpty(userNickname)
                && !TextUtils.isEmpty(sourceName)) {
            Map<String, String> params = new HashMap<>();
            params.put("openid", openId);
            params.put("unionid", unionId);
            params.put("headphoto", userPhoto);
            params.put("nickname", userNickname);
            params.put("source_name", sourceName);
            // The signed profile is sent for a server-side login, and the reply goes through
            // onThirdPartyInfo.
            Map<String, String> encryptParams = ParamSigner.sign(params);
            ((ApiService) RetrofitClient.create(ApiConfig.class).getApi())
                    .oauthLogin(encryptParams)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(this::hideLoadingAfterAuth)
                    .subscribe(
                            this::onThirdPartyInfo,
                            this::onUserInfoFetchError
                    );
        } else {
            ToastBuilder.make(this, "获取用户信息失败!").show();
        }
    }

    final void hideLoadingAfterAuth() {
        loadingDialog.dismiss();
    }

    private void onUserInfoFetchError(Throwable throwable) {
        saveUserAndFinish((JSONUserInfo) null);
    }

    private void onThirdPartyInfo(JSONUserInfo loginData) {
        // Marks the session as third-party before saving. It is set even when the reply is a
        // failure, but saveUserAndFinish reads it only on success.
        thirdPartyLogin = true;
        saveUserAndFinish(loginData);
    }

    public static class LoginNavigator {

        public static void openRegister(Context context) {
            // Shares request code 4096 with onRegisterClick, so onActivityResult handles both the
            // same way.
            new com.jalnotra.appmodule.contants.Navigator().startActivityForResult(context, RegistActivity.class, 4096);
        }

        public static void openMissPassword(Context context) {
            new com.jalnotra.appmodule.contants.Navigator().startActivity(context, MissPasswordActivity.class);
        }

        /**
         * Starts onUserLogin through event 4100 without needing a reference to this activity.
         */
        public static void postLoginEvent() {
            EventBus.post(4100);
        }

    }

    /**
     * Created together with the activity, so it is ready before any button click. A successful
     * authorization is reposted as event 4105 instead of being handled here, which routes it to
     * onAothLogin; errors and cancellation only show a toast.
     */
    private OauthCallback authListener = new OauthCallback() {
        @Override
        public void onComplete(int authType, Map<String, String> userInfo) {
            EventBus.post(
                    4105, authType, userInfo);
        }

        @Override
        public void onError(Throwable throwable) {
            ToastBuilder.make(getActivity(), "登录失败!").show();
        }

        @Override
        public void onCancel() {
            ToastBuilder.make(getActivity(), "用户取消了登录!").show();
        }
    };

}
