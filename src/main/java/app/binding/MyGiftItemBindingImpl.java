/*
 * Fills one row of views from a my.gift GiftItem, whose GotGift supplies app name, picture string,
 * gift name, code and start and end times, and routes clicks on the action button to the
 * ItemClickHandler. Each setter stores its variable, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits, reads the gift with null
 * checks, builds the code and date range strings from resources and writes every view. The click
 * listener is attached on the pass that follows invalidateAll, and onItemClick reads the handler
 * and model at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.GotGift;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.my.gift.GiftItem;
import com.velsavan.adapter.ItemClickHandler;

import app.listener.ClickListener;

public class MyGiftItemBindingImpl extends MyGiftItemBinding implements ClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view here needs an id-based lookup, unlike the rows that map button2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView giftNameText;
    @NonNull
    private final TextView codeText;
    @NonNull
    private final Button actionButton;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x4 before the
     * first pass.
     */
    private long dirtyFlags = -1L;
    public MyGiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root layout, and 1 to 6 are the icon, app name, gift name,
        // date range, code and button, as the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyGiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing observable is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the tag each mapped view carried, because the view is now held in a field.
        this.appNameText.setTag(null);
        this.iconView.setTag(null);
        this.dateRangeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftNameText = (TextView) bindings[3];
        this.giftNameText.setTag(null);
        this.codeText = (TextView) bindings[5];
        this.codeText.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        // Ties this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Runs last so that every view field is set before the first rebind is requested.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of ORing also drops bits 0x1 and 0x2. That is harmless, because
            // 0x4 alone passes the 0x5 mask, so the next pass redraws all texts and also attaches
            // the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Whether any bindings are still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 selects the model and id 2 the handler. Any other id returns false to tell the
        // caller nothing was set, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setGiftModel((GiftItem) variable);
        }
        else if (2 == variableId) {
            setHandler((ItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftModel(@Nullable GiftItem GiftModel) {
        this.giftModel = GiftModel;
        synchronized(this) {
            // Causes executeBindings() to fill the texts again on the next pass.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that variable 1 changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHandler(@Nullable ItemClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // This flag is not checked in executeBindings(), because the handler is only read when a click
            // happens.
            dirtyFlags |= 0x2L;
        }
        // Still requests a rebind, but a pass with only 0x2 set matches neither mask and writes
        // nothing.
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    // Writes the current variable values into the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called during this pass sets
        // fresh bits for another pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field com.jalnotra.assistant.ui.my.gift.GiftItem giftModel
        GiftItem giftModel = this.giftModel;
        // field com.velsavan.adapter.ItemClickHandler handler
        ItemClickHandler handler = this.handler;

        String giftModelGiftEndTime = null;
        String giftModelGiftAppName = null;
        String giftModelGiftCode = null;
        String giftModelGiftGiftName = null;
        String stringFormatGiftModelGiftCode = null;
        GotGift giftModelGift = null;
        String giftModelGiftPic = null;
        String giftModelGiftStartTime = null;
        String stringFormatGiftModelGiftStartTimeGiftModelGiftEndTime = null;

        // 0x5 is the model bit (0x1) plus the invalidate-all bit (0x4). Example: flags 0x1 give
        // 0x1 & 0x5 = 1, so the texts are redrawn; flags 0x2 give 0, so nothing here runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model or a null gift leaves all six values null, and the two format
                // strings are still built, with null arguments.
                if (giftModel != null) {
                    // read giftModel.gift
                    giftModelGift = giftModel.getGift();
                }


                if (giftModelGift != null) {
                    // read giftModel.gift.giftName
                    giftModelGiftGiftName = giftModelGift.getGiftName();
                    // read giftModel.gift.code
                    giftModelGiftCode = giftModelGift.getCode();
                    // read giftModel.gift.endTime
                    giftModelGiftEndTime = giftModelGift.getEndTime();
                    // read giftModel.gift.startTime
                    giftModelGiftStartTime = giftModelGift.getStartTime();
                    // read giftModel.gift.appName
                    giftModelGiftAppName = giftModelGift.getAppName();
                    // read giftModel.gift.pic
                    giftModelGiftPic = giftModelGift.getPic();
                }

                // read @string/fmt_gift_code
                stringFormatGiftModelGiftCode = codeText.getResources().getString(R.string.fmt_gift_code, giftModelGiftCode);
                // read @string/fmt_gift_date_range
                stringFormatGiftModelGiftStartTimeGiftModelGiftEndTime = dateRangeText.getResources().getString(R.string.fmt_gift_date_range, giftModelGiftStartTime, giftModelGiftEndTime);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Values left null by the checks above are written as they are, replacing whatever
            // text the reused row showed before.
            TextViewBindingAdapter.setText(this.appNameText, giftModelGiftAppName);
            // The placeholder drawable is resolved from resources on every pass and handed to
            // loadImage together with the picture string.
            ViewExtKt.loadImage(this.iconView, giftModelGiftPic, ViewDataBinding.getDrawableFromResource(iconView, R.drawable.bmp_icon_holder));
            TextViewBindingAdapter.setText(this.dateRangeText, stringFormatGiftModelGiftStartTimeGiftModelGiftEndTime);
            TextViewBindingAdapter.setText(this.giftNameText, giftModelGiftGiftName);
            TextViewBindingAdapter.setText(this.codeText, stringFormatGiftModelGiftCode);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and the
        // setters never reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the button reacts to clicks here; this binding gives the rest of the row no
            // listener.
            this.actionButton.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // handler variable
        ItemClickHandler handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        GiftItem giftModel = this.giftModel;


        // The handler and model are read at click time, so setting either one later affects the
        // next click without a rebind. A null handler makes the click do nothing, while a null
        // model is still passed to bind.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.bind(giftModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): giftModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
