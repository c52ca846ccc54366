/*
 * Click handler held by MineFragment that finds the host activity on each click and puts a login
 * check before opening MyWalletAct.
 */
package com.jalnotra.assistant.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.ui.my.wallet.MyWalletAct;

// The total income is shown in the wallet.
final class TotalIncomeClickListener implements View.OnClickListener {
    final MineFragment fragment;

    TotalIncomeClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.requireActivity();
        // When requireLogin returns false, nothing is started; whatever it shows instead is up to
        // LoginUtils.
        if (!LoginUtils.requireLogin(activity)) {
            return;
        }
        activity.startActivity(new Intent(activity, MyWalletAct.class));
        // Called straight after startActivity so that the enter and exit animations apply to this
        // launch.
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
