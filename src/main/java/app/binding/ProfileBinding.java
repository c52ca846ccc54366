/*
 * Base binding for the act_user_profile layout. It holds typed references to the layout's rows,
 * arrows, labels, avatar and logout button, plus a ProfileViewModel slot, and its inflate methods
 * build the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.R;

public abstract class ProfileBinding extends ViewDataBinding {

  public final ImageView arrow1;

  public final ImageView arrow2;

  public final ImageView arrow3;

  public final ImageView arrow4;

  public final ImageView arrow5;

  public final com.velsavan.widget.CircleImageView avatar;

  public final RelativeLayout nicknameRow;

  public final RelativeLayout accountRow;

  public final RelativeLayout phoneRow;

  public final RelativeLayout avatarRow;

  public final RelativeLayout addressRow;

  public final RelativeLayout settingsRow;

  public final TextView label1;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final Button logoutButton;

  /**
   * The subclass reads this at click time and ignores taps while it is null.
   */
  protected com.jalnotra.assistant.ui.my.profile.ProfileViewModel viewModel;

  /**
   * Parameters arrive in the order the subclass reads them from its bindings array, which differs
   * from the field order, so the two must be kept in step.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout nicknameRow, RelativeLayout accountRow, RelativeLayout phoneRow,
        ImageView arrow1, ImageView arrow2, ImageView arrow3, ImageView arrow4, ImageView arrow5,
        com.velsavan.widget.CircleImageView avatar, RelativeLayout avatarRow, RelativeLayout addressRow,
        RelativeLayout settingsRow, TextView label1, TextView label3, TextView label4,
        TextView label5, Button logoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.avatar = avatar;
    this.nicknameRow = nicknameRow;
    this.accountRow = accountRow;
    this.phoneRow = phoneRow;
    this.avatarRow = avatarRow;
    this.addressRow = addressRow;
    this.settingsRow = settingsRow;
    this.label1 = label1;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.logoutButton = logoutButton;
  }

  /**
   * Implemented by the subclass, which also flags a rebind.
   */
  public abstract void setViewModel(com.jalnotra.assistant.ui.my.profile.ProfileViewModel viewModel);

  public static ProfileBinding inflate(LayoutInflater inflater) {
    // Falls back to the default component installed through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_user_profile, null, false, bindingComponent);
  }
}
