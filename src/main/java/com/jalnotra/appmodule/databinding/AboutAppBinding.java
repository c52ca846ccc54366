/*
 * Holds the logo view of the about screen, found once by id, and the VersionInfo the screen sets.
 * The setter only stores the value and redraws nothing.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.AboutAppActivity;

public class AboutAppBinding extends PlainBinding {
    public final View logoView;
    private AboutAppActivity.VersionInfo versionInfo;

    public AboutAppBinding(View root) {
        super(root);
        logoView = root.findViewById(R.id.logo_view);
    }

    public void setVersionInfo(AboutAppActivity.VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public AboutAppActivity.VersionInfo getVersionInfo() {
        return versionInfo;
    }
}
