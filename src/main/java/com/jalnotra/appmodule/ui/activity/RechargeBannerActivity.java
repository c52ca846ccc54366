/*
 * Screen that sets the dark primary status-bar tint and shows the act_recharge_banner layout; all
 * of its content comes from that layout.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActRechargeBannerBinding;

public class RechargeBannerActivity extends AppMaterialActivity<ActRechargeBannerBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_recharge_banner);
    }


}
