/*
 * Keyboard action handler that runs the activity's search when the search key on the soft keyboard
 * is pressed.
 */
package com.jalnotra.assistant.ui.game.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the keyboard's search action
        if (actionId == 3) {
            this.activity.performSearch();
            // Returning true consumes the action. Any other action id returns false, so the text
            // view applies its default handling.
            return true;
        } else {
            return false;
        }
    }

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }
}
