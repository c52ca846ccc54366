/*
 * Screen that sets the primary status-bar tint and shows the act_question layout; all of its
 * content comes from that layout.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActQuestionBinding;

public class QuestionActivity extends AppMaterialActivity<ActQuestionBinding> {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_question);
    }
}
