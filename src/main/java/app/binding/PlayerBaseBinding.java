/*
 * Abstract base for player row bindings. It adds a protected PlayerItem field for subclasses to
 * set and read, and passes construction straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.detail.PlayerItem;

public abstract class PlayerBaseBinding extends ViewDataBinding {

    // variables
    protected PlayerItem player;

    protected PlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
