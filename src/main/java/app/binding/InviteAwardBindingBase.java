/*
 * Holds the InviteAwardItem that a subclass binding writes and reads; it adds no views and passes
 * its arguments straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.income.InviteAwardItem;

public abstract class InviteAwardBindingBase extends ViewDataBinding {
    protected InviteAwardItem inviteAwardItem;
    protected InviteAwardBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
