/*
 * Gathers the old and new password InputViews and a TextView submit button from one root. The
 * binding itself neither compares nor validates the two inputs.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.InputView;

public class ChangePasswordBinding extends PlainBinding {
    public final InputView newPasswordInput;
    public final InputView oldPasswordInput;
    public final TextView submitButton;

    public ChangePasswordBinding(View root) {
        super(root);
        // The lookups are independent of each other, so their order does not matter.
        newPasswordInput = root.findViewById(R.id.new_password_input);
        oldPasswordInput = root.findViewById(R.id.old_password_input);
        submitButton = root.findViewById(R.id.submit_button);
    }
}
