/*
 * Holds the public views shared by feedback row bindings: the two avatars, the status and user
 * layouts and the date-time text, plus the FeedbackItem field. The constructor passes the root and
 * local field count to ViewDataBinding and stores each view in the order given.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.setting.FeedbackItem;
import com.velsavan.widget.CircleImageView;

public abstract class FeedbackBindingBase extends ViewDataBinding {

    public final CircleImageView serviceAvatar;
    public final RelativeLayout statusLayout;
    public final TextView datetimeView;
    public final CircleImageView userAvatar;
    public final RelativeLayout userLayout;
    protected FeedbackItem feedbackItem;

    protected FeedbackBindingBase(Object bindingComponent, View root, int localFieldCount, CircleImageView serviceAvatar, RelativeLayout statusLayout, TextView datetimeView, CircleImageView userAvatar, RelativeLayout userLayout) {
        super(bindingComponent, root, localFieldCount);
        this.serviceAvatar = serviceAvatar;
        this.statusLayout = statusLayout;
        this.datetimeView = datetimeView;
        this.userAvatar = userAvatar;
        this.userLayout = userLayout;
    }
}
