/*
 * Base for a category row binding: it exposes the icon view and keeps the CategoryTitleItem and
 * ItemClickHandler that a subclass binds to the row and reads on clicks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.category.CategoryTitleItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class CategoryItemBinding extends ViewDataBinding {

  public final ImageView icon;

  protected CategoryTitleItem viewModel;

  protected ItemClickHandler adapter;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
