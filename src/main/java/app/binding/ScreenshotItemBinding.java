/*
 * Binds a single screenshot image to a ScreenshotItem and an ItemClickHandler. The setters and
 * invalidateAll set bits in a synchronized dirty-flag long and request a rebind. executeBindings
 * clears the bits, attaches the click listener on a full invalidate and loads the thumbnail when
 * the item changed. Clicks reach onItemClick, which passes the current item to the handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.bean.Screenshot;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.game.detail.ScreenshotItem;
import com.velsavan.adapter.ItemClickHandler;
import app.listener.ClickListener;

public class ScreenshotItemBinding extends ScreenshotBindingBase implements app.listener.ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView imageView;
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks the item, 0x2 the handler and 0x4 a full invalidate; the constructor's
     * invalidateAll overwrites the initial -1 with 0x4.
     */
    private long dirtyFlags = -1L;

    public ScreenshotItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root view itself is the ImageView, found at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setScreenshotItem((ScreenshotItem) variable);
        } else if (2 == variableId) {
            setHandler((ItemClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScreenshotItem item = this.screenshotItem;
        Screenshot itemScreenshot = null;
        ItemClickHandler handler = this.handler;
        String itemScreenshotThumbnail = null;

        // Runs on an item change or a full invalidate; a null item or null screenshot leaves the
        // thumbnail null, which is still passed to loadImage. A handler change alone (0x2) does
        // nothing here.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.screenshot
                itemScreenshot = item.getScreenshot();
            }
            if (itemScreenshot != null) {
                // read item.screenshot.thumbnail
                itemScreenshotThumbnail = itemScreenshot.getThumbnail();
            }
        }

        // Set only on 0x4, so the listener is attached after construction and not again on setter
        // calls.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewExtKt.loadImage(this.imageView, itemScreenshotThumbnail, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private ScreenshotItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (android.widget.ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the listener exists for the 0x4 pass.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    public void setScreenshotItem(ScreenshotItem item) {
        this.screenshotItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then requestRebind schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setHandler(ItemClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ScreenshotItem screenshotItem = this.screenshotItem;
        ItemClickHandler handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler the click is ignored; otherwise the handler gets whatever item is set at
        // that moment, possibly null.
        if (handlerJavaLangObjectNull) {


            handler.bind(screenshotItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
