/*
 * On a tap of the mobile row, calls the support hotline through the dialog's host activity, and
 * throws NullPointerException if the dialog is no longer attached to one.
 */
package com.jalnotra.assistant.ui.service;

import android.view.View;

import app.common.SupportActions;

import androidx.fragment.app.FragmentActivity;

final class MobileClickListener implements View.OnClickListener {
    final ServiceDialog dialog;

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = dialog.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        SupportActions.callSupportHotline(activity);
    }

    MobileClickListener(ServiceDialog dialog) {
        this.dialog = dialog;
    }
}
