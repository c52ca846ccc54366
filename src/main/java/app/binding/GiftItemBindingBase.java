/*
 * Base for a binding that keeps a GiftOverviewItem and an item click handler, and exposes an
 * app-name text view, an icon image view and a kinds text view. The three views are fixed in the
 * constructor in that argument order. The local field count goes straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.gift.GiftOverviewItem;
import com.velsavan.adapter.ItemClickHandler;

/**
 * 礼包条目
 */

public abstract class GiftItemBindingBase extends ViewDataBinding {
    protected GiftOverviewItem giftItem;
    protected ItemClickHandler clickHandler;
    public final TextView appNameView;
    public final ImageView iconView;
    public final TextView kindsView;

    protected GiftItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView appNameView, ImageView iconView, TextView kindsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appNameView = appNameView;
        this.iconView = iconView;
        this.kindsView = kindsView;
    }
}
