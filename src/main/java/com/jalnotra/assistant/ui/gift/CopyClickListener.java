/*
 * Copies the gift code shown by GiftSuccessDialog to the clipboard when its copy button is tapped,
 * with the dialog's host activity as the context.
 */
package com.jalnotra.assistant.ui.gift;

import android.view.View;

import app.common.SupportActions;
import kotlin.jvm.internal.Intrinsics;

final class CopyClickListener implements View.OnClickListener {
    final String $giftCode;
    final GiftSuccessDialog dialog;

    CopyClickListener(GiftSuccessDialog giftSuccessDialog, String str) {
        this.dialog = giftSuccessDialog;
        this.$giftCode = str;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.FragmentActivity activity = this.dialog.getActivity();
        // A dialog no longer attached to an activity, or a null code below, throws here rather
        // than copying nothing.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        String str = this.$giftCode;
        if (str != null) {
            SupportActions.copyToClipboard(activity, str);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
