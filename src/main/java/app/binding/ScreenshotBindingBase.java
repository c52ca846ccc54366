/*
 * Keeps the ScreenshotItem and ItemClickHandler for a screenshot binding and passes the root and
 * local field count to ViewDataBinding; it holds no views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.detail.ScreenshotItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class ScreenshotBindingBase extends ViewDataBinding {

    protected ScreenshotItem screenshotItem;
    protected ItemClickHandler handler;

    protected ScreenshotBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
