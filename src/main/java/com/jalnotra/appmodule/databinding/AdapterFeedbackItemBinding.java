/*
 * Finds one FeedbackItemView under a list-item root and exposes it as a final field, which is null
 * if the id is absent.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.FeedbackItemView;

public class AdapterFeedbackItemBinding extends PlainBinding {
    public final FeedbackItemView feedbackView;

    public AdapterFeedbackItemBinding(View root) {
        super(root);
        feedbackView = root.findViewById(R.id.feedback_view);
    }
}
