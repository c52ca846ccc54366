/*
 * Settings screen that links to help, feedback, contact, about and update checking. On each
 * resume, if AppConstants.hasNewVersion is set, the update item's text is restyled as a red
 * rounded badge. An update check shows a loading dialog and calls the server with the channel id.
 * The response clears the shared flag and sets it again only when UpdateDialog reports a newer
 * version, then shows the update dialog; otherwise it shows a toast. SettingsNavigator exposes
 * these actions statically for layout bindings.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppApplication;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.SettingsBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.update.JSONUpdate;
import com.jalnotra.appmodule.http.bean.update.UpdateData;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.ui.dialog.UpdateDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.util.DensityUtils;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends AppMaterialActivity<SettingsBinding> {

    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge styling is applied only while the flag is set; this method makes no change
        // when it is false.
        if(AppConstants.hasNewVersion){
            ui.itemUpdate.getTextView().setTextSize(12);
            ui.itemUpdate.getTextView().setText("新版本");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xffff0000);
            // Density conversion gives a 2 dp corner radius and 4 dp padding in pixels.
            drawable.setCornerRadius(DensityUtils.dp2px(this,2));
            int padding = DensityUtils.dp2px(this,4);
            ui.itemUpdate.getTextView().setPadding(padding,padding,padding,padding);
            ui.itemUpdate.getTextView().setBackgroundDrawable(drawable);
            ui.itemUpdate.getTextView().setTextColor(0xffffffff);
        }
    }

    private void requestUpdate() {
        loadingDialog.show(this);
        ((ApiService) RetrofitClient.of(ApiConfig.class).getService())
                .checkUpdate(AppApplication.getChannelId(), "exampleapp")
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                })
                .subscribe(this::onUpdateResult, this::onUpdateError);
    }

    private void onUpdateResult(JSONUpdate jsonUpdate) {
        handleUpdateResponse(jsonUpdate, null);
    }

    private void onUpdateError(Throwable e) {
        handleUpdateResponse(null, e);
    }

    private void handleUpdateResponse(JSONUpdate jsonUpdate, Throwable e) {
        loadingDialog.dismiss();
        // Cleared before the response is checked, so an error, a nonzero result or no newer
        // version all leave it false.
        AppConstants.hasNewVersion = false;
        if (jsonUpdate != null) {
            // An error or a nonzero result just dismisses the dialog with no message.
            if (jsonUpdate.getResult() == 0 && jsonUpdate.getData() != null) {
                UpdateData data = jsonUpdate.getData();
                // Only a version that UpdateDialog judges newer sets the flag and opens the update
                // dialog with the old version, new version, download URL and description.
                if (UpdateDialog.isNewVersion(this, data.getNewVersion())) {
                    AppConstants.hasNewVersion = true;
                    new UpdateDialog().show(this, data.getOldVersion(), data.getNewVersion(), data.getNewDownUrl(), data.getNewDes());
                } else {
                    ToastBuilder.make(this, "当前已是最新版本!").show();
                }
            }
        }
    }


    public static class SettingsNavigator {

        public static void openQuestions(Context context) {
            new Navigator().start(context, QuestionActivity.class);
        }

        public static void openFeedback(Context context) {
            // Feedback goes through startWithLogin, while the other screens open with a plain
            // start.
            new Navigator().startWithLogin(context, FeedbackActivity.class);
        }

        public static void openContactUs(Context context) {
            new Navigator().start(context, ConnectUsActivity.class);
        }

        /**
         * The update check runs only when the context is a SettingsActivity; any other context
         * does nothing.
         */
        public static void checkUpdate(Context context) {
            if (context instanceof SettingsActivity) {
                ((SettingsActivity) context).requestUpdate();
            }
        }

        public static void openAboutApp(Context context) {
            new Navigator().start(context, AboutAppActivity.class);
        }
    }
}
