/*
 * Turns ViewDataBinding's generated-binding hooks into no-ops, so subclasses are plain holders of
 * views and values.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the older version's layout bindings: the views are looked up once, each variable's setter applies it. */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(View root) {
        // No binding component and zero observed local fields, so onFieldChange has nothing to
        // watch.
        super((Object) null, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false rejects every variable id, so values must go through each subclass's
        // typed setter.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
