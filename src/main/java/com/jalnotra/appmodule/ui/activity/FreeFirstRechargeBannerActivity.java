/*
 * Shows a static screen: onCreateActvity tints the status bar and binds the recharge banner
 * layout, with no data loading or handlers.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.FreeFirstRechargeBannerBinding;

public class FreeFirstRechargeBannerActivity extends AppMaterialActivity<FreeFirstRechargeBannerBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_free_first_recharge_banner);
    }
}
