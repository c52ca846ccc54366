/*
 * Resolves a floating button, a SuperRecyclerView, a GameRecommedTitleBar and a title background
 * view from one fragment root. The binding holds nothing beyond these final references, so any
 * behaviour that ties them together is set up by the caller.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.GameRecommedTitleBar;
import org.welvalor.support.widget.SuperRecyclerView;

public class FragmentHomeAssistantGameBinding extends PlainBinding {
    public final View floatButton;
    public final SuperRecyclerView recyclerView;
    public final GameRecommedTitleBar searchBar;
    public final View titleBackground;

    public FragmentHomeAssistantGameBinding(View root) {
        super(root);
        floatButton = root.findViewById(R.id.float_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        searchBar = root.findViewById(R.id.search_bar);
        titleBackground = root.findViewById(R.id.title_background);
    }
}
