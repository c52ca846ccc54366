/*
 * Receives the outcome of a third-party authorization started from UserProfileAct and drives its
 * loading indicator: shown on start, hidden on cancel or error. On completion, the platform and
 * returned data map go to the view model's bindThirdParty, and on error a failure toast is shown.
 */
package com.jalnotra.assistant.ui.my.profile;

import app.common.log.Logger;
import app.common.util.ToastKt;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ShareAuthListener implements UMAuthListener {
    /**
     * The one activity whose loading state and view model every callback here touches.
     */
    final UserProfileAct activity;

    ShareAuthListener(UserProfileAct userProfileAct) {
        this.activity = userProfileAct;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int i) {
        Intrinsics.checkParameterIsNotNull(platform, "platform");
        this.activity.hideLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
        Intrinsics.checkParameterIsNotNull(platform, "platform");
        Intrinsics.checkParameterIsNotNull(data, "data");
        String v = "UserProfileAct";
        String msg = "onComplete: 第三方登录返回数据=========================";
        // The same marker line is logged before and after the keys, so the key list is bracketed
        // in the log.
        Logger.log(v, msg);

        // Only the keys are logged; the values may hold access tokens.
        for (Map.Entry entry : data.entrySet()) {
            String key = (String) entry.getKey();
            msg = "onComplete: " + key;
            Logger.log(v, msg);
        }
        msg = "onComplete: 第三方登录返回数据=========================";
        Logger.log(v, msg);
        // Loading is not hidden here on completion, unlike cancel and error.
        UserProfileAct.getViewModel(this.activity)
                .bindThirdParty(platform, data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int i, Throwable t) {
        Intrinsics.checkParameterIsNotNull(platform, "platform");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // The toast is shown before loading is hidden.
        ToastKt.showToast$default(this.activity, "绑定失败", 0, 2, null);
        this.activity.hideLoading();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Intrinsics.checkParameterIsNotNull(platform, "platform");
        this.activity.showLoadingDialog();
    }
}
