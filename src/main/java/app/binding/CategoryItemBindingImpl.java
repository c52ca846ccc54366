/*
 * Binds a CategoryTitleItem to a row. The category's picture goes to the icon, and its name and
 * colour go to the text view; a tap on the row is passed to the ItemClickHandler. The setters set
 * bits in mDirtyFlags and request a rebind. executeBindings then reads and clears those bits and
 * updates only the views that the set bits cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnItemClickListener;
import app.callback.OnItemClickListener.OnItemClickCallback;

public class CategoryItemBindingImpl extends CategoryItemBinding implements OnItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private final android.widget.TextView mboundView2;
  // listeners
  private final android.view.View.OnClickListener mCallback1;

  public CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, so nothing in this layout is watched for changes, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.icon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns the flags rather than ORing them in. 0x4 alone runs every block of
        // executeBindings, since the 0x5 mask includes it.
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
    // Unknown ids return false, so the caller can tell that the variable does not belong to this
    // layout.
    if (1 == variableId) {
      setViewModel((com.jalnotra.assistant.ui.game.category.CategoryTitleItem) variable);
    }
    else if (2 == variableId) {
      setAdapter((com.velsavan.adapter.ItemClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.jalnotra.assistant.ui.game.category.CategoryTitleItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Flag 0x1 makes the next pass reread the category's picture, name and colour.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setAdapter(com.velsavan.adapter.ItemClickHandler adapter) {
    this.adapter = adapter;
    synchronized(this) {
      // Flag 0x2 matches no mask in executeBindings, so setting the adapter redraws nothing; the
      // handler is only read when a tap arrives.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int viewModelCategoryColorInt = 0;
    // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh bits
    // and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelCategoryPic = null;
    java.lang.String viewModelCategoryName = null;
    com.jalnotra.assistant.ui.game.category.CategoryTitleItem viewModel = this.viewModel;
    java.lang.String viewModelCategoryColor = null;
    com.jalnotra.assistant.bean.GameCategory viewModelCategory = null;

    // Runs when the view model changed (0x1) or on a full rebind (0x4); a change of adapter alone
    // (0x2) skips it.
    if ((dirtyFlags & 0x5L) != 0) {

          if (viewModel != null) {
            // read viewModel.category
            viewModelCategory = viewModel.getCategory();
          }


          // A null view model or category leaves picture, name and colour null, so no stale values
          // reach the views.
          if (viewModelCategory != null) {
            // read viewModel.category.color
            viewModelCategoryColor = viewModelCategory.getColor();
            // read viewModel.category.name
            viewModelCategoryName = viewModelCategory.getName();
            // read viewModel.category.pic
            viewModelCategoryPic = viewModelCategory.getPic();
          }


          // read Color.parseColor(viewModel.category.color)
          // A category without a colour keeps the layout's text colour.
          if (viewModelCategoryColor != null) {
            // parseColor accepts strings such as #RRGGBB; a string it cannot parse makes it throw
            // IllegalArgumentException.
            viewModelCategoryColorInt = android.graphics.Color.parseColor(viewModelCategoryColor);
          } else {
            viewModelCategoryColorInt = getColorFromResource(this.mboundView2, com.jalnotra.assistant.R.color.textColorPrimary);
          }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      com.jalnotra.assistant.ui.ViewExtKt.loadImage(this.icon, viewModelCategoryPic, (android.graphics.drawable.Drawable)null);
      TextViewBindingAdapter.setText(this.mboundView2, viewModelCategoryName);
      this.mboundView2.setTextColor(viewModelCategoryColorInt);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener object never changes, so it is attached only on a full rebind.
      this.mboundView0.setOnClickListener(this.mCallback1);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
    // Both fields are read at tap time, so the row reports the view model bound last. With no
    // adapter the tap is ignored, and sourceId is unchecked because there is a single listener.
    com.jalnotra.assistant.ui.game.category.CategoryTitleItem viewModel = this.viewModel;
    com.velsavan.adapter.ItemClickHandler adapter = this.adapter;
    boolean adapterJavaLangObjectNull = false;



    adapterJavaLangObjectNull = (adapter) != (null);
    if (adapterJavaLangObjectNull) {




      adapter.bind(viewModel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): adapter
      flag 2 (0x4L): null
    flag mapping end*/
}
