/*
 * Shows four privilege images loaded from app assets into the layout's image views. The fourth
 * view reuses the second image file, so views 2 and 4 show the same picture.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActRebatePrivilegeBinding;

import org.welvalor.support.image.ImageLoader;

public class RebatePrivilegeActivity extends AppMaterialActivity<ActRebatePrivilegeBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_rebate_privilege);
        loadPrivilegeImages();
    }

    private void loadPrivilegeImages() {
        ImageLoader.load(ui.privilegeImage1, "asset:///ic_privilege_01.png");
        ImageLoader.load(ui.privilegeImage2, "asset:///ic_privilege_02.png");
        ImageLoader.load(ui.privilegeImage3, "asset:///ic_privilege_03.png");
        ImageLoader.load(ui.privilegeImage4, "asset:///ic_privilege_02.png");
    }
}
