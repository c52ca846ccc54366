/*
 * Wraps a Screenshot as a list item shown with the item_game_preview layout. The companion builds
 * one item per screenshot.
 */
package com.jalnotra.assistant.ui.game.detail;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Screenshot;
import com.velsavan.adapter.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScreenshotItem extends FeedbackItem {
    public static final Companion companion = new Companion(null);
    private final Screenshot screenshot;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Keeps the input order and size. The capacity comes from the list size, not the default
         * of 10, because a List is a Collection.
         */
        public final List<ScreenshotItem> toItems(List<? extends Screenshot> list) {
            ArrayList<ScreenshotItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Screenshot screenshotItem : list) {
                arrayList.add(new ScreenshotItem(screenshotItem));
            }
            return arrayList;
        }
    }

    public final Screenshot getScreenshot() {
        return this.screenshot;
    }

    /**
     * Holds the same Screenshot reference it is given; no copy is made.
     */
    public ScreenshotItem(Screenshot screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    public int getViewType() {
        return R.layout.item_game_preview;
    }
}
