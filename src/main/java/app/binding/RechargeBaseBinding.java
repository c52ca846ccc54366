/*
 * Abstract base for recharge card bindings. It adds a protected RechargeCardItem field and
 * otherwise passes construction to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.wallet.RechargeCardItem;

public abstract class RechargeBaseBinding extends ViewDataBinding {

    // variables
    protected RechargeCardItem cardModel;

    protected RechargeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
