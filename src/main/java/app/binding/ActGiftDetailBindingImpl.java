/*
 * Shows one gift from the detail view model and sends the action button's click back to that
 * model. The model's gift LiveData is observed in slot 0. Its changes, a new model or
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then reads the
 * current Gift and writes its surplus, icon, end timestamp, content and usage into five views. The
 * click listener is attached only on a full rebind, and clicks arrive in onItemClick, which calls
 * fetchGiftCode on whichever model is set at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.listener.ClickListener;

import com.jalnotra.assistant.bean.Gift;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.gift.GiftDetailViewModel;
import com.velsavan.widget.RoundedImageView;

public class ActGiftDetailBindingImpl extends ActGiftDetailBinding implements ClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With no id table, all seven views are located through their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags: 0x1 gift data, 0x2 giftModel, 0x4 rebind all
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView surplusView;

    @NonNull
    private final RoundedImageView iconView;

    @NonNull
    private final TextView endTimeView;

    @NonNull
    private final TextView contentView;

    @NonNull
    private final TextView usageView;

    // listeners
    private final View.OnClickListener clickListener;

    public ActGiftDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the five content views at 1 to 5 and the action button at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ActGiftDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the gift LiveData. The button at index 6 goes into the base
        // class field.
        super(bindingComponent, root, 1

                , (Button) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.surplusView = (TextView) bindings[1];
        this.surplusView.setTag(null);
        this.iconView = (RoundedImageView) bindings[2];
        this.iconView.setTag(null);
        this.endTimeView = (TextView) bindings[3];
        this.endTimeView.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        this.usageView = (TextView) bindings[5];
        this.usageView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Must be assigned before the rebind-all pass runs, because that pass attaches it to the
        // button. Source id 1 is the only one created, and onItemClick does not inspect it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setGiftModel((GiftDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGiftData((LiveData<Gift>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGiftData(LiveData<Gift> GiftData, int fieldId) {
        // Only fieldId 0 marks the gift dirty. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits together. Anything set during this pass causes a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftDetailViewModel giftModel = this.giftModel;
        // 0x7 includes every bit, so a model swap, a gift change or invalidateAll each rebind the
        // five gift views.
        long giftDirty = dirtyFlags & 0x7L;
        String giftDataValueContent;
        String giftDataValueIcon;
        String giftDataValueEndTimestamp;
        String giftDataValueUsage;
        String giftDataValueSurplus;
        if (giftDirty != 0) {
            LiveData<Gift> giftModelGiftData;
            if (giftModel != null) {
                giftModelGiftData = giftModel.getGift();
            } else {
                giftModelGiftData = null;
            }
            // Default surplus count. With no model or a null gift value, the surplus view shows
            // "0" while the other four values become null.
            int surplus = 0;
            // Re-registering here moves observation to the current model's LiveData, or clears
            // slot 0 when the model is null.
            updateLiveDataRegistration(0, giftModelGiftData);
            Gift giftDataValue;
            if (giftModelGiftData != null) {
                giftDataValue = giftModelGiftData.getValue();
            } else {
                giftDataValue = null;
            }
            if (giftDataValue != null) {
                giftDataValueUsage = giftDataValue.getUsage();
                giftDataValueContent = giftDataValue.getContent();
                giftDataValueIcon = giftDataValue.getIcon();
                surplus = giftDataValue.getSurplus();
                giftDataValueEndTimestamp = giftDataValue.getEndTimestamp();
            } else {
                giftDataValueUsage = null;
                giftDataValueContent = null;
                giftDataValueIcon = null;
                giftDataValueEndTimestamp = null;
            }
            // The integer is formatted directly with no resource string, so a surplus of 12
            // becomes "12".
            giftDataValueSurplus = String.valueOf(surplus);
        } else {
            giftDataValueUsage = null;
            giftDataValueSurplus = null;
            giftDataValueContent = null;
            giftDataValueIcon = null;
            giftDataValueEndTimestamp = null;
        }
        if (giftDirty != 0) {
            TextViewBindingAdapter.setText(this.surplusView, giftDataValueSurplus);
            // No placeholder drawable is passed for the gift icon.
            ViewExtKt.loadImage(this.iconView, giftDataValueIcon, null);
            TextViewBindingAdapter.setText(this.endTimeView, giftDataValueEndTimestamp);
            TextViewBindingAdapter.setText(this.contentView, giftDataValueContent);
            TextViewBindingAdapter.setText(this.usageView, giftDataValueUsage);
        }
        // The button listener never changes, so it is set only when the rebind-all bit 0x4 is
        // present, which means after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        GiftDetailViewModel giftModel = this.giftModel;
        boolean giftModelJavaLangObjectNull = false;
        // Reads the field at click time, so a model set after binding is the one used, and a click
        // with no model does nothing.
        giftModelJavaLangObjectNull = (giftModel) != (null);
        if (giftModelJavaLangObjectNull) {
            giftModel.fetchGiftCode();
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
            // Overwrites the flags rather than OR-ing them, because 0x4 alone already matches
            // every mask in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setGiftModel(@Nullable GiftDetailViewModel giftModel) {
        this.giftModel = giftModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
