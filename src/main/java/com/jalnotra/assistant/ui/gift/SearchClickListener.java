/*
 * Opens the gift search screen from GiftFragment's search button, using the fragment's host
 * activity; if the fragment is no longer attached, the click throws instead of launching.
 */
package com.jalnotra.assistant.ui.gift;

import android.view.View;

import com.jalnotra.assistant.ui.gift.search.GiftSearchAct;

import kotlin.jvm.internal.Intrinsics;

final class SearchClickListener implements View.OnClickListener {
    final GiftFragment fragment;

    SearchClickListener(GiftFragment giftFragment) {
        this.fragment = giftFragment;
    }

    @Override
    public final void onClick(View view) {
        GiftSearchAct.Launcher launcher = GiftSearchAct.Launcher;
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        launcher.start(activity);
    }
}
