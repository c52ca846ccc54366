/*
 * Base for a binding that keeps a NewsItem model and an item click handler, plus an image view and
 * a title view passed in once by the subclass. The views are final and public, and the two
 * protected model fields are left for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.detail.NewsItem;
import com.velsavan.adapter.ItemClickHandler;

/**
 * 资讯列表条目
 */
public abstract class GameDetailBindingBase extends ViewDataBinding {
    protected NewsItem gameDetailModel;
    protected ItemClickHandler clickHandler;
    public final ImageView imageView;
    public final TextView titleView;

    protected GameDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView gameDetailImage, TextView gameDetailTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = gameDetailImage;
        this.titleView = gameDetailTitle;
    }
}
