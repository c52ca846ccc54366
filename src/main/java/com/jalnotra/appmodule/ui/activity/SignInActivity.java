/*
 * Shows the daily sign-in screen and submits a sign-in for the logged-in user. On create,
 * loadSignState fetches the current sign info, and the sign button calls submitSignIn. Both first
 * check the session and send a logged-out user to LoginActivity instead of making a request. Both
 * requests run on the io scheduler, deliver on the main thread and stop at DESTROY. Both end in
 * handleSignResponse, whose isLoad flag chooses between updating the status layout (load) and
 * showing a reward dialog or toast (submit).
 */
package com.jalnotra.appmodule.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.SignInBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.sign.JSONSign;
import com.jalnotra.appmodule.http.bean.sign.SignData;
import com.jalnotra.appmodule.http.bean.testgame.TestMoney;
import com.jalnotra.appmodule.ui.dialog.RewardDialog;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.ParamSigner;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.image.ImageLoader;
import org.welvalor.support.util.DensityUtils;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInActivity extends AppMaterialActivity<SignInBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_sign_in);
        // Listeners are bound before the first load so the status layout can already retry it if
        // that load fails.
        bindListeners();
        loadSignState();
    }

    private void onRetryClick(View v) {
        loadSignState();
    }

    private void bindListeners() {
        // Tapping the status layout reruns the whole load, including the login check.
        ui.statusLayout.setOnClickListener(v -> onRetryClick(v));
        ui.signButton.setOnClickListener(v -> onSignClick(v));
    }

    private void onSignClick(View v) {
        //构造签到请求参数
        submitSignIn();
    }

    private void submitSignIn() {
        boolean result = UserSession.getInstance(this).isLoggedIn();
        if (!result) {
            Navigator navigator = new Navigator();
            navigator.navigate(this, LoginActivity.class);
        } else {
            String userid = UserSession.getInstance(this).getUserId();
            String sessionid = UserSession.getInstance(this).getSessionId();

            Map<String, String> params = new HashMap<>();
            params.put("userid", userid);
            params.put("sessionid", sessionid);

            // Only the submit request is signed, and the map returned by ParamSigner replaces the
            // original; the load request passes the raw ids instead.
            params = ParamSigner.sign(params);

            ApiService api = (ApiService) RetrofitClient.create(ApiConfig.class).getApi();
            api.signIn(params)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onSignSuccess, this::onSignFailure);
        }
    }

    private void onSignSuccess(JSONSign jsonSign) {
        handleSignResponse(jsonSign, null, false);
    }

    private void onSignFailure(Throwable e) {
        handleSignResponse(null, e, false);
    }

    private void loadSignState() {
        // Status is reset to 0 before each load, including retries; handleSignResponse later moves
        // it to 3 on success or 2 on any failure.
        ui.statusLayout.setStatus(0);

        boolean result = UserSession.getInstance(this).isLoggedIn();
        if (!result) {
            Navigator navigator = new Navigator();
            navigator.navigate(this, LoginActivity.class);
        } else {
            String userid = UserSession.getInstance(this).getUserId();
            String sessionid = UserSession.getInstance(this).getSessionId();
            ApiService api = (ApiService) RetrofitClient.create(ApiConfig.class).getApi();
            api.getSignInfo(userid, sessionid)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onLoadSignSuccess, this::onLoadSignFailure);
        }
    }

    private void onLoadSignSuccess(JSONSign jsonSign) {
        handleSignResponse(jsonSign, null, true);
    }

    private void onLoadSignFailure(Throwable throwable) {
        handleSignResponse(null, throwable, true);
    }

    /**
     * Result 0 with non-null data counts as success. Result 1037 is treated as an expired login on
     * both paths: it clears the session flag, toasts and opens LoginActivity. Any other result, or
     * a null response from a failed request, sets status 2 when loading or shows a toast when
     * submitting.
     */
    private void handleSignResponse(JSONSign jsonSign, Throwable e, boolean isLoad) {
        if (jsonSign != null) {
            if (jsonSign.getResult() == 0 && jsonSign.getData() != null) {
                if (isLoad) {
                    ui.statusLayout.setStatus(3);
                } else {
                    RewardDialog rewardDialog = new RewardDialog(this);
                    // The reward number is appended to an empty string so it can be passed as
                    // text.
                    rewardDialog.setReward(jsonSign.getData().getGive_ptb() + "").show();
                    // A successful submit sets this shared static flag so other code reading
                    // AppConstants can see that the sign state changed.
                    AppConstants.signStateChanged = true;
                }
                // After a submit isLoad is false, so showSignData only refreshes the day count and
                // the button, not the try-game section.
                showSignData(jsonSign.getData(), isLoad);
            } else if (jsonSign.getResult() == 1037) {
                //用户身份信息失效
                if (isLoad) {
                    ui.statusLayout.setStatus(2);
                }
                UserSession.getInstance(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                Navigator navigator = new Navigator();
                navigator.navigate(this, LoginActivity.class);
            } else {
                if (isLoad) {
                    ui.statusLayout.setStatus(2);
                } else {
                    ToastBuilder.make(SignInActivity.this, jsonSign.getError()).show();
                }
            }
        } else {
            if (isLoad) {
                ui.statusLayout.setStatus(2);
            } else {
                ToastBuilder.make(SignInActivity.this, "服务器连接失败!").show();
            }
        }
    }

    private void showTryGames(SignData signData) {
        // When the try-game list is null or empty, both the header and the layout are hidden.
        if (signData.getTryitoutgame() != null && signData.getTryitoutgame().size() > 0) {
            List<TestMoney> moneyList = signData.getIntroduce();
            // Sums the first four entries of the introduce list, so that list must hold at least
            // four; for values 1, 2, 0.5 and 1 the label reads +4.5.
            float money = moneyList.get(0).getValue() + moneyList.get(1).getValue() + moneyList.get(2).getValue() + moneyList.get(3).getValue();
            ui.tryRewardText.setText("+" + money);
            // Only the first try-game entry is shown, cast to DownData for its picture, name and
            // description.
            ImageLoader.load(ui.tryGameIcon, ((DownData) signData.getTryitoutgame().get(0)).getPic());
            ui.tryGameTitle.setHtmlText("试玩 <font color=\"#ff8200\">" + ((DownData) signData.getTryitoutgame().get(0)).getGame() + "</font>");
            ui.tryGameDesc.setText(((DownData) signData.getTryitoutgame().get(0)).getInstru());
        } else {
            ui.tryGameHeader.setVisibility(View.GONE);
            ui.tryGameLayout.setVisibility(View.GONE);
        }
    }

    private void showSignData(SignData signData, boolean isLoad) {
        ui.signDaysView.setSignInDay(signData.getContinuation_days());
        // Any nonzero had_signed value locks the button: it is relabelled, disabled and given a
        // gray background with 21dp rounded corners.
        if (signData.getHad_signed() != 0) {
            ui.signButton.setText("已签到");
            ui.signButton.setEnabled(false);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.GRAY);
            bg.setCornerRadius(DensityUtils.dpToPx(this, 21.0F));
            // setBackground needs API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ui.signButton.setBackground(bg);
            } else {
                ui.signButton.setBackgroundDrawable(bg);
            }
        }
        if (isLoad) {
            // Each profile reward view is hidden only when its flag equals exactly 1, and only on
            // the load path.
            if (signData.getHide_perfection_account_award() == 1) {
                findViewById(R.id.m_update_user_info_view).setVisibility(View.GONE);
            }
            if (signData.getHide_perfection_head_picture_award() == 1) {
                findViewById(R.id.m_update_user_avatar_view).setVisibility(View.GONE);
            }
            if (signData.getExtra_incoming_invit() > 0) {
            }
            //填充签到页面试玩的游戏,人物等内容
            showTryGames(signData);
        }
    }
}
