/*
 * Binds a layout made of a single root view that has no variables and no data. The constructor
 * maps that one view, clears its binding tag and calls invalidateAll. executeBindings only takes
 * and clears the dirty bits, so a rebind pass changes nothing on screen and only makes
 * hasPendingBindings return false afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaceholderBindingImpl extends BaseViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags: 0x1 rebind all
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final View placeholderView;

    public PlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot, holding the root itself at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private PlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots, and nothing is registered for onFieldChange to handle.
        super(bindingComponent, root, 0
        );
        this.placeholderView = (View) bindings[0];
        this.placeholderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
            // Bit 1 is the only flag. It keeps hasPendingBindings true until the next
            // executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
