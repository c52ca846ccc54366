/*
 * Shows a dialog with a gift code and a copy button: newInstance stores the code in the arguments
 * bundle, onViewCreated reads it back into the text view and hands it to CopyClickListener, which
 * copies it on tap.
 */
package com.jalnotra.assistant.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnotra.assistant.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class GiftSuccessDialog extends androidx.fragment.app.DialogFragment {

    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_take_gift_success, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog has no title bar and uses the
        // AppCompat alert dialog theme.
        setStyle(1, R.style.Theme_AppCompat_Dialog_Alert);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView giftCodeText = (TextView) view.findViewById(R.id.gift_code);
        Bundle args = getArguments();
        // A null bundle from getArguments() ends in an exception rather than an empty dialog.
        if (args == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The code can still be null if the key is missing; it is shown as is and only checked
        // when the copy button is tapped.
        String giftCode = args.getString("GIFT_CODE");
        Intrinsics.checkExpressionValueIsNotNull(giftCodeText, "giftCodeText");
        giftCodeText.setText(giftCode);
        ((Button) view.findViewById(R.id.copy)).setOnClickListener(new CopyClickListener(this, giftCode));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Rejects a null code and stores it under GIFT_CODE, the key onViewCreated reads back;
         * fragment arguments, unlike constructor fields, are restored when the system recreates
         * the dialog.
         */
        public final GiftSuccessDialog newInstance(String str) {
            Intrinsics.checkParameterIsNotNull(str, "giftCode");
            GiftSuccessDialog giftSuccessDialog = new GiftSuccessDialog();
            Bundle bundle = new Bundle();
            bundle.putString("GIFT_CODE", str);
            giftSuccessDialog.setArguments(bundle);
            return giftSuccessDialog;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
