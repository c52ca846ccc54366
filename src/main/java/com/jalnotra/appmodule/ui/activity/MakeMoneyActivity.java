/*
 * Shows a static screen: it tints the status bar and binds the act_make_money layout, with no
 * listeners or requests.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActMakeMoneyBinding;

public class MakeMoneyActivity extends AppMaterialActivity<ActMakeMoneyBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_make_money);
    }

}
