/*
 * Looks up the game home screen's app-center button, recycler list and search title bar once from
 * root; each field is null if the inflated layout lacks that id.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.GameRecommedTitleBar;
import org.welvalor.support.widget.SuperRecyclerView;

public class HomeGameFragmentBinding extends PlainBinding {
    public final View appCenterButton;
    public final SuperRecyclerView recyclerView;
    public final GameRecommedTitleBar searchBar;

    public HomeGameFragmentBinding(View root) {
        super(root);
        appCenterButton = root.findViewById(R.id.app_center_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        searchBar = root.findViewById(R.id.search_bar);
    }
}
