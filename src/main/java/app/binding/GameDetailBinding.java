/*
 * Binds a related-game entry to a layout with a cover image and a name label, and forwards a tap
 * on the cover to the click handler. Setters store the item or handler, set a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the lock and refreshes
 * only the views those bits affect. The handler is used only when a click arrives, so changing it
 * needs no view refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.ui.game.detail.RelatedGameItem;
import com.velsavan.adapter.ItemClickHandler;

public class GameDetailBinding extends DetailBinding implements ClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView nameText;

    @Nullable
    private final View.OnClickListener mCallback341;

    /**
     * Dirty bits are 0x1 for item changed, 0x2 for handler changed and 0x4 for a full rebind.
     * Starting at -1 marks everything pending until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public GameDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped from the inflated tree: slot 0 is the root layout, slot 1
        // the cover image and slot 2 the name text. No views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private GameDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.coverImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback341 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelatedGameItem item = mItem;
        ItemClickHandler handler = mHandler;

        java.lang.String itemGameIcon = null;
        Game itemGame = null;
        java.lang.String itemGameName = null;



        // Mask 0x5 means the item changed or a full rebind is pending. A null item or a null game
        // leaves the name and icon null, and those nulls are passed on to the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.game
                    itemGame = item.getGame();
                }
                if (itemGame != null) {
                    // read item.game.name
                    itemGameName = itemGame.getName();
                    // read item.game.icon
                    itemGameIcon = itemGame.getIcon();
                }
        }
        // The listener is attached only on a full rebind. After setItem alone the flags are 0x1,
        // and 0x1 & 0x4 is 0, so the listener already set is kept.
        if ((dirtyFlags & 0x4L) != 0) {

            this.coverImage.setOnClickListener(mCallback341);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.jalnotra.assistant.ui.ViewExtKt.loadImage(this.coverImage, itemGameIcon, getDrawableFromResource(coverImage, R.drawable.bmp_icon_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemGameName);
        }
    }

    @Override
    public final void onItemClick(int sourceId ,android.view.View callbackArg_0) {
        // localize variables for thread safety
        RelatedGameItem item = mItem;
        ItemClickHandler handler = mHandler;
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // A tap with no handler is ignored; the item is passed even when it is null.
        if (handlerJavaLangObjectNull) {



            handler.bind(item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than ORing them, so a pending item bit is dropped; 0x4
            // still refreshes the item views because the 0x5 checks match it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 select the item and the handler. Any other id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((RelatedGameItem) variable);
        }
        else if (2 == variableId) {
            setHandler((ItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable RelatedGameItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHandler(@Nullable ItemClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
