/*
 * Base binding for a gift row: holds a GiftItem model and an ItemClickHandler as binding
 * variables, and exposes the name, surplus, icon and action views that the subclass constructor
 * passes in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.gift.GiftItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class GiftItemBinding extends ViewDataBinding {
  protected GiftItem giftModel;

  protected ItemClickHandler handler;

  public final Button actionButton;

  public final ImageView iconView;

  public final TextView nameText;

  public final TextView surplusText;

  protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, Button actionButton, ImageView iconView, TextView surplusText) {
    // The view fields are assigned only after this call returns, so the base constructor cannot
    // use them.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.surplusText = surplusText;
  }
}
