/*
 * Base binding for the wallet header: it exposes a balance view and two label views and keeps the
 * WalletHeaderItem that a subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.wallet.WalletHeaderItem;

public abstract class WalletBinding extends ViewDataBinding {

  public final TextView amountLabel;

  public final TextView cardsLabel;

  public final TextView balance;

  protected WalletHeaderItem viewModel;

  /**
   * balance comes first in the parameter list even though its field is declared last.
   */
  protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView balance, TextView amountLabel, TextView cardsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLabel = amountLabel;
    this.cardsLabel = cardsLabel;
    this.balance = balance;
  }
}
