/*
 * Draws one recharge card. RechargeCardBindingAdapters sets an icon from the card, and a deadline
 * line takes its text from fmt_recharge_deadline and its colour from the card's valid flag.
 * setCardModel sets bit 0x1 and invalidateAll sets 0x2. On either bit, executeBindings reads the
 * RechargeCard behind the item and updates the icon, text and colour together. A missing item or
 * card is treated as invalid with a null deadline.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.RechargeCard;
import com.jalnotra.assistant.ui.my.adapter.RechargeCardBindingAdapters;
import com.jalnotra.assistant.ui.my.wallet.RechargeCardItem;

public class RechargeCardBindingImpl extends RechargeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags: 0x1 card model, 0x2 rebind all, 0x4/0x8 card invalid/valid
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final ImageView cardIconView;

    @NonNull
    private final TextView deadlineView;

    public RechargeCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: the root at 0, the icon at 1 and the deadline text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private RechargeCardBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardIconView = (ImageView) bindings[1];
        this.cardIconView.setTag(null);
        this.deadlineView = (TextView) bindings[2];
        this.deadlineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setCardModel((RechargeCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RechargeCardItem cardModel = this.cardModel;
        // After setCardModel, 1 & 0x3 = 1, so the card is re-read. After invalidateAll, 2 & 0x3 =
        // 2 gives the same result.
        long cardModelDirty = dirtyFlags & 0x3L;
        // Stays 0 only when no pass is due, and then the final block is skipped and the colour is
        // not applied.
        int deadlineTextColor = 0;
        String cardModelVoucherDeadline = null;
        RechargeCard cardModelVoucher;
        if (cardModelDirty != 0) {
            if (cardModel != null) {
                cardModelVoucher = cardModel.getCard();
            } else {
                cardModelVoucher = null;
            }
            boolean cardModelVoucherValid;
            if (cardModelVoucher != null) {
                cardModelVoucherDeadline = cardModelVoucher.getDeadline();
                cardModelVoucherValid = cardModelVoucher.getValid();
            } else {
                // With no card, the deadline takes the invalid colour.
                cardModelVoucherValid = false;
            }
            if (cardModelDirty != 0) {
                dirtyFlags |= cardModelVoucherValid ? 0x8L : 0x4L;
            }
            // The deadline is always wrapped by fmt_recharge_deadline, even when it is null
            // because there is no card.
            cardModelVoucherDeadline = deadlineView.getResources().getString(R.string.fmt_recharge_deadline, cardModelVoucherDeadline);
            TextView colorView;
            int colorRes;
            // Valid cards use R.color.white and all others use R.color.recharge_invalid. The
            // colour resource is resolved through the deadline view.
            if (cardModelVoucherValid) {
                colorView = deadlineView;
                colorRes = R.color.white;
            } else {
                colorView = deadlineView;
                colorRes = R.color.recharge_invalid;
            }
            deadlineTextColor = getColorFromResource(colorView, colorRes);
        } else {
            // Gives the variable a value on this branch. The final block runs only when
            // cardModelDirty is non-zero, so this null is not passed on.
            cardModelVoucher = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon adapter receives the whole card object, null included.
            RechargeCardBindingAdapters.setCardIcon(this.cardIconView, cardModelVoucher);
            TextViewBindingAdapter.setText(this.deadlineView, cardModelVoucherDeadline);
            // The colour is set on every pass along with the text, so a card whose valid flag
            // changes is recoloured once setCardModel or invalidateAll runs.
            this.deadlineView.setTextColor(deadlineTextColor);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets the flags to bit 2 only, which the 0x3 masks in executeBindings match.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setCardModel(RechargeCardItem cardModel) {
        this.cardModel = cardModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
