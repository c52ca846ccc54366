/*
 * Finds the mobile, code and password InputViews and the submit button once in the given root and
 * exposes them as public final fields. A view absent from the layout leaves its field null.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.InputView;

public class ActMissPasswordBinding extends PlainBinding {
    public final InputView codeInput;
    public final InputView mobileInput;
    public final InputView passwordInput;
    public final TextView submitButton;

    public ActMissPasswordBinding(View root) {
        super(root);
        codeInput = root.findViewById(R.id.code_input);
        mobileInput = root.findViewById(R.id.mobile_input);
        passwordInput = root.findViewById(R.id.password_input);
        submitButton = root.findViewById(R.id.submit_button);
    }
}
