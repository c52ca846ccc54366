/*
 * Builds the row in its constructor. It exposes only the field's text and hint, plus the end view,
 * which callers fill and wire themselves.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Input row of the account forms: the text field, and at its end the view of an action such as sending a code. */
public class InputView extends LinearLayout {
    private final EditText input;
    private final TextView checkView;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        checkView = new TextView(context);
        // Zero width with weight 1 lets the field take all the width the end view leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(checkView);
    }

    public TextView getCheckView() {
        return checkView;
    }

    public String getText() {
        // An empty field gives empty text.
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }
}
