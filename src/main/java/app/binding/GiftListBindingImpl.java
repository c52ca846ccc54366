/*
 * Binds the items LiveData of a MyGiftViewModel to the RecyclerView through
 * ListBindingAdapters.bindItems. Setting the view model sets flag 0x2, and a new LiveData value
 * sets flag 0x1 through onFieldChange. executeBindings rereads the list and re-registers the
 * LiveData whenever any of the three bits is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GiftListBindingImpl extends GiftListBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public GiftListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot, because the root view is itself the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private GiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 holds the items LiveData that executeBindings registers.
    super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[0]
      );
    this.list.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 3 is known here; any other id returns false.
    if (3 == variableId) {
      setViewModel((com.jalnotra.assistant.ui.my.gift.MyGiftViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.jalnotra.assistant.ui.my.gift.MyGiftViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, registered through updateLiveDataRegistration(0,
        // ...).
        return onChangeData((androidx.lifecycle.LiveData<java.util.List<com.velsavan.adapter.FeedbackItem>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(androidx.lifecycle.LiveData<java.util.List<com.velsavan.adapter.FeedbackItem>> data, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks the list dirty and returns true; any other id returns false and
      // schedules nothing.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<com.velsavan.adapter.FeedbackItem> viewModelDataValue = null;
    androidx.lifecycle.LiveData<java.util.List<com.velsavan.adapter.FeedbackItem>> viewModelData = null;
    com.jalnotra.assistant.ui.my.gift.MyGiftViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
              // read viewModel.items
              viewModelData = viewModel.getItems();
            }
        // Registering on every pass keeps slot 0 on the current view model's LiveData, so swapping
        // view models stops updates from the old one. Updates only arrive once a lifecycle owner
        // is set on the binding.
        updateLiveDataRegistration(0, viewModelData);


        if (viewModelData != null) {
          // read viewModel.items.getValue()
          viewModelDataValue = viewModelData.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Receives null when there is no view model or the LiveData has no value yet.
      com.jalnotra.assistant.ui.binding.ListBindingAdapters.bindItems(this.list, viewModelDataValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.items
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
