/*
 * Binds the footer layout, which has a root, a progress view and a message view and no variables.
 * The constructor maps the layout's views into the three FooterBinding fields, then marks
 * everything dirty. The dirty flag is the only state: invalidateAll sets it and asks for a rebind,
 * and executeBindings clears it without touching any view. The adapter fills the views itself.
 */
package com.velsavan.adapter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalnotra.assistant.R;

/**
 * The footer has no variables; the adapter sets its views directly.
 */
public class DefaultFooterBinding extends FooterBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.message_view, 2);
    }

    /**
     * Starts as -1, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DefaultFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the loading view and the message view, in the order the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DefaultFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the footer root, slot 1 the loading view and slot 2 the message view.
        super(bindingComponent, root, 0, (View) bindings[0], (View) bindings[1], (TextView) bindings[2]);
        // Clears the layout tag on the root now that its views are mapped.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole layout, because there are no variables to track
            // one by one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
