/*
 * List item that wraps one Feedback record for the adapter, using its layout id as the view type
 * and offering helpers the item layout can bind to. The companion turns a list of Feedback into
 * items, one per entry, in the same order.
 */
package com.jalnotra.assistant.ui.setting;

import android.text.TextUtils;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Feedback;

import app.common.prefs.UserPrefs;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackItem extends com.velsavan.adapter.FeedbackItem {
    private final Feedback feedback;
    public static final FeedbackItem.Companion Companion = new FeedbackItem.Companion((DefaultConstructorMarker) null);

    public final Feedback getFeedback() {
        return this.feedback;
    }

    @Override
    public int getViewType() {
        return R.layout.item_feedback;
    }

    /**
     * Returns the current user's avatar rather than a per-feedback value, so every item returns
     * the same avatar.
     */
    public final String getAvatar() {
        String avatar = UserPrefs.INSTANCE.getCurrentUser().getAvatar();
        Intrinsics.checkExpressionValueIsNotNull(avatar, "UserPrefs.getUserInfo().avatar");
        return avatar;
    }

    /**
     * True when the answer is neither null nor empty, because TextUtils.isEmpty treats both as
     * empty.
     */
    public final boolean hasAnswer() {
        return !TextUtils.isEmpty(this.feedback.getAnswer());
    }

    public FeedbackItem(Feedback feedback) {
        super();
        this.feedback = feedback;
    }

    public static final class Companion {
        public final List<FeedbackItem> toItems(List<Feedback> data) {
            // Presizes the list to the input's size, or to 10 if it is not a Collection; for
            // example, 3 feedbacks give capacity 3.
            ArrayList<FeedbackItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) data, 10));
            for (Feedback feedback : data) {
                items.add(new FeedbackItem(feedback));
            }
            return items;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
