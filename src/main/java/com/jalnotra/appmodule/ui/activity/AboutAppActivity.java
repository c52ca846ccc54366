/*
 * Shows the app's version line, and lets repeated logo taps copy the push registration id to the
 * clipboard. onCreateActvity sets the status bar tint and the layout before calling initViews,
 * which reads the binding in ui. initViews builds the version text once, places it in a bound
 * VersionInfo, and attaches the tap counter. onActivityResult passes each result to a new
 * OauthHelper.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppApplication;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.AboutAppBinding;
import com.umeng.message.UmengRegistrar;

import org.oauth.OauthHelper;
import org.welvalor.support.widget.ToastBuilder;

public class AboutAppActivity extends AppMaterialActivity<AboutAppBinding> {

    /**
     * Counts logo taps for the life of the activity and is never reset, so once it reaches 10
     * every later tap copies again.
     */
    private int clickCount = 0;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_about_app);
        initViews();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OauthHelper helper = new OauthHelper(this);
        helper.onActivityResult(this, requestCode, resultCode, data);
    }

    private void initViews() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            // Example: label "App", versionName "1.2" and channel 7 give "AppV1.2.7", then a line
            // break and RELEASE.
            String text = (String) pm.getApplicationLabel(pm.getApplicationInfo(getPackageName(), 0))
                    + "V" + info.versionName
                    + "." + AppApplication.getChannelId()
                    + "\r\nRELEASE";
            // A VersionInfo is created only when none is bound yet, so one already on the binding
            // is kept.
            if (ui.getVersionInfo() == null) {
                VersionInfo versionInfo = new VersionInfo();
                versionInfo.setVersion(text);
                ui.setVersionInfo(versionInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup only the stack trace is printed; no version is set, and the tap
            // listener below is still attached.
            e.printStackTrace();
        }

        // after ten taps the push registration id is copied to the clipboard
        this.ui.logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before the increment, so taps one to ten only count and the first
                // copy happens on the eleventh tap.
                if (clickCount >= 10) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(UmengRegistrar.getRegistrationId(getApplicationContext()));
                    ToastBuilder.make(v.getContext(), "设备复制成功" + UmengRegistrar.getRegistrationId(getApplicationContext())).show();
                }
                clickCount++;
            }
        });
    }

    public class VersionInfo extends BaseObservable {
        private String version = "";

        @Bindable
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
            this.notifyPropertyChanged(3);
        }
    }

}
