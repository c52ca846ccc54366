/*
 * Adapts a single InviteAwardRecord into a row drawn with the item_invite_award_record layout; the
 * companion's toItems maps a record list to rows one for one, keeping order, and
 * InviteAwardFragment feeds its result to the adapter.
 */
package com.jalnotra.assistant.ui.my.income;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.InviteAwardRecord;
import com.velsavan.adapter.FeedbackItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class InviteAwardItem extends FeedbackItem {

    public static final Companion Companion = new Companion(null);

    public final InviteAwardRecord getRecord() {
        return record;
    }

    private final InviteAwardRecord record;

    public InviteAwardItem(InviteAwardRecord record) {
        super();
        this.record = record;
    }

    @Override
    public int getViewType() {
        return R.layout.item_invite_award_record;
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<InviteAwardItem> toItems(List<InviteAwardRecord> list) {
            List<InviteAwardRecord> list2 = list;
            // Starts with capacity equal to the input size for a Collection, or 10 otherwise; an
            // empty input yields an empty list.
            ArrayList<InviteAwardItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (InviteAwardRecord it : list2) {
                arrayList.add(new InviteAwardItem(it));
            }
            return arrayList;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
