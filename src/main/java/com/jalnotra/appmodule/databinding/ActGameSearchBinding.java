/*
 * Finds the layout's download count view and result list once by id. The SearchTitleModel that the
 * screen sets is only stored, and no view is updated from it here.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameSearchActivity;
import com.jalnotra.appmodule.widget.DownloadCountView;
import org.welvalor.support.widget.SuperRecyclerView;

public class ActGameSearchBinding extends PlainBinding {
    public final DownloadCountView downloadCountView;
    public final SuperRecyclerView recyclerView;
    private GameSearchActivity.SearchTitleModel titleModel;

    public ActGameSearchBinding(View root) {
        super(root);
        downloadCountView = root.findViewById(R.id.download_count_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setTitleModel(GameSearchActivity.SearchTitleModel titleModel) {
        this.titleModel = titleModel;
    }
}
