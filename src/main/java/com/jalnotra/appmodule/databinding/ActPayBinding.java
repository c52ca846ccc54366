/*
 * Finds the single user-name TextView under the given root and keeps it as a final field, which is
 * null if the id is absent.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.appmodule.R;

public class ActPayBinding extends PlainBinding {
    public final TextView userNameView;

    public ActPayBinding(View root) {
        super(root);
        userNameView = root.findViewById(R.id.user_name_view);
    }
}
