/*
 * Shows a WalletHeaderItem's amount in the balance text view. The item is read once per pass and
 * is not observed, so a changed amount appears only after setViewModel or invalidateAll triggers
 * another executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;

public class WalletBindingImpl extends WalletBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The two labels have ids but no expressions, so they are found by id at slots 2 and 3 and
    // never touched afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label_amount, 2);
    sViewsWithIds.put(R.id.label_cards, 3);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public WalletBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root, 1 is balance (tagged), and 2 and 3 are the labels.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.balance.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings covers it.
        mDirtyFlags = 0x2L;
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
    // Only id 1 maps to the view model; any other id returns false.
    if (1 == variableId) {
      setViewModel((com.jalnotra.assistant.ui.my.wallet.WalletHeaderItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.jalnotra.assistant.ui.my.wallet.WalletHeaderItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter racing this pass schedules a fresh one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelAmount = null;
    com.jalnotra.assistant.ui.my.wallet.WalletHeaderItem viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {



          // A null item leaves the amount null, which is what the balance view then receives.
          if (viewModel != null) {
            // read viewModel.amount
            viewModelAmount = viewModel.getAmount();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.balance, viewModelAmount);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
