/*
 * Keeps the download count view and the list from the inflated layout, so the screen reads them as
 * public final fields instead of searching again.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.DownloadCountView;
import org.welvalor.support.widget.SuperRecyclerView;

public class ActGameBookListBinding extends PlainBinding {
    public final DownloadCountView countView;
    public final SuperRecyclerView recyclerView;

    public ActGameBookListBinding(View root) {
        super(root);
        countView = root.findViewById(R.id.count_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
