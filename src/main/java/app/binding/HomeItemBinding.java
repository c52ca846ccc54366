/*
 * Binds a home recommendation entry to a row showing a title label, the game name and its icon,
 * and sends a tap on the whole row to the presenter. The item and presenter are kept in the base
 * class as viewModel and presenter. Setters store them, set a dirty bit and request a rebind;
 * executeBindings consumes the bits under the lock and refreshes only what changed. The title text
 * is chosen from two string resources by the item's isTypeAllowed flag, and the presenter is used
 * only when a click arrives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.ui.home.GameRecommendItem;
import com.jalnotra.assistant.ui.home.HomeView;

public class HomeItemBinding extends HomeItemBindingBase implements ClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The title layout is found by its id and placed in slot 4. Slots 0 to 3 hold the root,
        // title text, name text and icon, giving the five slots passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_layout, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    @Nullable
    private final View.OnClickListener mCallback13;

    /**
     * Dirty bits are 0x1 for item, 0x2 for presenter and 0x4 for a full rebind. The value -1 keeps
     * everything pending until invalidateAll sets 0x4 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public HomeItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private HomeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets
        // new bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameRecommendItem item = viewModel;
        HomeView handler = null;
        handler = presenter;

        java.lang.String itemGameName = null;
        boolean itemIsTypeAllowed = false;
        Game itemGame = null;
        java.lang.String itemGameIcon = null;
        java.lang.String javaLangStringHandlerTitle = null;

        // This runs on an item change or a full rebind (mask 0x5). With a null item, isTypeAllowed
        // stays false and game stays null, so the row shows the game_activity title with a null
        // name and icon.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.game
                    itemGame = item.getGame();
                    // read item.isTypeAllowed
                    itemIsTypeAllowed = item.isTypeAllowed();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemIsTypeAllowed) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                if (itemGame != null) {
                    // read game.name
                    itemGameName = itemGame.getName();
                    // read game.icon
                    itemGameIcon = itemGame.getIcon();
                }
                // title label depends on item.isTypeAllowed
                javaLangStringHandlerTitle = ((itemIsTypeAllowed) ? (mboundView1.getResources().getString(R.string.recommend)) : (mboundView1.getResources().getString(R.string.game_activity)));
        }
        // The listener is set only on a full rebind. After setItem the flags are 0x1, and 0x1 &
        // 0x4 is 0, so the listener from the first pass stays.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringHandlerTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGameName);
            com.jalnotra.assistant.ui.ViewExtKt.loadImage(this.mboundView3, itemGameIcon, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 select the item and the presenter. Other ids return false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((GameRecommendItem) variable);
        }
        else if (2 == variableId) {
            setHandler((HomeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GameRecommendItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHandler(@Nullable HomeView Handler) {
        // Changing the presenter sets 0x2, which no view refresh tests, so the change only affects
        // later clicks.
        this.presenter = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId ,android.view.View callbackArg_0) {
        // localize variables for thread safety
        HomeView handler = presenter;
        GameRecommendItem item = viewModel;
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // A tap with no presenter is ignored; a null item is still passed to showHomeData.
        if (handlerJavaLangObjectNull) {



            handler.showHomeData(item);
        }
    }
}
