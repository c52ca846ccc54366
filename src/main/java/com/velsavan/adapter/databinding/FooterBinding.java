/*
 * Declares the view fields of the footer layout. DefaultFooterBinding fills them from the mapped
 * views and the adapter reads them.
 */
package com.velsavan.adapter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bind_default_footer layout: the footer root, its progress view and its message.
 */
public abstract class FooterBinding extends ViewDataBinding {
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView messageView;

    /**
     * Passes the local field count on to the base binding and keeps the three views given, in
     * order: root, progress view and message view.
     */
    protected FooterBinding(Object bindingComponent, View root, int localFieldCount, View footerLayout, View loadingView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.footerLayout = footerLayout;
        this.loadingView = loadingView;
        this.messageView = messageView;
    }
}
