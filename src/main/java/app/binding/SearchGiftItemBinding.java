/*
 * Base binding for a row showing a GiftSearchItem: holds that model and an ItemClickHandler as
 * variables, and exposes the game, action, icon and surplus views, which the subclass hands to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.gift.search.GiftSearchItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class SearchGiftItemBinding extends ViewDataBinding {
  protected GiftSearchItem giftSearchModel;

  protected ItemClickHandler handler;

  public final Button actionButton;

  public final TextView gameText;

  public final ImageView iconView;

  public final TextView surplusText;

  /**
   * The other views of the row are kept private in the subclass.
   */
  protected SearchGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gameText, Button actionButton, ImageView iconView, TextView surplusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameText = gameText;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.surplusText = surplusText;
  }
}
