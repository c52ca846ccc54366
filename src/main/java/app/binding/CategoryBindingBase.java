/*
 * Holds the icon view and the protected item and click-handler fields that a concrete binding
 * fills in; the constructor passes the root view and local field count to ViewDataBinding and
 * keeps the icon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.category.CategoryGameItem;
import com.velsavan.adapter.ItemClickHandler;

/**
 * Shares the clickable icon and both layout variables with CategoryGameItemBinding.
 */
public abstract class CategoryBindingBase extends ViewDataBinding {

    public final ImageView iconView;
    protected CategoryGameItem categoryItem;
    protected ItemClickHandler handler;

    protected CategoryBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = icon;
    }
}
