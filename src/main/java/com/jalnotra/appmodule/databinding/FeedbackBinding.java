/*
 * Holds a FeedbackView.FeedbackModel for a root view through setModel and getModel. It resolves no
 * child views, and getModel returns null until setModel is called.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.widget.FeedbackView;

public class FeedbackBinding extends PlainBinding {
    private FeedbackView.FeedbackModel model;

    public FeedbackBinding(View root) {
        super(root);
    }

    public void setModel(FeedbackView.FeedbackModel model) {
        this.model = model;
    }

    public FeedbackView.FeedbackModel getModel() {
        return model;
    }
}
