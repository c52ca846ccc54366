/*
 * Styles a rank label: it writes the number as text and gives the top three ranks white text on
 * their own background drawable.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnotra.assistant.R;

public final class RankStyler {
    public static final void setRankStyle(TextView textView, int i) {
        Context context = textView.getContext();
        textView.setText(String.valueOf(i));
        // Every branch sets both the text color and the background, so a reused view that once
        // showed a top rank is reset. For example, a rank of 5, 0 or a negative number falls to
        // the default case, which clears the background and uses the primary text color.
        switch (i) {
            case 1:
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setBackgroundResource(R.drawable.bg_player_rank_1);
                return;
            case 2:
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setBackgroundResource(R.drawable.bg_player_rank_2);
                return;
            case 3:
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setBackgroundResource(R.drawable.bg_player_rank_3);
                return;
            default:
                textView.setBackgroundDrawable(null);
                textView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
                return;
        }
    }
}
