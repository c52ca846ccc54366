/*
 * Base binding for the act_my_gift_list layout: it exposes the RecyclerView and a MyGiftViewModel
 * slot, and its inflate methods build the layout and return the matching binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.my.gift.MyGiftViewModel;

public abstract class GiftListBinding extends ViewDataBinding {

  public final RecyclerView list;

  protected MyGiftViewModel viewModel;

  protected GiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(MyGiftViewModel viewModel);

  public static GiftListBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component installed through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a view tree itself.
    return (GiftListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_my_gift_list, null, false, bindingComponent);
  }
}
