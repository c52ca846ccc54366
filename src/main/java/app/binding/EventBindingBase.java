/*
 * Keeps the date text view and the event and click-handler fields for an event row binding, and
 * passes the root and local field count up to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.my.event.EventItem;
import com.velsavan.adapter.ItemClickHandler;

public abstract class EventBindingBase extends ViewDataBinding {

    public final TextView dateView;
    protected EventItem event;
    protected ItemClickHandler handler;

    protected EventBindingBase(Object bindingComponent, View root, int localFieldCount, TextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.dateView = dateView;
    }
}
