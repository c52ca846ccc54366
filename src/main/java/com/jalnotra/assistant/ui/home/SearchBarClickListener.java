/*
 * Click handler for the home search bar that opens the search screen and passes along the text
 * currently shown in the bar.
 */
package com.jalnotra.assistant.ui.home;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.assistant.ui.game.search.SearchActivity;

import app.common.ViewIds;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

final class SearchBarClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        SearchActivity.Companion companion = SearchActivity.Companion;
        FragmentActivity fragmentActivity = fragment.getActivity();
        // A fragment with no activity throws a NullPointerException here, so the search screen is
        // never started.
        if (fragmentActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
        TextView textView = (TextView) fragment.requireView().findViewById(ViewIds.search_bar);
        Intrinsics.checkExpressionValueIsNotNull(textView, "search_bar");
        // The text is turned into a String before the call, so the search screen receives plain
        // text rather than the live view content.
        String string = textView.getText().toString();
        companion.start(fragmentActivity, string);
    }

    SearchBarClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;
}
