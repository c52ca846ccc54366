/*
 * Looks up a SuperRecyclerView and a DownloadCountView toolbar under the given root once and
 * exposes them as final fields.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.DownloadCountView;
import org.welvalor.support.widget.SuperRecyclerView;

public class ActMyCollectionBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;
    public final DownloadCountView toolbar;

    public ActMyCollectionBinding(View root) {
        super(root);
        // findViewById returns null when the layout has no such id, so either field can end up
        // null rather than failing here.
        recyclerView = root.findViewById(R.id.recycler_view);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
