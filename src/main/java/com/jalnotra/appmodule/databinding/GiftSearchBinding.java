/*
 * Resolves the SuperRecyclerView under the root and keeps a GiftSearchActivity.GiftSearchModel
 * given through setModel.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GiftSearchActivity;
import org.welvalor.support.widget.SuperRecyclerView;

public class GiftSearchBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;
    private GiftSearchActivity.GiftSearchModel model;

    public GiftSearchBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * Only stores the reference. Nothing here passes it to recyclerView, and no getter returns it.
     */
    public void setModel(GiftSearchActivity.GiftSearchModel model) {
        this.model = model;
    }
}
