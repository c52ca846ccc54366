/*
 * Fills a row from a GiftSearchItem, whose GiftForSearch gives a name, content, game, icon string
 * and surplus count, and sends clicks on the whole row to the ItemClickHandler. Each setter stores
 * a variable, sets a dirty bit under the lock and requests a rebind. executeBindings takes and
 * clears the bits, reads the gift with null checks, formats the surplus count through a resource
 * and writes the five views. The row listener is attached on the pass after invalidateAll, and
 * onItemClick reads the handler and model when the click happens.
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
import com.jalnotra.assistant.bean.GiftForSearch;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.gift.search.GiftSearchItem;
import com.velsavan.adapter.ItemClickHandler;

import app.listener.ClickListener;

public class SearchGiftItemBindingImpl extends SearchGiftItemBinding implements ClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // button2 is found by its id and placed in slot 6, which becomes actionButton. This
        // binding never resets its tag or gives it a listener.
        sViewsWithIds.put(R.id.button2, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView contentText;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x4.
     */
    private long dirtyFlags = -1L;
    public SearchGiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 6 hold the root, icon, game, name, surplus, content and the id-mapped button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchGiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.gameText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.contentText.setTag(null);
        this.surplusText.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Called after every field is assigned, so the first rebind sees complete views.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags with 0x4 is enough, because 0x4 passes both the 0x5 text mask
            // and the 0x4 listener mask.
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
        // Returns false for ids other than 1 and 2 so the caller knows the variable does not
        // belong here; a wrong type fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setGiftSearchModel((GiftSearchItem) variable);
        }
        else if (2 == variableId) {
            setHandler((ItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftSearchModel(@Nullable GiftSearchItem GiftSearchModel) {
        this.giftSearchModel = GiftSearchModel;
        synchronized(this) {
            // Makes executeBindings() fill in the texts and the icon again.
            dirtyFlags |= 0x1L;
        }
        // Signals variable 1 to property listeners and queues executeBindings rather than running
        // it inline.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHandler(@Nullable ItemClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No mask in executeBindings() includes this flag, because the handler is only read when the row is
            // clicked.
            dirtyFlags |= 0x2L;
        }
        // Queues a pass that, with only 0x2 set, changes no view.
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    // Writes the current variable values into the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step, so bits set by a setter during this
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field com.jalnotra.assistant.ui.gift.search.GiftSearchItem giftSearchModel
        GiftSearchItem giftSearchModel = this.giftSearchModel;
        // field com.velsavan.adapter.ItemClickHandler handler
        ItemClickHandler handler = this.handler;

        String giftSearchModelGiftName = null;
        String giftSearchModelGiftContent = null;
        String giftSearchModelGiftGame = null;
        String stringFormatGiftSearchModelGiftSurplus = null;
        // Defaults to 0, which is the count the surplus text shows when the model or its gift is
        // null. The count is boxed with Integer.valueOf and formatted through fmt_gift_surplus.
        int giftSearchModelGiftSurplus = 0;
        GiftForSearch giftSearchModelGift = null;
        String giftSearchModelGiftIcon = null;

        // Example: after setGiftSearchModel alone the flags are 0x1, and 0x1 & 0x5 = 1, so the row
        // is redrawn. After setHandler alone they are 0x2, and nothing is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {



                if (giftSearchModel != null) {
                    // read giftSearchModel.gift
                    giftSearchModelGift = giftSearchModel.getGift();
                }


                // Skipped when the gift is null, which leaves the four strings null and the count
                // at 0.
                if (giftSearchModelGift != null) {
                    // read giftSearchModel.gift.name
                    giftSearchModelGiftName = giftSearchModelGift.getName();
                    // read giftSearchModel.gift.content
                    giftSearchModelGiftContent = giftSearchModelGift.getContent();
                    // read giftSearchModel.gift.game
                    giftSearchModelGiftGame = giftSearchModelGift.getGame();
                    // read giftSearchModel.gift.icon
                    giftSearchModelGiftIcon = giftSearchModelGift.getIcon();
                    // read giftSearchModel.gift.surplus
                    giftSearchModelGiftSurplus = giftSearchModelGift.getSurplus();
                }

                // read @string/fmt_gift_surplus
                stringFormatGiftSearchModelGiftSurplus = surplusText.getResources().getString(R.string.fmt_gift_surplus, Integer.valueOf(giftSearchModelGiftSurplus));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.gameText, giftSearchModelGiftGame);
            // The bmp_icon_holder placeholder goes to loadImage together with the icon string,
            // which may be null.
            ViewExtKt.loadImage(this.iconView, giftSearchModelGiftIcon, ViewDataBinding.getDrawableFromResource(iconView, R.drawable.bmp_icon_holder));
            TextViewBindingAdapter.setText(this.nameText, giftSearchModelGiftName);
            TextViewBindingAdapter.setText(this.contentText, giftSearchModelGiftContent);
            TextViewBindingAdapter.setText(this.surplusText, stringFormatGiftSearchModelGiftSurplus);
        }
        // Runs only on passes after invalidateAll, since no setter sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            // The whole row is the click target; actionButton gets no listener from this binding.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // handler variable
        ItemClickHandler handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        GiftSearchItem giftSearchModel = this.giftSearchModel;


        // Both values are read at click time. With no handler the click does nothing, and a null
        // model is still passed to bind.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.bind(giftSearchModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing can report a change.
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): giftSearchModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
