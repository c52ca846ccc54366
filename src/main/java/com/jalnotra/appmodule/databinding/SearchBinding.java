/*
 * Gives the search screen its back and search buttons, text field and empty view, found once under
 * root, and a SearchViewModel kept by setModel for getModel.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.EditText;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.SearchActivity;

public class SearchBinding extends PlainBinding {
    public final View btnBack;
    public final View btnSearch;
    public final EditText editSearch;
    public final View emptyView;
    /**
     * Stays null until setModel; the views are not updated from it here.
     */
    private SearchActivity.SearchViewModel model;

    public SearchBinding(View root) {
        super(root);
        btnBack = root.findViewById(R.id.btn_back);
        btnSearch = root.findViewById(R.id.btn_search);
        editSearch = root.findViewById(R.id.edit_search);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public void setModel(SearchActivity.SearchViewModel model) {
        this.model = model;
    }

    public SearchActivity.SearchViewModel getModel() {
        return model;
    }
}
