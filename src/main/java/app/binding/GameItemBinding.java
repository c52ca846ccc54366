/*
 * Binds a game row layout with ten id-mapped views and holds a GameItem and an ItemClickHandler.
 * The public constructor collects the root and those views through mapBindings, and the private
 * one passes them to GameItemBindingBase. invalidateAll sets the synchronized dirty flag and
 * requests a rebind; executeBindings takes and clears the flag, and hasPendingBindings tells
 * whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.game.GameItem;
import com.velsavan.adapter.ItemClickHandler;

public class GameItemBinding extends GameItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    static {
        // Each id names its slot in the bindings array; with the root in slot 0, mapBindings is
        // asked for eleven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.name_layout, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.tags, 4);
        sViewsWithIds.put(R.id.h5_tag, 5);
        sViewsWithIds.put(R.id.gift_tag, 6);
        sViewsWithIds.put(R.id.downloads, 7);
        sViewsWithIds.put(R.id.app_size, 8);
        sViewsWithIds.put(R.id.intro, 9);
        sViewsWithIds.put(R.id.download, 10);
    }

    private long dirtyFlags = -1L;

    public GameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order, not slot order, for example the app size
        // from slot 8 first and the root layout from slot 0 second.
        super(bindingComponent, root, 0, (TextView) bindings[8], (ConstraintLayout) bindings[0], (Button) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[3], (LinearLayout) bindings[2], (LinearLayout) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the game item and id 2 the handler; any other id returns false.
        if (1 == variableId) {
            setGameItem((GameItem) variable);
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
            // Clears the flags under the lock so hasPendingBindings reports false afterwards.
            this.dirtyFlags = 0;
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
            // Replaces the initial -1 with 0x4 when the constructor calls it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setGameItem(GameItem GameItem) {

        this.gameItem = GameItem;

    }

    public void setHandler(ItemClickHandler handler) {
        this.handler = handler;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
