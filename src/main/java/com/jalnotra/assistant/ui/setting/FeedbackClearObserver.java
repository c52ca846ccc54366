/*
 * Observer of the feedback result LiveData: on true it empties the input text and clears its
 * focus, and on false it does nothing.
 */
package com.jalnotra.assistant.ui.setting;

import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.Observer;

public final class FeedbackClearObserver<T> implements Observer<T> {
    final FeedbackAct activity;

    @Override
    public final void onChanged(T value) {
        // The value is cast to Boolean and unboxed, so a null emission throws.
        if ((Boolean) value) {
            EditText inputView = FeedbackAct.access$getMBinding$p(this.activity).input;
            Editable text = inputView.getText();
            text.clear();
            inputView.clearFocus();
        }

    }

    public FeedbackClearObserver(FeedbackAct activity) {
        this.activity = activity;
    }
}
