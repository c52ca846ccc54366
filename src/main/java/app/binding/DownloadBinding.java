/*
 * Holds typed references to five views of a download row layout and the DownloadRecordItem that a
 * subclass binds to them; it has no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadBinding extends ViewDataBinding {

  public final Button actionButton;

  public final ImageView icon;

  public final TextView statusText;

  public final TextView titleText;

  public final ConstraintLayout rootLayout;

  protected com.jalnotra.assistant.ui.download.DownloadRecordItem viewModel;

  /**
   * The root ConstraintLayout comes first in the parameter list but is stored last, so callers
   * must pass the views in this order.
   */
  protected DownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, Button actionButton, ImageView icon, TextView statusText,
        TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.statusText = statusText;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }
}
