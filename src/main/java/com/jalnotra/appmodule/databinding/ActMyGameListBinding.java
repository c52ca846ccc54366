/*
 * Resolves the same two views as ActMyCollectionBinding, a SuperRecyclerView and a
 * DownloadCountView toolbar, from the root passed in.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.DownloadCountView;
import org.welvalor.support.widget.SuperRecyclerView;

public class ActMyGameListBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;
    public final DownloadCountView toolbar;

    /**
     * The lookups run only in the constructor, so the fields reflect the view tree as it was at
     * construction.
     */
    public ActMyGameListBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
