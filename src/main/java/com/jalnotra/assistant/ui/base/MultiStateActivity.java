/*
 * Hosts a subclass's content inside a MultiStateLayout that switches between states by integer: 0
 * for content, 1 for loading, 2 for error and 3 for empty. onCreate builds the layout, has the
 * subclass create and bind its content view, registers that view as state 0 and connects the
 * layout's reload click to showing loading and calling loadContent. Subclasses call the show
 * methods as their loading progresses, and each method changes the state only when it differs from
 * the current one.
 */
package com.jalnotra.assistant.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnotra.assistant.R;
import com.velsavan.widget.MultiStateLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class MultiStateActivity extends ToolbarActivity {
    private MultiStateLayout multiStateLayout;

    protected abstract View createContentView(LayoutInflater layoutInflater);

    protected abstract void bindContentView(View view);

    protected abstract void loadContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls ToolbarActivity's setContentView override, which adds the layout into the
        // toolbar screen's container; super.onCreate must therefore run first so that container
        // exists.
        this.setContentView(R.layout.abc_multi_state);
        View view = this.findViewById(R.id.multi_state_layout);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.multi_state_layout)");
        this.multiStateLayout = (MultiStateLayout) view;
        LayoutInflater layoutInflater = this.getLayoutInflater();
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        // The content view is registered as state 0 before bindContentView runs, so binding code
        // receives a view already placed in the layout.
        View contentView = this.createContentView(layoutInflater);
        MultiStateLayout layout = this.multiStateLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
        }

        layout.setStateView(contentView, 0);
        this.bindContentView(contentView);
        layout = this.multiStateLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
        }

        // onCreate never calls loadContent itself; in this class only the reload click does.
        layout.setOnReloadClickListener((View.OnClickListener) (new MultiStateReloadListener(this)));
    }

    /**
     * Like the other show methods, this throws if called before onCreate has set multiStateLayout.
     */
    protected final void showContent() {
        MultiStateLayout layout = this.multiStateLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
        }

        // Skips setViewState when the layout is already showing content.
        if (layout.getViewState() != 0) {
            layout = this.multiStateLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
            }

            layout.setViewState(0);
        }

    }

    /**
     * State 1, the loading state, is also entered by the reload click before loadContent runs.
     */
    protected final void showLoading() {
        MultiStateLayout layout = this.multiStateLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
        }

        if (layout.getViewState() != 1) {
            layout = this.multiStateLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
            }

            layout.setViewState(1);
        }

    }

    /**
     * State 2 is the error view; nothing changes if it is already showing.
     */
    protected final void showError() {
        MultiStateLayout layout = this.multiStateLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
        }

        if (layout.getViewState() != 2) {
            layout = this.multiStateLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
            }

            layout.setViewState(2);
        }

    }

    /**
     * State 3 is the empty view, which LoadStateObserver uses for an empty first load.
     */
    protected final void showEmpty() {
        MultiStateLayout layout = this.multiStateLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
        }

        if (layout.getViewState() != 3) {
            layout = this.multiStateLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiStateLayout");
            }

            layout.setViewState(3);
        }

    }

}
