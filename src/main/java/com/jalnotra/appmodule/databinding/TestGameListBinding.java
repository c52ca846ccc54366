/*
 * Looks up the test game list's DownloadCountView and SuperRecyclerView once under root; either is
 * null if the layout lacks its id.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.DownloadCountView;
import org.welvalor.support.widget.SuperRecyclerView;

public class TestGameListBinding extends PlainBinding {
    public final DownloadCountView downloadCountView;
    public final SuperRecyclerView recyclerView;

    public TestGameListBinding(View root) {
        super(root);
        downloadCountView = root.findViewById(R.id.download_count_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
