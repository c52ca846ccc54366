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
import com.jalnotra.assistant.bean.Gift;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.gift.GiftItem;
import com.velsavan.adapter.ItemClickHandler;

import app.listener.ClickListener;

/**
 * Binds a gift row. A click on the root layout sends the current giftModel to the handler.
 */
public class GiftItemBindingImpl extends GiftItemBinding implements ClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id button2 is slot 5 in the bindings array, which is where actionButton is
        // read from.
        sViewsWithIds.put(R.id.button2, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView contentText;
    @Nullable
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;
    public GiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 6 view slots of the layout into the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.nameText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        this.surplusText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Marks everything dirty, so the click listener is attached on the first bind.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only flag 0x4. This makes executeBindings() attach the listener and also redraw the text,
            // because the mask 0x5 includes 0x4.
            dirtyFlags = 0x4L;
        }
        // Schedules the rebind.
        requestRebind();
    }

    // Whether any bindings are still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag that is still set means executeBindings() has work left to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 sets the model, id 2 sets the handler. Any other id returns false, so the caller
        // knows it was not used.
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
            // Marks only the model flag, so executeBindings() redraws the text and image.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHandler(@Nullable ItemClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // The handler flag is not in any mask that executeBindings() checks. This is because onItemClick
            // reads the handler at the time of the click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    // Writes the current variable values into the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. A change made during the bind sets the
            // flags again and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field com.jalnotra.assistant.ui.gift.GiftItem giftModel
        GiftItem giftModel = this.giftModel;
        // field com.velsavan.adapter.ItemClickHandler handler
        ItemClickHandler handler = this.handler;

        String giftModelGiftName = null;
        String stringFormatGiftModelGiftSurplus = null;
        int giftModelGiftSurplus = 0;
        Gift giftModelGift = null;
        String giftModelGiftIcon = null;
        String giftModelGiftContent = null;

        // Mask 0x5 means the model changed or everything was reset. If the model or the gift is
        // null, the views get null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (giftModel != null) {
                    // read giftModel.gift
                    giftModelGift = giftModel.getGift();
                }


                if (giftModelGift != null) {
                    // read giftModel.gift.name
                    giftModelGiftName = giftModelGift.getName();
                    // read giftModel.gift.content
                    giftModelGiftContent = giftModelGift.getContent();
                    // read giftModel.gift.icon
                    giftModelGiftIcon = giftModelGift.getIcon();
                    // read giftModel.gift.surplus
                    giftModelGiftSurplus = giftModelGift.getSurplus();
                }

            // read @string/fmt_gift_surplus
            stringFormatGiftModelGiftSurplus = surplusText.getResources().getString(R.string.fmt_gift_surplus, Integer.valueOf(giftModelGiftSurplus));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, giftModelGiftName);
            ViewExtKt.loadImage(this.iconView, giftModelGiftIcon, ViewDataBinding.getDrawableFromResource(iconView, R.drawable.bmp_icon_holder));
            TextViewBindingAdapter.setText(this.contentText, giftModelGiftContent);
            TextViewBindingAdapter.setText(this.surplusText, stringFormatGiftModelGiftSurplus);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full reset, because the same listener object is
            // reused.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // handler variable
        ItemClickHandler handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        GiftItem giftModel = this.giftModel;


        // Reads the handler and model when the click happens, so changing either later needs no
        // rebind.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.bind(giftModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound fields are observable, so field changes never cause a rebind.
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): giftModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
