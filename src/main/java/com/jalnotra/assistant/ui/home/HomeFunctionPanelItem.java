/*
 * List item for the home function panel; its view type is the item_home_function_panel layout
 * resource id.
 */
package com.jalnotra.assistant.ui.home;

import com.jalnotra.assistant.R;
import com.velsavan.adapter.FeedbackItem;

public final class HomeFunctionPanelItem extends FeedbackItem {
    @Override
    public int getViewType() {
        return R.layout.item_home_function_panel;
    }
}
