/*
 * Holds the HomeView that a subclass binding reads; it adds no views and passes its arguments
 * straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.home.HomeView;

public abstract class HomeBindingBase extends ViewDataBinding {
    protected HomeView homeModel;
    protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
