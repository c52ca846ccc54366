/*
 * Wraps one IncomeRecord as a list row drawn with the item_income_record layout, and its companion
 * turns a whole list of records into such rows in the same order.
 */
package com.jalnotra.assistant.ui.my.income;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.IncomeRecord;
import com.velsavan.adapter.FeedbackItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class IncomeRecordItem extends FeedbackItem {

    public static final Companion Companion = new Companion(null);

    public final IncomeRecord getRecord() {
        return record;
    }

    private final IncomeRecord record;

    public IncomeRecordItem(IncomeRecord record) {
        super();
        this.record = record;
    }

    @Override
    public int getViewType() {
        return R.layout.item_income_record;
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<IncomeRecordItem> toItems(List<IncomeRecord> list) {
            List<IncomeRecord> list2 = list;
            // Capacity is the input's size when it is a Collection, else 10; each record becomes
            // exactly one item, so an empty input gives an empty list.
            ArrayList<IncomeRecordItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (IncomeRecord it : list2) {
                arrayList.add(new IncomeRecordItem(it));
            }
            return arrayList;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
