/*
 * Binds one menu entry, shown as an icon button and a label inside a square layout, and routes a
 * click on the layout to an ItemClickHandler. Three dirty bits are used: 0x1 for the item, 0x2 for
 * the handler and 0x4 from invalidateAll. executeBindings redraws icon, colour and label when 0x1
 * or 0x4 is set, and attaches the root listener only on 0x4. The handler is read at click time, so
 * its bit triggers no view work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.MineMenuItem;
import com.jalnotra.assistant.ui.my.adapter.MyItemBindingAdapter;
import com.velsavan.adapter.ItemClickHandler;
import com.velsavan.widget.SquareLinearLayout;

import app.listener.ClickListener;

public class MyItemBinding extends MyItemBindingBase implements ClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final SquareLinearLayout rootLayout;
    private final ImageButton iconButton;
    private final TextView labelView;
    private final View.OnClickListener rootClickListener;

    public MyItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Three views are mapped: the square root layout at index 0, the icon button at 1 and the
        // label at 2.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 sets the menu item and id 2 sets the click handler; any other id returns false.
        if (1 == variableId) {
            setMyItem((MineMenuItem) variable);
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineMenuItem item = this.myItem;
        ItemClickHandler clickHandler = this.clickHandler;
        int itemColor = 0;
        int itemIcon = 0;
        String itemLabel = null;

        // Example: after setMyItem the flags are 0x1, so 0x1 & 0x5 is nonzero and the icon and
        // label are rebound, while 0x1 & 0x4 is zero and the listener is not set again. With a
        // null item the values stay 0, 0 and null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemColor = item.getColor();
                itemIcon = item.getIcon();
                itemLabel = item.getLabel();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            MyItemBindingAdapter.bindIcon(this.iconButton, itemIcon, itemColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemLabel);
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
                // Replaces the flags with 0x4, which passes both the 0x5 and 0x4 tests, so a full
                // invalidation redoes every binding.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private MyItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            );
        this.rootLayout = (SquareLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconButton = (ImageButton) bindings[1];
        this.iconButton.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(_root);
        // The only listener this binding creates uses id 1, and onItemClick does not read the id.
        rootClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    public void setMyItem(MineMenuItem MyItem) {
        this.myItem = MyItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickHandler(ItemClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        MineMenuItem item = this.myItem;
        ItemClickHandler clickHandler = this.clickHandler;

        // The current item is passed even when it is null; only a missing handler makes the click
        // do nothing.
        boolean clickHandlerNotNull = (clickHandler != null);
        if (clickHandlerNotNull) {
            clickHandler.bind(item);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //flag mapping
        // 0 - myItem = 1, 1, 1
        // 1 - clickHandler = 1, 2, 2
}
