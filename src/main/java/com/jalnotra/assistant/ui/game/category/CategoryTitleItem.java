/*
 * Row model for a category heading, wrapping a non-null GameCategory and drawn with the
 * category-title layout.
 */
package com.jalnotra.assistant.ui.game.category;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.GameCategory;
import com.velsavan.adapter.FeedbackItem;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryTitleItem extends FeedbackItem {
    private final GameCategory category;

    public final GameCategory getCategory() {
        return this.category;
    }

    public CategoryTitleItem(GameCategory category) {
        super();
        Intrinsics.checkParameterIsNotNull(category, "category");
        this.category = category;
    }

    @Override
    public int getViewType() {
        // The layout id serves as the view type, which keeps titles and game cells apart.
        return R.layout.item_category_title;
    }
}
