/*
 * Resolves an ad view, a countdown TextView and a skip view under the root. It also stores an
 * AppStartActivity.StartConfig passed in through setConfig.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.AppStartActivity;

public class AppStartBinding extends PlainBinding {
    public final View adView;
    public final TextView countdownText;
    public final View skipView;
    private AppStartActivity.StartConfig config;

    public AppStartBinding(View root) {
        super(root);
        adView = root.findViewById(R.id.ad_view);
        countdownText = root.findViewById(R.id.countdown_text);
        skipView = root.findViewById(R.id.skip_view);
    }

    /**
     * There is only a setter, so the stored config cannot be read back through this binding from
     * outside the class.
     */
    public void setConfig(AppStartActivity.StartConfig config) {
        this.config = config;
    }
}
