/*
 * Adapts a list of FeedbackItem rows to a RecyclerView, using each item's view type as the
 * data-binding layout it is inflated from. Once load more is enabled, a footer item sits as the
 * last element of items, and its look follows the state field. Loads start in loadMore(), which is
 * reached either from LoadMoreScrollListener or from a footer tap. Results come back through
 * addItems, showFailed or showComplete.
 */
package com.velsavan.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreAdapter extends RecyclerView.Adapter<LoadMoreViewHolder> {

    final List<FeedbackItem> items = new ArrayList<>();
    /**
     * new Handler() binds to the Looper of the constructing thread, so the adapter must be created
     * on a thread that has one.
     */
    private final Handler handler = new Handler();
    private final RecyclerView.OnScrollListener scrollListener;
    private LoadMoreFooter footer;
    private ItemClickHandler<?> binder;
    LoadMoreListener loadMoreListener;
    int state;
    boolean loadMoreEnabled = false;
    private int threshold = 10;


    public LoadMoreAdapter(List<? extends FeedbackItem> items) {
        this.state = STATE_LOADING;
        // The scroll listener is registered only in onAttachedToRecyclerView, and only if load
        // more is already enabled at that point, so enable it before attaching.
        this.scrollListener = new LoadMoreScrollListener(LoadMoreAdapter.this);
        if (items != null) this.items.addAll(items);
    }


    private FeedbackItem ensureFooter() {
        return footer == null ? footer = LoadMoreFooter.createDefault() : footer;
    }

    final void loadMore() {
        // Setting REQUESTING keeps LoadMoreScrollListener, which needs LOADING, from firing again
        // while a request is in flight; both callers check that the listener is non-null.
        state = STATE_REQUESTING;
        loadMoreListener.onLoadMore();
        // The refresh is posted rather than run now because this method can run from onScrolled,
        // where RecyclerView rejects adapter change notifications.
        handler.post(() -> notifyItemChanged(getItemCount() - 1));

    }

    public FeedbackItem getItem(int index) {
        return items.get(index);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * 标记为已加载完成状态
     */
    public void showComplete() {
        // Each show method is a no-op unless load more is enabled, and each refreshes the last
        // row, which is expected to be the footer.
        if (loadMoreEnabled) {
            this.state = STATE_COMPLETED;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 标记为正在加载状态
     */
    public void showLoading() {
        if (loadMoreEnabled) {
            this.state = STATE_LOADING;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 标记为加载失败状态
     */
    public void showFailed() {
        if (loadMoreEnabled) {
            this.state = STATE_FAILED;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeItem(FeedbackItem item) {
        // An item that is not in the list gives -1, and List.remove(-1) throws
        // IndexOutOfBoundsException.
        int index = items.indexOf(item);
        items.remove(index);
        notifyItemRemoved(index);
    }

    public int getDataSize() {
        return items.size();
    }

    public List<FeedbackItem> getItems() {
        return items;
    }


    @Override
    public void onBindViewHolder(LoadMoreViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        ViewDataBinding binding = holder.getBinding();

        FeedbackItem item = items.get(position);
        // If no footer has been created, every row is bound as a regular item.
        if (footer == null || viewType != footer.getViewType()) {
            binding.setVariable(ViewTypes.itemVariableId, item);
            if (binder != null) binding.setVariable(ViewTypes.listenerVariableId, binder);
        } else {
            bindFooter(binding);
        }
        binding.executePendingBindings();
    }


    public void enableLoadMore() {
        loadMoreEnabled = true;
        // updateState counts the footer here: 5 items plus the footer make 6, which is under the
        // default threshold of 10, so the state becomes COMPLETED.
        items.add(ensureFooter());
        updateState(items.size());
    }

    private void updateState(int size) {
        if (size < threshold) {
            state = STATE_COMPLETED;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public LoadMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // viewType must be a data-binding layout id, such as bind_default_footer.
        return new LoadMoreViewHolder(DataBindingUtil.inflate(layoutInflater, viewType, parent, false));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (loadMoreEnabled) recyclerView.removeOnScrollListener(scrollListener);
    }

    public void setItems(List<? extends FeedbackItem> newItems) {
        items.clear();
        items.addAll(newItems);
        if (loadMoreEnabled) {
            state = STATE_LOADING;
            // Here the size excludes the footer. With a threshold of 10, 12 new items get a footer
            // and stay LOADING, while 4 items get no footer and become COMPLETED.
            if (newItems.size() >= threshold) items.add(ensureFooter());
            updateState(newItems.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(LoadMoreViewHolder holder) {
        ViewDataBinding binding = holder.getBinding();
        binding.unbind();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            int spanCount = glm.getSpanCount();
            // The span count is read only once, here, so the layout manager must be set before the
            // adapter.
            glm.setSpanSizeLookup(new LoadMoreSpanSizeLookup(this, spanCount));
        }
        if (loadMoreEnabled) recyclerView.addOnScrollListener(scrollListener);
    }

    public int indexOf(FeedbackItem item) {
        return items.indexOf(item);
    }

    public void addItem(FeedbackItem item) {
        if (loadMoreEnabled) {
            // With 5 items plus the footer (size 6), the new item goes to index 5; the size
            // becomes 7, and 7 - 2 = 5 is the position notified.
            items.add(items.size() - 1, item);
            notifyItemInserted(getItemCount() - 2);
        } else {
            items.add(item);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void addItems(List<? extends FeedbackItem> items) {
        if (loadMoreEnabled) {
            // The batch size alone decides completion, so a batch shorter than threshold marks the
            // list COMPLETED; the parameter shadows the field, which is why the field is written
            // as this.items.
            updateState(items.size());
            this.items.addAll(this.items.size() - 1, items);
            // With 10 items plus the footer and 3 new items, they are inserted at index 10, the
            // size becomes 14, and the notified range starts at 14 - 1 - 3 = 10.
            notifyItemRangeInserted(getItemCount() - 1 - items.size(), items.size());
        } else {
            this.items.addAll(items);
            notifyItemRangeInserted(getItemCount() - items.size(), items.size());
        }
    }

    public void setBinder(ItemClickHandler binder) {
        this.binder = binder;
    }


    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public static final int STATE_LOADING = 1;
    public static final int STATE_REQUESTING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_COMPLETED = 4;

    public interface LoadMoreListener {
        void onLoadMore();
    }


    private void bindFooter(ViewDataBinding binding) {
        // Only LOADING or FAILED footers get a tap handler, so a failed load can be retried with a
        // tap.
        if (state == STATE_LOADING || state == STATE_FAILED) {
            binding.getRoot().setOnClickListener(v -> {
                if (loadMoreListener != null) {
                    loadMore();
                }
            });
        }
        footer.bindFooterState(binding, state);
    }
}
