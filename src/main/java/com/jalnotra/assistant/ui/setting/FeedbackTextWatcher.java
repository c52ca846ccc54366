/*
 * Keeps the send button of FeedbackAct enabled only while the feedback input holds at least one
 * character.
 */
package com.jalnotra.assistant.ui.setting;

import android.text.Editable;
import android.widget.TextView;

import com.velsavan.widget.text.SimpleTextWatcher;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTextWatcher extends SimpleTextWatcher {
    final FeedbackAct activity;

    @Override
    public void afterTextChanged(Editable s) {
        // Throws if the editable is null.
        Intrinsics.checkParameterIsNotNull((Object) s, "s");
        TextView sendView = FeedbackAct.access$getMBinding$p(this.activity).send;
        Intrinsics.checkExpressionValueIsNotNull(sendView, "mBinding.send");
        // For example, length 0 disables send and length 1 or more enables it; whitespace counts
        // as text.
        sendView.setEnabled(s.length() > 0);
    }

    FeedbackTextWatcher(FeedbackAct activity) {
        this.activity = activity;
    }

}
