/*
 * Declares the typed handle for the gift detail layout. It exposes the action button and a
 * GiftDetailViewModel slot that the concrete binding sets through setGiftModel. Both inflate
 * methods build R.layout.act_gift_detail without a parent, and the one-argument form supplies the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.gift.GiftDetailViewModel;

public abstract class ActGiftDetailBinding extends ViewDataBinding {

    // variables
    protected GiftDetailViewModel giftModel;

    @NonNull
    public final Button actionButton;
    protected ActGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount

        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    public static ActGiftDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActGiftDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The layout is not attached to a parent, so the caller adds the returned root view.
        return (ActGiftDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_gift_detail, null, false, bindingComponent);
    }

    public abstract void setGiftModel(@Nullable GiftDetailViewModel giftModel);
}
