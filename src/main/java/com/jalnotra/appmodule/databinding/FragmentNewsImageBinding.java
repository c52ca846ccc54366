/*
 * Looks up the one SuperRecyclerView by the recycler_view id under the fragment root and keeps it
 * as a final field.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import org.welvalor.support.widget.SuperRecyclerView;

public class FragmentNewsImageBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;

    public FragmentNewsImageBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
