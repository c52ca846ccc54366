/*
 * Finds the single nickname InputView under the root and exposes it as a final field, which is
 * null if the layout lacks that id.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.InputView;

public class ChangeNickNameBinding extends PlainBinding {
    public final InputView nickNameInput;

    public ChangeNickNameBinding(View root) {
        super(root);
        nickNameInput = root.findViewById(R.id.nick_name_input);
    }
}
