/*
 * Finds the sort list screen's download count badge and SuperRecyclerView once from root, and
 * takes a SortTitle through setSortTitle.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameSortListActivity;
import com.jalnotra.appmodule.widget.DownloadCountView;
import org.welvalor.support.widget.SuperRecyclerView;

public class SortListBinding extends PlainBinding {
    public final DownloadCountView downloadBadge;
    public final SuperRecyclerView recyclerView;
    private GameSortListActivity.SortTitle sortTitle;

    public SortListBinding(View root) {
        super(root);
        // A view missing from the layout leaves its field null.
        downloadBadge = root.findViewById(R.id.download_badge);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setSortTitle(GameSortListActivity.SortTitle sortTitle) {
        this.sortTitle = sortTitle;
    }
}
