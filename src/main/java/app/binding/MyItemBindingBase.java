/*
 * Holds the menu item and the click handler that a subclass binding binds and reads; it adds no
 * views and passes its arguments straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.MineMenuItem;
import com.velsavan.adapter.ItemClickHandler;

/**
 * 我的界面菜单
 */
public abstract class MyItemBindingBase extends ViewDataBinding {
    protected MineMenuItem myItem;
    protected ItemClickHandler clickHandler;

    protected MyItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
