/*
 * Looks up the layout's text box, list and submit button once, at construction. A view missing
 * from the inflated layout leaves its field null, because findViewById returns null.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import org.welvalor.support.widget.SuperRecyclerView;

public class ActFeedbackBinding extends PlainBinding {
    public final EditText contentEdit;
    public final SuperRecyclerView recyclerView;
    public final TextView submitButton;

    public ActFeedbackBinding(View root) {
        super(root);
        contentEdit = root.findViewById(R.id.content_edit);
        recyclerView = root.findViewById(R.id.recycler_view);
        submitButton = root.findViewById(R.id.submit_button);
    }
}
