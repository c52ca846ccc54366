/*
 * Shows the user's profile center and keeps a data-bound UserInfoState in step with the stored
 * session and with the server's record of which third-party accounts are linked. On every resume
 * it registers a preference listener, refreshes name, avatar and mobile from UserSession, and
 * fetches the linking state, which also decides which rows get a bonus label. Linking starts from
 * UserCenterNavigator, which calls bindQq or bindWeChat. OauthHelper reports back through
 * oauthCallback, which posts event 4106 on the EventBus. onBindAothAccount receives that event,
 * signs the parameters and calls bindAoth. Every response and error ends in handleBindResult or
 * applyAothState, which update the state or send the user back to login.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.UserCenterBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.aoth.JSONAoth;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.stats.ActivityStatisticsTracker;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.util.PhoneMaskUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.oauth.OauthHelper;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.widget.ToastBuilder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 */

@EventBusReceiver
public class UserCenterActivity extends AppMaterialActivity<UserCenterBinding> {
    /**
     * Observable model bound to the layout; it is created with the activity and attached to the
     * binding on the first onPreferenceChanged call.
     */
    private UserInfoState state;
    /**
     * Created lazily on the first resume and reused after that, so the same instance is registered
     * on each resume and passed to unregisterListener in onDestroy.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    /**
     * Gate for loadAothState; it is set to true here and never changed in this class, so the
     * linking state is fetched on every resume.
     */
    private boolean loadOnResume;
    /**
     * Handle returned by ReceiverBinder.bind; it is released in onDestroy so the event receivers
     * stop firing once the activity ends.
     */
    private Subscription authSubscription;

