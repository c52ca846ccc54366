/*
 * Keyboard action handler that starts a search in the activity when the search key is pressed.
 */
package com.jalnotra.assistant.ui.gift.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

    final GiftSearchAct activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the IME "search" action
        if(actionId == 3) {
            this.activity.performSearch();
            // Returning true consumes the action; any other action id returns false so the
            // keyboard handles it itself.
            return true;
        }
        return false;
    }

    EditorActionListener(GiftSearchAct activity) {
        this.activity = activity;
    }
}
