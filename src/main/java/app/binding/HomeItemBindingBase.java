/*
 * Abstract data binding for a home row built around one LinearLayout. It stores the container
 * passed in by the subclass constructor, forwards the field count to ViewDataBinding, and holds
 * the item and presenter fields shared with subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.home.GameRecommendItem;
import com.jalnotra.assistant.ui.home.HomeView;

/**
 * Base for a row with a single container; viewModel and presenter are set by subclasses.
 */
public abstract class HomeItemBindingBase extends ViewDataBinding {

    /**
     * Public so callers can add child views to it directly.
     */
    public final LinearLayout container;

    protected GameRecommendItem viewModel;
    protected HomeView presenter;

    protected HomeItemBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
