/*
 * Shows one income record from an IncomeRecordItem as four text views under a linear layout.
 * setIncomeItem stores the item, sets dirty bit 0x1 under the lock and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits. When either bit is set, it
 * reads date, title, type and amount from the item's record and writes them to the views. The
 * amount goes through IncomeAmountBinder rather than the plain text adapter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.bean.IncomeRecord;
import com.jalnotra.assistant.ui.my.income.IncomeAmountBinder;
import com.jalnotra.assistant.ui.my.income.IncomeRecordItem;

public class IncomeRecordBinding extends IncomeBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView dateView;
    private final TextView titleView;
    private final TextView typeView;
    private final TextView amountView;

    public IncomeRecordBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Five views are mapped: the root layout at index 0, then date, title, type and amount at
        // 1 to 4, the order the private constructor casts them in.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the item; other ids return false.
        if (1 == variableId) {
            setIncomeItem((IncomeRecordItem) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IncomeRecordItem incomeItem = this.incomeItem;
        IncomeRecord incomeItemRecord = null;
        String recordDatetime = null;
        String recordType = null;
        String recordAmount = null;
        String recordTitle = null;

        // If the item or its record is null, the four strings stay null, and the writes below
        // still run with those nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            if (incomeItem != null) {
                incomeItemRecord = incomeItem.getRecord();
            }
            if (incomeItemRecord != null) {
                recordDatetime = incomeItemRecord.getDatetime();
                recordType = incomeItemRecord.getType();
                recordAmount = incomeItemRecord.getAmount();
                recordTitle = incomeItemRecord.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null to the text adapter leaves the view empty, so an item with no record
            // shows blank texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, recordDatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, recordTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, recordType);
            IncomeAmountBinder.setAmount(this.amountView, recordAmount);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which alone passes the 0x3 test, so a full
                // invalidation rewrites every view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private IncomeRecordBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView = (TextView) bindings[1];
        this.dateView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.typeView = (TextView) bindings[3];
        this.typeView.setTag(null);
        this.amountView = (TextView) bindings[4];
        this.amountView.setTag(null);
        setRootTag(_root);
        // Gives the first pass bit 0x2, so all four views are written once even before any item is
        // set, all with null.
        invalidateAll();
    }
    public void setIncomeItem(IncomeRecordItem IncomeItem) {
        this.incomeItem = IncomeItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //flag mapping
        // 0 - incomeItem = 1, 1, 1
}
