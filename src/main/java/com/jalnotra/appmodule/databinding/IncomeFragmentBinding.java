/*
 * Keeps the income screen's SuperRecyclerView, found once under root, and a TableHeaders value
 * passed in through setHeaders.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.model.TableHeaders;
import org.welvalor.support.widget.SuperRecyclerView;

public class IncomeFragmentBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;
    private TableHeaders headers;

    public IncomeFragmentBinding(View root) {
        super(root);
        // Null if root's layout has no recycler_view.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setHeaders(TableHeaders headers) {
        this.headers = headers;
    }
}
