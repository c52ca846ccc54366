/*
 * Coordinates a runtime storage permission and a gallery pick around one stored callback.
 * setCallback is the entry point. openGallery runs either at once or later from
 * onPermissionsGranted, and the picked image comes back through onActivityResult to the callback.
 * The callback field is the only shared state; denial and release both clear it, so any later
 * result is dropped.
 */
package com.jalnotra.assistant.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Picks one image from the gallery for the given activity. Setting a callback starts the pick,
 * asking for the storage permission first when it is missing; the chosen image's Uri is handed to
 * the callback. The activity forwards its results and permission answers here.
 */
public final class PhotoPicker {
    /**
     * Request codes for the pick and the permission request; onActivityResult and the permission
     * callbacks ignore every other code.
     */
    private static final int REQUEST_PICK = 0x50;
    private static final int REQUEST_PERMISSION = 0x51;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Activity activity;
    private Function1<? super Uri, ?> callback;

    public PhotoPicker(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final void setCallback(Function1<? super Uri, ?> callback) {
        this.callback = callback;
        if (EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
            openGallery();
        } else {
            // The string is the rationale that EasyPermissions shows; the user's answer returns
            // through onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(activity, "选择头像需要读取相册的权限", REQUEST_PERMISSION, PERMISSIONS);
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests pass through untouched.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The callback is null after a denial or release, so a late result is dropped. A
        // successful pick does not clear it, so it stays until it is replaced.
        if (callback != null) {
            callback.invoke(data.getData());
        }
    }

    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSION) {
            openGallery();
        }
    }

    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSION) {
            callback = null;
        }
    }

    public final void release() {
        callback = null;
    }
}
