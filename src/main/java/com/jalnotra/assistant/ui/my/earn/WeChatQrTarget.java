/*
 * Receives the file Glide downloads for the QR code. On success it logs the file's path and passes
 * the file to FollowWeChatAct.saveQrFile, which closes the loading dialog and copies it. On
 * failure it closes the loading dialog itself and shows a failure toast.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.graphics.drawable.Drawable;

import app.common.log.Logger;
import app.common.util.ToastKt;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class WeChatQrTarget extends SimpleTarget<File> {
    final FollowWeChatAct activity;

    WeChatQrTarget(FollowWeChatAct followWeChatAct) {
        this.activity = followWeChatAct;
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {
        Intrinsics.checkParameterIsNotNull(file, "resource");
        Logger.debug("FollowWeChatAct", "onResourceReady: " + file.getAbsolutePath());
        FollowWeChatAct.saveQrFile(this.activity, file);
    }

    // Load failed.
    @Override
    public void onLoadFailed(Drawable drawable) {
        this.activity.hideLoading();
        ToastKt.showToast$default(this.activity, "保存失败", 0, 2, null);
    }
}
