/*
 * Binds one game row in a category list: icon and name come from the item's game, and a tap on the
 * icon passes the whole category item to the handler. Each setter stores its value, raises a dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * refreshes only the views those bits cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.game.category.CategoryGameItem;
import com.velsavan.adapter.ItemClickHandler;
import app.listener.ClickListener;

/**
 * Dirty bits: 0x1 category item, 0x2 handler, 0x4 full rebind. The icon is the click target.
 */
public class CategoryGameItemBinding extends CategoryBindingBase implements app.listener.ClickListener.ItemClickCallback {

    /**
     * Both null: the layout has no included layouts and no views found by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final TextView nameView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, which
     * every refresh block checks.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public CategoryGameItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: root 0, icon 1, name 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Id 1 feeds setCategoryItem and id 2 feeds setHandler, each with a cast to that setter's
     * type; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setCategoryItem((CategoryGameItem) variable);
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
        String gameName = null;
        synchronized (this) {
            // Example: after setCategoryItem alone the bits are 0x1, so 0x1 & 0x5 is nonzero and
            // name and icon refresh while the listener block is skipped. After setHandler alone
            // the bits are 0x2 and no view changes.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryGameItem item = this.categoryItem;
        Game game = null;
        String gameIcon = null;
        ItemClickHandler handler = this.handler;

        // Runs on an item change or a full rebind, not on a handler-only change.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read categoryItem.game
                game = item.getGame();
            }
            // A null game leaves name and icon null; the view then shows the placeholder drawable
            // and an empty name.
            if (game != null) {
                // read categoryItem.game.name
                gameName = game.getName();
                // read categoryItem.game.icon
                gameIcon = game.getIcon();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on a full rebind.
            this.iconView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon is loaded with bmp_icon_holder passed as its drawable argument, even when
            // the URL is null.
            ViewExtKt.loadImage(this.iconView, gameIcon, getDrawableFromResource(this.iconView, R.drawable.bmp_icon_holder));
            TextViewBindingAdapter.setText(this.nameView, gameName);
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
        // Assigns 0x4 rather than OR-ing it in, dropping any other bits, since 0x4 alone passes
        // every check in executeBindings.
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private CategoryGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
        // Runs after super() because iconView is only assigned in the base constructor.
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Built before markDirty so the first rebind attaches it.
        clickListener = new ClickListener(this, 1);
        // Comes after every view field and the listener are set, because it requests the first
        // rebind.
        invalidateAll();
    }

    public void setCategoryItem(CategoryGameItem categoryItem) {
        // The field is written before the bit is set, so a pass that sees 0x1 also reads the new
        // item.
        this.categoryItem = categoryItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 1 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setHandler(ItemClickHandler handler) {
        // Bit 0x2 feeds no refresh block; onItemClick reads the handler field itself when a click
        // arrives.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Locals give one consistent item/handler pair for this click.
        CategoryGameItem categoryItem = this.categoryItem;
        ItemClickHandler handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        // A click with no handler is ignored.
        if (handlerJavaLangObjectNull) {


            // The handler gets the category item itself, not its game, and gets null when no item
            // was set.
            handler.bind(categoryItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }
}
