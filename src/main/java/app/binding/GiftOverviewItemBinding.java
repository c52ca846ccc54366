/*
 * Binds one gift row: app name, icon, a kinds count and a last-gift line are read from the item's
 * GiftBox, and the two lines built from numbers and names come from string resources. Each setter
 * stores its value, raises a dirty bit and requests a rebind. executeBindings clears the bits
 * under the lock and updates views only for the bits it finds. The row and its button each get a
 * ClickListener with its own id, and both ids route through onItemClick to the same handler call.
 * The constructor casts six mapped views, clears their tags and invalidates, so the first pass
 * fills every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.GiftBox;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.gift.GiftOverviewItem;
import com.velsavan.adapter.ItemClickHandler;

import app.listener.ClickListener;

/**
 * Binds one gift row and sends clicks on the row or its button to the click handler with the same
 * gift.
 */
public class GiftOverviewItemBinding extends GiftItemBindingBase implements ClickListener.ItemClickCallback {
    /**
     * Both null: there are no included layouts and no views mapped by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the first executeBindings refreshes everything.
     */
    private long dirtyFlags = -1L;
    /**
     * Slot 0, the row root, which is also a click target.
     */
    private final ConstraintLayout rootLayout;
    private final TextView lastView;
    private final Button actionButton;
    /**
     * Created once in the constructor and attached only in the 0x4 block.
     */
    private final View.OnClickListener giftClickListener;
    private final View.OnClickListener buttonClickListener;

    public GiftOverviewItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // The layout maps six views, at slots 0 to 5, which the private constructor casts by
        // index.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Variable ids 1 and 2 match the ids passed to notifyPropertyChanged in the setters. Any other
     * id returns false so the caller can tell it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setGiftItem((GiftOverviewItem) variable);
        } else if (2 == variableId) {
            setClickHandler((ItemClickHandler) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the same lock the setters use, so a bit set
        // meanwhile is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once after the bits are taken, so every view in this pass comes from the same item.
        GiftOverviewItem giftItem = this.giftItem;
        ItemClickHandler clickHandler = this.clickHandler;
        String giftGiftName = null;
        String giftAppName = null;
        int giftKinds = 0;
        String lastViewResourcesGetStringFmtGiftLastGiftItemGiftName = null;
        String kindsViewResourcesGetStringFmtGiftKindsGiftKinds = null;
        GiftBox giftItemGift = null;
        String giftIcon = null;
        // Mask 0x5 is the gift bit 0x1 or the full-refresh bit 0x4. The handler bit 0x2 alone
        // changes no view.
        if ((dirtyFlags & 0x5L) != 0) {
            if (giftItem != null) {
                giftItemGift = giftItem.getGift();
            }
            // A null item or gift leaves the name and app name null and the kinds count 0. The
            // formatted strings are still built from these values.
            if (giftItemGift != null) {
                giftGiftName = giftItemGift.getGiftName();
                giftKinds = giftItemGift.getKinds();
                giftAppName = giftItemGift.getAppName();
                giftIcon = giftItemGift.getIcon();
            }
            // Example: a gift with kinds 3 formats fmt_gift_kinds with 3. With no gift, the kinds
            // line gets 0 and the last-gift line gets a null argument.
            lastViewResourcesGetStringFmtGiftLastGiftItemGiftName = lastView.getResources().getString(R.string.fmt_gift_last, giftGiftName);
            kindsViewResourcesGetStringFmtGiftKindsGiftKinds = kindsView.getResources().getString(R.string.fmt_gift_kinds, giftKinds);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appNameView, giftAppName);
            // bmp_icon_holder is passed on every refresh, including when giftIcon is null.
            ViewExtKt.loadImage(this.iconView, giftIcon, getDrawableFromResource(iconView, R.drawable.bmp_icon_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kindsView, kindsViewResourcesGetStringFmtGiftKindsGiftKinds);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastView, lastViewResourcesGetStringFmtGiftLastGiftItemGiftName);
        }
        // Listeners are fixed for the life of the binding, so they are only attached on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: after setClickHandler alone the bits are 0x2, so no block runs. The new
            // handler still takes effect, because onItemClick reads the field at click time.
            this.rootLayout.setOnClickListener(giftClickListener);
            this.actionButton.setOnClickListener(buttonClickListener);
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
                // Sets only the full-refresh bit. The 0x5 and 0x4 checks both include it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private GiftOverviewItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The base class takes the app name from slot 2, the icon from slot 1 and kinds from slot
        // 3; their tags can be cleared only once super() has assigned those fields.
        super(_bindingComponent, _root, 0
            , (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]
            );
        this.appNameView.setTag(null);
        this.iconView.setTag(null);
        this.kindsView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 4 and 5 hold the last-gift line and the button, which only this class keeps.
        this.lastView = (TextView) bindings[4];
        this.lastView.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(_root);
        // The ids 1 and 2 are the switch cases in onItemClick.
        giftClickListener = new ClickListener(this, 1);
        buttonClickListener = new ClickListener(this, 2);
        // Runs last, because it requests the first rebind and both listeners must already exist.
        invalidateAll();
    }
    public void setGiftItem(GiftOverviewItem GiftItem) {
        // The field is written before the bit, so a pass that sees 0x1 reads the new item; id 1 in
        // notifyPropertyChanged matches setVariable.
        this.giftItem = GiftItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickHandler(ItemClickHandler ClickHandler) {
        // Bit 0x2 matches neither refresh mask, so setting a handler changes no view.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Both the row and the button do the same thing. The gift and handler are read when the click
     * happens, and nothing is sent if either is null.
     */
    @Override
    public final void onItemClick(int id, View view) {
        // Any id other than 1 and 2 is ignored.
        switch(id) {
            case 1: {
                GiftOverviewItem giftItem = this.giftItem;
                ItemClickHandler clickHandler = this.clickHandler;

                boolean clickHandlerNotNull = (clickHandler != null);
                if (clickHandlerNotNull) {
                    boolean giftItemNull = (giftItem != null);
                    if (giftItemNull) {
                        // The handler gets the GiftBox, not the overview item, and an item whose
                        // gift is null sends null.
                        clickHandler.bind(giftItem.getGift());
                    }
                }
                break;
            }
            case 2: {
                GiftOverviewItem giftItem = this.giftItem;
                ItemClickHandler clickHandler = this.clickHandler;

                boolean clickHandlerNotNull = (clickHandler != null);
                if (clickHandlerNotNull) {
                    boolean giftItemNull = (giftItem != null);
                    if (giftItemNull) {
                        clickHandler.bind(giftItem.getGift());
                    }
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports no change.
        return false;
    }
    //flag mapping
        // 0 - giftItem = 1, 1, 1
        // 1 - clickHandler = 1, 2, 2
}
