/*
 * Holds the banner model and the BannerView for the subclass binding: the view is fixed at
 * construction, while bannerItem is written by the setter and read during binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.home.HomeBannerItem;
import com.velsavan.widget.BannerView;

public abstract class BannerBindingBase extends ViewDataBinding {
    protected HomeBannerItem bannerItem;
    public final BannerView bannerView;

    protected BannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BannerView bannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }
}
