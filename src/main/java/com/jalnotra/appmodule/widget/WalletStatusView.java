/*
 * Only status 0 leaves the view enabled. setTime joins the two times as given with a spaced dash,
 * so a and b show as a - b.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** State of a wallet voucher with the times it was got and runs out. */
public class WalletStatusView extends TextView {
    public WalletStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        setEnabled(status == 0);
    }

    public void setTime(String gotTime, String expiredTime) {
        setText(gotTime + " - " + expiredTime);
    }
}
