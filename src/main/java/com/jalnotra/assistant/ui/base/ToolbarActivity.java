/*
 * Wraps each screen in a layout holding a toolbar, a title TextView and a FrameLayout container.
 * onCreate makes the toolbar the action bar with an up arrow and turns off its own title, so
 * titles go only to the TextView. All three setContentView overloads add views into the container
 * instead of replacing the window content. setTitle and setContentView read fields set in onCreate
 * and throw if called earlier.
 */
package com.jalnotra.assistant.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.jalnotra.assistant.R;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"Registered"})
public class ToolbarActivity extends LoadingActivity {
    private TextView titleView;
    private FrameLayout container;

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts exactly like the back key; returning true marks the navigation as
        // handled.
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView is needed here because this class's own overrides add into the
        // container, which does not exist until this layout is set.
        super.setContentView(R.layout.abc_act_toolbar);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar((Toolbar) toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar's title is hidden so that only titleView shows text.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        View view = this.findViewById(R.id.toolbar_title);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.toolbar_title)");
        this.titleView = (TextView) view;
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleView");
        }

        // Starts from the activity's current title.
        title.setText((CharSequence) this.getTitle());
        view = this.findViewById(R.id.container);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.container)");
        this.container = (FrameLayout) view;
    }

    // Only titleView changes; super.setTitle is not called, so getTitle() still returns the
    // earlier title.
    @Override
    public final void setTitle(int titleId) {
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleView");
        }

        title.setText(titleId);
    }

    @Override
    public final void setTitle(CharSequence titleText) {
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleView");
        }

        title.setText(titleText);
    }

    // Inflating with the container as parent but attachToRoot false applies the container's layout
    // params; repeated calls stack views rather than replace earlier ones.
    @Override
    public final void setContentView(int layoutResId) {
        FrameLayout target = this.container;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainer");
        }

        LayoutInflater inflater = this.getLayoutInflater();
        FrameLayout parent = this.container;
        if (parent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainer");
        }

        target.addView(inflater.inflate(layoutResId, (ViewGroup) parent, false));
    }

    @Override
    public final void setContentView(View view) {
        FrameLayout target = this.container;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainer");
        }

        // A view without layout params gets the FrameLayout defaults, which fill the container.
        target.addView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        FrameLayout target = this.container;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContainer");
        }

        // Like the other overloads, this adds to any views already in the container.
        target.addView(view, params);
    }
}
