/*
 * Keeps the feedback list in step with the view model's items LiveData. setViewModel and LiveData
 * changes only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, re-reads getItems(), re-registers that LiveData in observer slot 0 and hands the
 * current list to ListBindingAdapters.bindItems. onFieldChange is the path by which a LiveData
 * update comes back in and sets the items bit. The constructor maps views into an index array,
 * clears their binding tags and calls invalidateAll, so the first pass binds everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.binding.ListBindingAdapters;
import com.jalnotra.assistant.ui.setting.FeedbackViewModel;
import com.velsavan.adapter.FeedbackItem;

import java.util.List;

public class ActFeedbackBindingImpl extends ActFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps layout ids to slots in the bindings array: input_layout to 2, input to 3 and send
        // to 4. Slots 0 and 1, the root and the recycler view, are not in this table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.input_layout, 2);
        viewsWithIds.put(R.id.input, 3);
        viewsWithIds.put(R.id.send, 4);
    }

    // dirty flags: 0x1 viewModel items, 0x2 viewModel, 0x4 rebind all
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ActFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array that mapBindings fills, with one slot for each index
        // from 0 to 4 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ActFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observer slot, used for the items LiveData at localFieldId 0.
        super(bindingComponent, root, 1
                , (EditText) bindings[3]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Binding tags are cleared once mapping is done. setRootTag then stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the rebind-all bit 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is recognised. Any other id returns false, so the variable is reported as not
        // belonging to this layout.
        if (3 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList((LiveData<List<FeedbackItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeList(LiveData<List<FeedbackItem>> List, int fieldId) {
        // Only a change reported with fieldId 0 marks the items dirty. Returning true tells the
        // base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits that another thread sets during this pass
        // stay pending for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackViewModel viewModel = this.mViewModel;
        // 0x7 covers all three bits, so a new model, a LiveData change or invalidateAll each
        // re-read the items. For example, after setViewModel only 0x2 is set, 0x2 & 0x7 = 2, and
        // the list is rebound.
        long itemsDirty = dirtyFlags & 0x7L;
        List viewModelItemsValue = null;
        if (itemsDirty != 0) {
            LiveData<List<FeedbackItem>> viewModelItems;
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            } else {
                viewModelItems = null;
            }
            // Registering on every pass moves observation off a previous model's LiveData, and a
            // null model leaves slot 0 unobserved.
            updateLiveDataRegistration(0, viewModelItems);

            if (viewModelItems != null) {
                viewModelItemsValue = viewModelItems.getValue();
            }
        }
        if (itemsDirty != 0) {
            // Runs even when the model or its current value is null, in which case bindItems
            // receives null.
            ListBindingAdapters.bindItems(this.recyclerView, viewModelItemsValue);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id 3 that setVariable routes here, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
