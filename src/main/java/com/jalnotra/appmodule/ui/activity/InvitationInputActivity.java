/*
 * Shows the invite-code input layout under a transparent status bar, and opens and closes without
 * transition animations to match InvitationNavigator.openInviteInput.
 */
package com.jalnotra.appmodule.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.InvitationInputBinding;

public class InvitationInputActivity extends AppMaterialActivity<InvitationInputBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintColor(Color.TRANSPARENT);
        setDataBindingView(R.layout.act_invitation_input);
        initStatusBar();
    }

    private void initStatusBar() {
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation is replaced with none.
        overridePendingTransition(0, 0);
    }

}
