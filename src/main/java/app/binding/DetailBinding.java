/*
 * Abstract binding base for a detail layout. It holds the cover image view passed up by a
 * subclass, plus the item and click handler fields that the subclass reads when binding views and
 * handling taps.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.detail.RelatedGameItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class DetailBinding extends ViewDataBinding {

    public final ImageView coverImage;

    protected DetailBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView coverImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
    }

    protected RelatedGameItem mItem;
    protected ItemClickHandler mHandler;
}
