/*
 * Wires five image buttons in a grid layout to actions on a HomeView. At construction each button
 * gets its own listener, built with this binding as callback and an id from 1 to 5.
 * executeBindings attaches those listeners when bit 0x2 is set, and only invalidateAll sets that
 * bit. A click reaches onItemClick with the button's id, which reads the current homeModel at that
 * moment, so replacing the model needs no listener rebinding. Setting the model marks only bit
 * 0x1, which changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.jalnotra.assistant.ui.home.HomeView;

import app.listener.ClickListener;

public class HomeGridBinding extends HomeBindingBase implements ClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final GridLayout gridLayout;
    private final ImageButton firstButton;
    private final ImageButton secondButton;
    private final ImageButton thirdButton;
    private final ImageButton fourthButton;
    private final ImageButton fifthButton;
    private final View.OnClickListener thirdButtonListener;
    private final View.OnClickListener fourthButtonListener;
    private final View.OnClickListener firstButtonListener;
    private final View.OnClickListener secondButtonListener;
    private final View.OnClickListener fifthButtonListener;

    public HomeGridBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Six views are mapped: the grid layout at index 0 and the buttons at indexes 1 to 5,
        // matching the casts in the private constructor.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The model uses variable id 2; other ids return false.
        if (2 == variableId) {
            setHomeModel((HomeView) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeView homeModel = this.homeModel;
        // Example: after construction the flags are 0x2, so the first pass sets all five
        // listeners. A later setHomeModel leaves only 0x1, which fails this test, so that pass
        // just clears the flags.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(firstButtonListener);
            this.secondButton.setOnClickListener(secondButtonListener);
            this.thirdButton.setOnClickListener(thirdButtonListener);
            this.fourthButton.setOnClickListener(fourthButtonListener);
            this.fifthButton.setOnClickListener(fifthButtonListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced; no binding here
                // depends on 0x1 alone.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private HomeGridBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            );
        this.gridLayout = (GridLayout) bindings[0];
        this.gridLayout.setTag(null);
        this.firstButton = (ImageButton) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (ImageButton) bindings[2];
        this.secondButton.setTag(null);
        this.thirdButton = (ImageButton) bindings[3];
        this.thirdButton.setTag(null);
        this.fourthButton = (ImageButton) bindings[4];
        this.fourthButton.setTag(null);
        this.fifthButton = (ImageButton) bindings[5];
        this.fifthButton.setTag(null);
        setRootTag(_root);
        // The ids given here are the case labels in onItemClick: the first button gives 1, the
        // second 2, and so on up to the fifth with 5.
        thirdButtonListener = new ClickListener(this, 3);
        fourthButtonListener = new ClickListener(this, 4);
        firstButtonListener = new ClickListener(this, 1);
        secondButtonListener = new ClickListener(this, 2);
        fifthButtonListener = new ClickListener(this, 5);
        // Runs after all five listener fields are assigned, so the pass it requests has them ready
        // to attach.
        invalidateAll();
    }
    public void setHomeModel(HomeView HomeModel) {
        this.homeModel = HomeModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Id to action: 1 loadMore, 2 hideLoading, 3 showLoading, 4 showError, 5 loadData. Each
        // case reads homeModel at click time and does nothing if it is null. An id outside 1 to 5
        // matches no case and is ignored.
        switch(id) {
            case 3: {
                HomeView homeModel = this.homeModel;

                boolean homeModelNotNull = (homeModel != null);
                if (homeModelNotNull) {
                    homeModel.showLoading();
                }
                break;
            }
            case 4: {
                HomeView homeModel = this.homeModel;

                boolean homeModelNotNull = (homeModel != null);
                if (homeModelNotNull) {
                    homeModel.showError();
                }
                break;
            }
            case 1: {
                HomeView homeModel = this.homeModel;

                boolean homeModelNotNull = (homeModel != null);
                if (homeModelNotNull) {
                    homeModel.loadMore();
                }
                break;
            }
            case 2: {
                HomeView homeModel = this.homeModel;

                boolean homeModelNotNull = (homeModel != null);
                if (homeModelNotNull) {
                    homeModel.hideLoading();
                }
                break;
            }
            case 5: {
                HomeView homeModel = this.homeModel;

                boolean homeModelNotNull = (homeModel != null);
                if (homeModelNotNull) {
                    homeModel.loadData();
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //flag mapping
        // 0 - HomeModel = 2, 2, 2
}