    public UserCenterActivity() {
        this.state = new UserInfoState();
        preferenceListener = null;
        loadOnResume = true;
        authSubscription = null;
        // Shared by bindQq and bindWeChat. The posterId passed to authorize (0 or 2) comes back in
        // onComplete and is forwarded with the returned properties as event 4106, which
        // onBindAothAccount picks up.
        oauthCallback = new OauthHelper.OauthCallback() {
            @Override
            public void onComplete(int posterId, Map<String, String> props) {
                EventBus.post(4106, posterId, props);
            }

            @Override
            public void onError(Throwable ex) {
                ToastBuilder.make(getActivity(), "绑定失败!").show();
            }

            @Override
            public void onCancel() {
                //不处理
            }
        };
    }

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_user_center);
        // Registers this activity's @EventBusMessage methods, so event 4106 from oauthCallback is
        // delivered to onBindAothAccount.
        subscribeEvents();
    }

    private void subscribeEvents() {
        authSubscription = ReceiverBinder.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to ActivityStatisticsTracker, after the base class has
        // handled it.
        ActivityStatisticsTracker.get(this).onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Receives the account properties from a completed authorization; a user who is not logged in
     * is sent to login and no request is made.
     */
    @EventBusMessage(4106)
    void onBindAothAccount(int posterId, Map<String, String> props) {
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().start(this, LoginActivity.class);
        } else {
            String userId = UserSession.get(this).getUserId();
            String sessionId = UserSession.get(this).getSessionId();
            String openId = "";
            String unionId = "";
            String sourceName = "";
            // Only posterId 0 (source qq) and 2 (source wechat) fill openid and unionid, and keys
            // missing from props yield null. Any other id leaves all three as empty strings, and
            // the request is still sent. For example, posterId 2 with props {openid=a, unionid=b}
            // sends openid=a, unionid=b, source_name=wechat.
            switch (posterId) {
                case 0:
                    openId = props.get("openid");
                    unionId = props.get("unionid");
                    sourceName = "qq";
                    break;
                case 2:
                    openId = props.get("openid");
                    unionId = props.get("unionid");
                    sourceName = "wechat";
                    break;
                default:
                    break;
            }

            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("userid", userId);
            mapParams.put("sessionid", sessionId);
            mapParams.put("openid", openId);
            mapParams.put("unionid", unionId);
            mapParams.put("source_name", sourceName);

            // The signed map is sent. The request is dropped when the activity reaches DESTROY,
            // runs on the IO scheduler and delivers on the main thread, where the handlers touch
            // state and show toasts.
            Map<String, String> signedParams = ParamSigner.sign(mapParams);
            ((ApiService) RetrofitClient.create(ApiService.class).getService()).bindAoth(signedParams)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> ignoreResult())
                    .subscribe(result -> onBindResult(posterId, result), error -> onBindError(posterId, error));
        }
    }

    static void ignoreResult() {
    }

    /**
     * Success path of bindAoth; it passes on the posterId captured by the lambda so the correct
     * account row is marked.
     */
    final void onBindResult(int posterId, JSONBase stResult) {
        handleBindResult(posterId, stResult);
    }

    /**
     * A failed request is treated like a null response, which shows the connection-failure toast.
     */
    private void onBindError(int posterId, Throwable ex) {
        handleBindResult(posterId, (JSONBase) null);
    }

    /**
     * Result 0 marks the matching account as bound (posterId 0 for QQ, 2 for WeChat, others change
     * nothing). Result 1037 clears the login flag, shows a toast and opens LoginActivity. Any
     * other code shows the server's error text, and a null response means the server could not be
     * reached.
     */
    private void handleBindResult(int posterId, JSONBase stResult) {
        if (stResult != null) {
            if (stResult.getResult() == 0) {
                switch (posterId) {
                    case 0:
                        state.setQqBound(true);
                        break;
                    case 2:
                        state.setWeixinBound(true);
                        break;
                    default:
                        break;
                }
            } else if (stResult.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().start(this, LoginActivity.class);
            } else {
                ToastBuilder.make(this, stResult.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    /**
     * Fetches which accounts are linked and which profile fields are filled. Errors go to
     * ignoreError, so the screen keeps its previous state and the qq and weixin flags stay at
     * their initial true.
     */
    private void loadAothState() {
        if (loadOnResume) {
            if (!UserSession.get(this).isLoggedIn()) {
                new Navigator().start(this, LoginActivity.class);
            } else {
                String userId = UserSession.get(this).getUserId();
                String sessionId = UserSession.get(this).getSessionId();
                ((ApiService) RetrofitClient.create(ApiService.class).getService()).getAothState(userId, sessionId)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> ignoreLoad())
                        .subscribe(aoth -> onAothLoaded(aoth), error -> ignoreError(error));
            }
        }
    }

    static void ignoreLoad() {
    }

    private void onAothLoaded(JSONAoth stAoth) {
        applyAothState(stAoth);
    }

    private static void ignoreError(Throwable ex) {
    }

    /**
     * A null response, or a result other than 0 or 1037, changes nothing. On 0 it copies the
     * linking flags (1 means linked), sets aothLoaded, and adds a colored bonus label in font
     * markup to each row whose field the server reports as not yet done.
     */
    private void applyAothState(JSONAoth stAoth) {
        if (stAoth != null) {
            if (stAoth.getResult() == 0) {
                state.setQqBound(stAoth.getData().getQq() == 1);
                state.setWeixinBound(stAoth.getData().getWeixin() == 1);
                state.setAothLoaded(true);
                // A photo value of 0 adds the +0.2 label and any other value shows the plain
                // title; nickname uses 0 the same way with +0.3.
                if (stAoth.getData().photo == 0) {
                    ui.avatarItem.setTitle("头像" + "<font color=\"#ff2121\">  +0.2</font>");
                } else {
                    ui.avatarItem.setTitle("头像");
                }
                // A single flag decides both linking rows, so both show +1 or neither does,
                // whatever the separate qq and weixin flags set above say.
                if (!stAoth.getData().bindAuth()) {
                    ui.bindQqItem.setTitle("绑定QQ账户" + "<font color=\"#ff2121\">  +1</font>");
                    ui.bindWeChatItem.setTitle("绑定微信账户" + "<font color=\"#ff2121\">  +1</font>");
                } else {
                    ui.bindQqItem.setTitle("绑定QQ账户");
                    ui.bindWeChatItem.setTitle("绑定微信账户");
                }
                if (stAoth.getData().nickname == 0) {
                    ui.nicknameItem.setTitle("昵称" + "<font color=\"#ff2121\">  +0.3</font>");
                } else {
                    ui.nicknameItem.setTitle("昵称");
                }
            } else if (stAoth.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().start(this, LoginActivity.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once and reused, so the instance registered here is the same one later passed to
        // unregisterListener.
        if (preferenceListener == null) {
            preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    onPreferenceChanged(key);
                }
            };
        }
        UserSession.get(this).registerListener(preferenceListener);
        // A null key makes onPreferenceChanged reload name, avatar and mobile together and attach
        // state to the binding, which picks up changes made while the screen was paused.
        onPreferenceChanged((String) null);
        loadAothState();
        // The mobile row gets the bonus label whenever the stored mobile is null or empty.
        if (TextUtils.isEmpty(UserSession.get(this).getMobile())) {
            ui.mobileItem.setTitle("手机号" + "<font color=\"#ff2121\">  送首冲</font>");
        } else {
            ui.mobileItem.setTitle("手机号");
        }
    }

    /**
     * Refreshes only the state field that matches the changed key ("name", "avatar" or "mobile");
     * a null or empty key refreshes all three, and any other key refreshes none. mobileMissing is
     * recomputed on every call and is true only when the stored mobile is empty and the session
     * requires a mobile binding.
     */
    private void onPreferenceChanged(String key) {
        if (TextUtils.isEmpty(key)) {
            state.setName(UserSession.get(getActivity()).getName());
            state.setAvatar(UserSession.get(getActivity()).getAvatar());
            state.setMobile(UserSession.get(getActivity()).getMobile());
        } else if (key.equals("name")) {
            state.setName(UserSession.get(getActivity()).getName());
        } else if (key.equals("avatar")) {
            state.setAvatar(UserSession.get(getActivity()).getAvatar());
        } else if (key.equals("mobile")) {
            state.setMobile(UserSession.get(getActivity()).getMobile());
        }

        if (TextUtils.isEmpty(UserSession.get(getActivity()).getMobile())
                && UserSession.get(getActivity()).requiresMobileBinding()) {
            state.setMobileMissing(true);
        } else {
            state.setMobileMissing(false);
        }

        // State is attached to the binding only once; later updates reach the views through the
        // notifyPropertyChanged calls in the setters.
        if (ui.getState() == null) {
            ui.setState(state);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSession.get(this).unregisterListener(preferenceListener);
        if (authSubscription != null) {
            authSubscription.unsubscribe();
        }
    }

    /**
     * Static actions called from the layout. Each takes a Context and casts it to Activity or
     * UserCenterActivity where the action needs one.
     */
    public static class UserCenterNavigator {
        public static void showLogoutDialog(final Context context) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setMessage("是否退出当前账号?");
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logging out only clears the login flag in UserSession and closes this
                    // screen.
                    UserSession.get(context).setLoggedIn(false);
                    ((Activity) context).finish();
                }
            });

            builder.setNegativeButton("关闭", null);
            builder.show();
        }

        /**
         * Passing 0, 0 to overridePendingTransition turns off the transition animation when
         * ChangeAvatarActivity opens.
         */
        public static void openChangeAvatar(Context context) {
            new Navigator().start(context, ChangeAvatarActivity.class);
            ((Activity) context).overridePendingTransition(0, 0);
        }

        public static void openBindMobile(Context context) {
            // Opens the binding screen only when the stored mobile is not exactly 11 characters
            // long; with an 11-character number stored, the click does nothing.
            if (UserSession.get(context).getMobile().length() != 11) {
                new Navigator().start(context, BindMobileActivity.class);
            }
        }

        public static void openChangeNickName(Context context) {
            new Navigator().start(context, ChangeNickNameActivity.class);
        }

        public static void openChangePassword(Context context) {
            new Navigator().start(context, ChangePasswordActivity.class);
        }

        /**
         * mobileMissing comes from UserInfoState. When it is true, a toast says a phone must be
         * bound first and the user is routed to openBindMobile instead of the password screen.
         */
        public static void openChangePasswordOrBind(Context context, boolean mobileMissing) {
            if (mobileMissing) {
                ToastBuilder.make(context.getApplicationContext(), "当前账号需要绑定手机才能修改密码").show();
                openBindMobile(context);
            } else {
                openChangePassword(context);
            }
        }

        /**
         * Does nothing when QQ is already linked. The context has to be the UserCenterActivity
         * itself; otherwise the cast throws, the exception is swallowed and the click has no
         * effect.
         */
        public static void bindQqIfNeeded(Context context, boolean qqBound) {
            if (!qqBound) {
                try {
                    UserCenterActivity activity = (UserCenterActivity) context;
                    activity.bindQq();
                } catch (Exception ignored) {

                }
            }
        }

        /**
         * Same as bindQqIfNeeded, but for WeChat.
         */
        public static void bindWeChatIfNeeded(Context context, boolean weixinBound) {
            if (!weixinBound) {
                try {
                    UserCenterActivity activity = (UserCenterActivity) context;
                    activity.bindWeChat();
                } catch (Exception ignored) {

                }
            }
        }
    }

    private OauthHelper.OauthCallback oauthCallback;

    private void bindQq() {
        OauthHelper helper = new OauthHelper(this);
        // posterId 0 stands for QQ; onBindAothAccount and handleBindResult branch on the same
        // value.
        helper.authorize(this, 0, oauthCallback);
    }

    private void bindWeChat() {
        OauthHelper helper = new OauthHelper(this);
        // posterId 2 stands for WeChat, matching the case 2 branches in the handlers.
        helper.authorize(this, 2, oauthCallback);
    }

    /**
     * Bindable view model for the screen. Each setter stores its value and notifies the binding
     * with that property's id so the bound view refreshes.
     */
    public class UserInfoState extends BaseObservable {
        private boolean qqBound;
        private boolean weixinBound;
        private String avatar;
        private String name;
        private String mobile;
        private boolean mobileMissing;
        private boolean aothLoaded;

        {
            // Both linking flags start as true, so both accounts count as linked until
            // applyAothState reports otherwise; aothLoaded stays false until the first successful
            // fetch.
            qqBound = true;
            weixinBound = true;
            aothLoaded = false;
        }

        @Bindable
        public boolean isAothLoaded() {
            return aothLoaded;
        }

        public void setAothLoaded(boolean aothLoaded) {
            this.aothLoaded = aothLoaded;
            notifyPropertyChanged(71);
        }

        @Bindable
        public boolean isQqBound() {
            return qqBound;
        }

        public void setQqBound(boolean qqBound) {
            this.qqBound = qqBound;
            notifyPropertyChanged(76);
        }

        @Bindable
        public boolean isWeixinBound() {
            return weixinBound;
        }

        public void setWeixinBound(boolean weixinBound) {
            this.weixinBound = weixinBound;
            notifyPropertyChanged(95);
        }

        @Bindable
        public boolean isMobileMissing() {
            return mobileMissing;
        }

        public void setMobileMissing(boolean mobileMissing) {
            this.mobileMissing = mobileMissing;
            notifyPropertyChanged(57);
        }

        @Bindable
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
            notifyPropertyChanged(4);
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(54);
        }

        @Bindable
        public String getMobile() {
            // The bound view gets the masked form from PhoneMaskUtil, while the field keeps the
            // raw number.
            return PhoneMaskUtil.mask(mobile);
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
            notifyPropertyChanged(51);
        }
    }
}
