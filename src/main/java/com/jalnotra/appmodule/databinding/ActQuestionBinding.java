/*
 * Wraps a root view without looking up any children and passes it straight to PlainBinding.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class ActQuestionBinding extends PlainBinding {
    public ActQuestionBinding(View root) {
        super(root);
    }
}
