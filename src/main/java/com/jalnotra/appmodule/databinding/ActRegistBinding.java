/*
 * Resolves a form's mobile, code and password InputViews, its two buttons and its BackTitleBar
 * from one root in a single constructor pass.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.BackTitleBar;
import com.jalnotra.appmodule.widget.InputView;

public class ActRegistBinding extends PlainBinding {
    /**
     * Typed only as View, so without a cast it offers click and visibility handling but no text
     * access.
     */
    public final View btnRegist;
    public final InputView codeInput;
    public final InputView confirmPasswordInput;
    public final InputView inputCode;
    public final InputView inputMobile;
    public final InputView mobileInput;
    public final InputView passwordInput;
    public final TextView submitButton;
    public final BackTitleBar titleBar;

    public ActRegistBinding(View root) {
        super(root);
        // codeInput and inputCode, like mobileInput and inputMobile, come from distinct ids, so
        // they are separate references, each null where the layout lacks its id.
        btnRegist = root.findViewById(R.id.btn_regist);
        codeInput = root.findViewById(R.id.code_input);
        confirmPasswordInput = root.findViewById(R.id.confirm_password_input);
        inputCode = root.findViewById(R.id.input_code);
        inputMobile = root.findViewById(R.id.input_mobile);
        mobileInput = root.findViewById(R.id.mobile_input);
        passwordInput = root.findViewById(R.id.password_input);
        // submitButton is a TextView while btnRegist is a plain View, so only submitButton's text
        // can be set through this binding.
        submitButton = root.findViewById(R.id.submit_button);
        titleBar = root.findViewById(R.id.title_bar);
    }
}
