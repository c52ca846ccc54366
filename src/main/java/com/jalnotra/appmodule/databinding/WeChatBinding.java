/*
 * Collects the WeChat screen's code input, exchange button, QR code view and save-QR button once
 * from root; any id absent from the layout leaves its field null.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.EditText;

import com.jalnotra.appmodule.R;

public class WeChatBinding extends PlainBinding {
    public final EditText codeInput;
    public final View exchangeButton;
    public final View qrCodeView;
    public final View saveQrButton;

    public WeChatBinding(View root) {
        super(root);
        codeInput = root.findViewById(R.id.code_input);
        exchangeButton = root.findViewById(R.id.exchange_button);
        qrCodeView = root.findViewById(R.id.qr_code_view);
        saveQrButton = root.findViewById(R.id.save_qr_button);
    }
}
