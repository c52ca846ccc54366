/*
 * Collects the login screen's views once from root: account and password inputs, the saved-account
 * list with its dropdown arrow, and the register, QQ and WeChat buttons.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.ListView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.InputView;

public class LoginBinding extends PlainBinding {
    public final InputView accountInput;
    public final ListView accountListView;
    public final View dropdownArrow;
    public final InputView passwordInput;
    public final View qqButton;
    public final View registerButton;
    public final View wechatButton;

    /**
     * A view missing from the layout leaves its field null, and a view of another type fails the
     * cast that findViewById makes on assignment.
     */
    public LoginBinding(View root) {
        super(root);
        accountInput = root.findViewById(R.id.account_input);
        accountListView = root.findViewById(R.id.account_list_view);
        dropdownArrow = root.findViewById(R.id.dropdown_arrow);
        passwordInput = root.findViewById(R.id.password_input);
        qqButton = root.findViewById(R.id.qq_button);
        registerButton = root.findViewById(R.id.register_button);
        wechatButton = root.findViewById(R.id.wechat_button);
    }
}
