/*
 * Click handler that switches one answer TextView between shown and gone and toggles the matching
 * CheckBox, so the indicator follows the answer's state.
 */
package com.jalnotra.assistant.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

final class AnswerToggleListener implements View.OnClickListener {
    final TextView answerView;
    final CheckBox indicator;

    AnswerToggleListener(TextView textView, CheckBox checkBox) {
        this.answerView = textView;
        this.indicator = checkBox;
    }

    @Override
    public final void onClick(View view) {
        boolean visible = false;
        view = this.answerView;
        Intrinsics.checkExpressionValueIsNotNull(view, "answerTv");
        TextView textView = this.answerView;
        Intrinsics.checkExpressionValueIsNotNull(textView, "answerTv");
        if (textView.getVisibility() == 0) {
            visible = true;
        }
        // Shown (0, VISIBLE) becomes 8 (GONE), and anything else, including INVISIBLE, becomes
        // shown. The CheckBox is toggled without looking at it, so it only tracks the answer if
        // both start in matching states.
        view.setVisibility(visible ^ 1 != 0 ? 0 : 8);
        this.indicator.toggle();
    }
}
