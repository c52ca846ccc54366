/*
 * Static FAQ screen: inflates act_faq under the toolbar base activity and adds no behaviour of its
 * own.
 */
package com.jalnotra.assistant.ui.setting;

import android.os.Bundle;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ToolbarActivity;

public final class FAQActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_faq);
    }
}
