/*
 * Gives activities a loading dialog and short toasts. setLoading maps a boolean onto
 * showLoadingDialog or hideLoading. hideLoading looks for the dialog by the fragment tag
 * "LOAD_INDICATE_DIALOG", and subclasses can override isCancelable to keep users from dismissing
 * it.
 */
package com.jalnotra.assistant.ui.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.util.ToastKt;

import com.jalnotra.assistant.ui.LoadingDialogFragment;
import com.jalnotra.assistant.ui.PageMarker;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"Registered"})
public class LoadingActivity extends ExitableActivity implements PageMarker, LoadingDialogFragment.Callback {

    public final void setLoading(boolean loading) {
        if (loading) {
            this.showLoadingDialog();
        } else {
            this.hideLoading();
        }
    }

    public void showToast(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        ToastKt.showToast$default(this, msg, 0, 2, (Object) null);
    }

    public void hideLoading() {
        // Nothing happens if no fragment has this tag or if that fragment is not a
        // LoadingDialogFragment.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("LOAD_INDICATE_DIALOG");
        if (fragment != null) {
            if (fragment instanceof LoadingDialogFragment) {
                ((LoadingDialogFragment) fragment).dismissDialog();
            }
        }

    }

    // Each call creates and shows a new dialog instance without checking whether one is already
    // showing.
    public void showLoadingDialog() {
        LoadingDialogFragment dialog = LoadingDialogFragment.Companion.newInstance();
        // With the default of true, the user can dismiss the dialog without waiting for
        // hideLoading.
        dialog.setCancelable(this.isCancelable());
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        dialog.show(fragmentManager);
    }

    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // No action on dismissal; the parameter is only checked for null.
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
    }

}
