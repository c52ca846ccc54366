/*
 * Subclasses call setDataBindingView instead of setContentView, after which ui holds the binding.
 * The status bar helpers set the window's color directly, from a color value or a color resource.
 */
package org.welvalor.support.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A screen whose content is a data-bound layout, held in {@link #ui}, with a tinted status bar;
 * its rx lifecycle ends requests bound to it.
 */
public abstract class MaterialActivity<T extends ViewDataBinding> extends RxAppCompatActivity {

    /**
     * Null until setDataBindingView is called.
     */
    public T ui;

    protected void setDataBindingView(int layoutResId) {
        ui = DataBindingUtil.setContentView(this, layoutResId);
    }

    protected void setStatusBarTintColor(int color) {
        // Needs API level 21 or later, where Window.setStatusBarColor was added.
        getWindow().setStatusBarColor(color);
    }

    protected void setStatusBarTintResource(int colorResId) {
        setStatusBarTintColor(ContextCompat.getColor(this, colorResId));
    }

    public Activity getActivity() {
        // Returns this, for code that needs a plain Activity; getRxActivity does the same for the
        // rx lifecycle type.
        return this;
    }

    public RxAppCompatActivity getRxActivity() {
        return this;
    }
}
