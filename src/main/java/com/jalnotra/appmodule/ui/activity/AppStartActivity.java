/*
 * Runs the splash screen. If the task is only brought to the front, it finishes at once. Otherwise
 * it clears a stale login flag, copies the splash ad settings from UserSession into the bound
 * StartConfig, and starts a countdown that leads to the home page. Skip and ad taps cancel the
 * shared timer before leaving, and every way out calls finish.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Intent;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.AppStartBinding;
import com.jalnotra.appmodule.user.UserSession;

public class AppStartActivity extends AppMaterialActivity<AppStartBinding> {

    /**
     * Total countdown in milliseconds: 5000 when both an ad image and an ad app id are stored,
     * otherwise 3000.
     */
    private int delayMillis = 3000;
    private StartConfig config = new StartConfig();
    private boolean hasAdConfig = false;
    /**
     * Created in startCountdown; the click handlers call cancel on it.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {

        // When the activity is only brought to the front of an existing task, it closes without
        // inflating any layout.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else

        {
            if (UserSession.get(this).isFullscreenSplash()) {
            }

            // A logged-in flag with no token is cleared, so the user is treated as logged out from
            // here on.
            if (UserSession.get(this).isLoggedIn() && TextUtils.isEmpty(UserSession.get(this).getToken())) {
                UserSession.get(this).setLoggedIn(false);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setDataBindingView(R.layout.act_app_start);
            setStatusBarTintColor(Color.TRANSPARENT);
            // Looks in the decor view for a view with id dark_status_bar and, if one is found,
            // makes its background transparent for the fullscreen splash.
            ViewGroup vp = (ViewGroup) getWindow().getDecorView();
            if (vp != null) {
                if (vp.findViewById(R.id.dark_status_bar) != null) {
                    vp.findViewById(R.id.dark_status_bar).setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // The 5-second countdown and the stored ad image need both the image and the app id to
            // be non-empty; otherwise the ad URL is set to blank.
            if (!TextUtils.isEmpty(UserSession.get(this).getSplashAdImage())
                    && !TextUtils.isEmpty(UserSession.get(this).getSplashAdAppId())) {
                config.setShowAd(true);
                delayMillis = 5000;
                config.setAdUrl(UserSession.get(this).getSplashAdImage());
                hasAdConfig = true;
            } else {
                delayMillis = 3000;
                config.setShowAd(true);
                config.setAdUrl("");
                hasAdConfig = true;
            }
            ui.setConfig(config);
            startCountdown();
        }


    }

    private void startCountdown() {
        // Both branches above set hasAdConfig, so these three listeners are attached whenever
        // onCreateActvity gets this far.
        if (hasAdConfig) {
            this.ui.countdownText.setOnClickListener(this::onSkipClicked);
            this.ui.adView.setOnClickListener(this::onAdClicked);
            this.ui.skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    countDownTimer.cancel();
                    openHome();
                }
            });
        }
        // Ticks every 1000 ms. With 5000 ms the text shows the remaining milliseconds divided by
        // 1000 (about 5, then 4, and so on), and onFinish shows 0 and opens home.
        countDownTimer = new SplashCountDown(delayMillis, 1000);
        countDownTimer.start();
    }

    final void onSkipClicked(final View v) {
        this.countDownTimer.cancel();
        openHome();
    }

    /**
     * The stored splash ad URL takes priority and opens a web page. Without it, the ad app id
     * opens the game page, but only if the id parses as an int. With neither, the app goes home.
     */
    final void onAdClicked(final View v) {
        this.countDownTimer.cancel();
        String adUrl = UserSession.get(getActivity()).getSplashAdAppId();
        if (!TextUtils.isEmpty(UserSession.get(getActivity()).getSplashAdUrl())) {
            try {
                new Navigator()
                        .put("InetntTitleName", "活动详情")
                        .put("IntentUrl", UserSession.get(getActivity()).getSplashAdUrl())
                        .start(this, CampaignWebForAdActivity.class);
            } catch (Exception ex) {
                // If starting the web page throws, the home page opens instead.
                new Navigator()
                        .start(getActivity(), HomePageActivity.class);
            }
            finish();
        } else if (!TextUtils.isEmpty(adUrl)) {
            try {
                // The parse only tests the id; the string itself is passed on. For example, "123"
                // opens the game page, while "abc" falls through to home.
                Integer.parseInt(adUrl);
                new Navigator()
                        .put("IntentAppId", adUrl)
                        .start(getActivity(), GameInfoForAdvActivity.class);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                new Navigator()
                        .start(getActivity(), HomePageActivity.class);
            }
            finish();
        } else {
            openHome();
        }
    }

    private void openHome() {
        new Navigator().start(getActivity(), HomePageActivity.class);
        finish();
    }

    /**
     * Back is ignored, so the splash can be left only through the countdown, skip or ad taps.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    public class StartConfig extends BaseObservable {
        private boolean showAd;
        private String adUrl;
        private float scale = 2.575f;

        @Bindable
        public boolean getShowAd() {
            return showAd;
        }

        public void setShowAd(boolean showAd) {
            this.showAd = showAd;
            this.notifyPropertyChanged(70);
        }

        @Bindable
        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
            this.notifyPropertyChanged(41);
        }

        @Bindable
        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
            this.notifyPropertyChanged(58);
        }
    }

    private class SplashCountDown extends CountDownTimer {

        public SplashCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ui.countdownText.setText("剩余" + (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            ui.countdownText.setText("剩余0秒");
            openHome();
        }
    }

}
