/*
 * Gives the invitation screen its code input and submit button, found once under root, and keeps
 * an InviteViewModel that setModel stores and getModel returns.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.InvitationActivity;

public class InvitationBinding extends PlainBinding {
    public final EditText inviteCodeInput;
    public final TextView submitButton;
    /**
     * Null until setModel is called; nothing here copies it into the views.
     */
    private InvitationActivity.InviteViewModel model;

    public InvitationBinding(View root) {
        super(root);
        inviteCodeInput = root.findViewById(R.id.invite_code_input);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public void setModel(InvitationActivity.InviteViewModel model) {
        this.model = model;
    }

    public InvitationActivity.InviteViewModel getModel() {
        return model;
    }
}
