/*
 * Shows one invite award record from an InviteAwardItem as date, title, type and amount texts in a
 * linear layout. setInviteAwardItem stores the item in the base class field, sets dirty bit 0x1
 * under the lock and asks for a rebind. invalidateAll, which the constructor calls, sets 0x2.
 * executeBindings copies and clears the bits, and when either is set it reads the record. It then
 * writes all four texts through the standard text adapter, using the record's getAmountText string
 * for the amount.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.bean.InviteAwardRecord;
import com.jalnotra.assistant.ui.my.income.InviteAwardItem;

public class InviteAwardBinding extends InviteAwardBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Begins with all bits set and becomes 0x2 once the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView dateView;
    private final TextView titleView;
    private final TextView typeView;
    private final TextView amountView;

    public InviteAwardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Five views are mapped: index 0 is the root layout, and 1 to 4 are the date, title, type
        // and amount text views, as cast below.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setInviteAwardItem((InviteAwardItem) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset in one locked step, so a setter called during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InviteAwardItem inviteAwardItem = this.inviteAwardItem;
        InviteAwardRecord inviteAwardItemRecord = null;
        String recordDatetime = null;
        String recordAmountText = null;
        String recordType = null;
        String recordTitle = null;

        // A null item or null record leaves all four strings null; they are still written, which
        // empties the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (inviteAwardItem != null) {
                inviteAwardItemRecord = inviteAwardItem.getRecord();
            }
            if (inviteAwardItemRecord != null) {
                recordDatetime = inviteAwardItemRecord.getDatetime();
                recordAmountText = inviteAwardItemRecord.getAmountText();
                recordType = inviteAwardItemRecord.getType();
                recordTitle = inviteAwardItemRecord.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, recordDatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, recordTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, recordType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, recordAmountText);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private InviteAwardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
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
        invalidateAll();
    }
    public void setInviteAwardItem(InviteAwardItem InviteAwardItem) {
        this.inviteAwardItem = InviteAwardItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1 before requesting the rebind that leads to
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the super call passes a local
        // field count of 0.
        return false;
    }
    //flag mapping
        // 0 - inviteAwardItem = 1, 1, 1
}
