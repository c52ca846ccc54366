/*
 * Binds an event card to an EventItem and an ItemClickHandler. setEvent, setHandler and
 * invalidateAll set bits in a synchronized dirty-flag long and request a rebind. executeBindings
 * then takes and clears the bits and writes the title, picture and formatted date range into the
 * views. Card clicks go through a ClickListener built with this binding as its callback, and
 * onItemClick reads the current event and handler at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Event;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.my.event.EventItem;
import com.velsavan.adapter.ItemClickHandler;
import app.listener.ClickListener;

public class EventItemBinding extends EventBindingBase implements app.listener.ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final CardView cardView;
    private final TextView titleView;
    private final ImageView picView;
    /**
     * Bit 0x1 marks the event, 0x2 the handler and 0x4 a full invalidate; the constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public EventItemBinding(DataBindingComponent bindingComponent, View root) {
        // No views are id-mapped, so mapBindings finds all five views through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setEvent((EventItem) variable);
        } else if (2 == variableId) {
            setHandler((ItemClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventItem item = this.event;
        Event eventEvent = null;
        String eventEndTime = null;
        String eventPic = null;
        String eventTitle = null;
        String eventStartTime = null;
        String eventDateStartTime = null;
        ItemClickHandler handler = this.handler;

        // Mask 0x5 means the event changed or everything was invalidated; a handler-only change
        // (0x2) skips this, since the handler is used only on click. If the item or its inner
        // Event is null, the strings stay null and the format string still receives two null
        // arguments.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read event.event
                eventEvent = item.getEvent();
            }
            if (eventEvent != null) {
                // read event.event.endTime
                eventEndTime = eventEvent.getEndTime();
                // read event.event.pic
                eventPic = eventEvent.getPic();
                // read event.event.title
                eventTitle = eventEvent.getTitle();
                // read event.event.startTime
                eventStartTime = eventEvent.getStartTime();
            }
            // read @string/fmt_event_date_range
            eventDateStartTime = this.dateView.getResources().getString(R.string.fmt_event_date_range, eventStartTime, eventEndTime);
        }

        // Only a full invalidate attaches the listener, so it is set once after construction; for
        // example, setEvent alone leaves the flags at 0x1, and 0x1 & 0x4 is zero.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, eventTitle);
            ViewExtKt.loadImage(this.picView, eventPic, null);
            TextViewBindingAdapter.setText(this.dateView, eventDateStartTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
        // Each view's tag is cleared after mapping so the binding tags do not stay on the views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[2];
        this.cardView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.picView = (android.widget.ImageView) bindings[4];
        this.picView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so the pass that bit 0x4 triggers has it
        // ready to attach to the card.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    public void setEvent(EventItem event) {
        this.event = event;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then requestRebind schedules executeBindings to
        // apply the new event.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setHandler(ItemClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        EventItem event = this.event;
        ItemClickHandler handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        // A null handler makes the click do nothing; the event passed on may itself be null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.bind(event);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
