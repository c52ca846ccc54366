/*
 * Immutable grid entry for the profile menu, holding icon and color resource ids, a display label
 * and the type code that MineFragment.bind switches on. Every item uses the item_me_action layout
 * and spans one grid column.
 */
package com.jalnotra.assistant.ui.my;

import com.jalnotra.assistant.R;
import com.velsavan.adapter.FeedbackItem;

import kotlin.jvm.internal.Intrinsics;

public final class MineMenuItem extends FeedbackItem {
    @Override
    public int getViewType() {
        return R.layout.item_me_action;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }

    public MineMenuItem(int icon, int color, String label, int type) {
        super();
        // label must be non-null; passing null throws before any field is set.
        Intrinsics.checkParameterIsNotNull(label, "label");
        this.icon = icon;
        this.color = color;
        this.label = label;
        this.type = type;
    }
    public final int getColor() {
        return color;
    }
    public final int getIcon() {
        return icon;
    }
    public final String getLabel() {
        return label;
    }
    public final int getType() {
        return type;
    }
    private final int icon;
    private final int color;
    private final String label;
    private final int type;
}
