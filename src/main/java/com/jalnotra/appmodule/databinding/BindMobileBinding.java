/*
 * Collects the mobile input, the code input and the bind button under one root as final fields.
 * bindButton is a plain View, so without a cast it supports only generic View handling such as
 * clicks.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.InputView;

public class BindMobileBinding extends PlainBinding {
    public final View bindButton;
    public final InputView codeInput;
    public final InputView mobileInput;

    public BindMobileBinding(View root) {
        super(root);
        bindButton = root.findViewById(R.id.bind_button);
        codeInput = root.findViewById(R.id.code_input);
        mobileInput = root.findViewById(R.id.mobile_input);
    }
}
