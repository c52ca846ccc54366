/*
 * Base binding that holds a GiftItem model from the my.gift package and an ItemClickHandler, and
 * exposes the app name, icon and date range views that the subclass passes to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.gift.GiftItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class MyGiftItemBinding extends ViewDataBinding {
  protected GiftItem giftModel;

  protected ItemClickHandler handler;

  public final TextView appNameText;

  public final ImageView iconView;

  public final TextView dateRangeText;

  protected MyGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameText, ImageView iconView, TextView dateRangeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameText = appNameText;
    this.iconView = iconView;
    this.dateRangeText = dateRangeText;
  }
}
