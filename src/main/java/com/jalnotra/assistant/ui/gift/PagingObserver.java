/*
 * Turns each LoadResult from GiftViewModel into UI changes on GiftFragment, choosing first by
 * result kind (Success, Error, Empty) and then by LoadType. FIRST results switch the multi-state
 * layout, REFRESH results stop the pull-to-refresh spinner, and MORE results change the adapter's
 * footer. Only Success touches the rows, replacing them for FIRST and REFRESH and appending them
 * for MORE.
 */
package com.jalnotra.assistant.ui.gift;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsavan.widget.MultiStateLayout;

import app.common.ViewIds;
import app.common.resource.LoadResult;
import app.common.util.MultiStateLayoutKt;
import kotlin.jvm.internal.Intrinsics;

final class PagingObserver<T> implements Observer<T> {
    final GiftFragment fragment;

    PagingObserver(GiftFragment giftFragment) {
        this.fragment = giftFragment;
    }

    @Override
    public final void onChanged(T o) {
        // A null value matches none of the instanceof tests below and is ignored, as is any other
        // LoadResult kind.
        LoadResult loadResult = (LoadResult) o;
        if (loadResult instanceof LoadResult.Success) {
            LoadResult.Success success = (LoadResult.Success) loadResult;
            // Example: a Success tagged MORE appends its boxes after the rows already shown, while
            // the same data tagged REFRESH replaces them.
            switch (success.getLoadType()) {
                case FIRST:
                    MultiStateLayout multiStateLayout = (MultiStateLayout) this.fragment._$_findCachedViewById(ViewIds.multi_state_layout);
                    Intrinsics.checkExpressionValueIsNotNull(multiStateLayout, "multi_state_layout");
                    MultiStateLayoutKt.showContent(multiStateLayout);
                    // Boxes become list items through GiftOverviewItem.fromBoxes; setItems
                    // replaces whatever the adapter held, such as rows from before a reload.
                    GiftFragment.access$getAdapter$p(this.fragment).setItems(GiftOverviewItem.Companion.fromBoxes(success.getData()));
                    return;
                case REFRESH:
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment._$_findCachedViewById(ViewIds.refreshLayout);
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "refreshLayout");
                    swipeRefreshLayout.setRefreshing(false);
                    GiftFragment.access$getAdapter$p(this.fragment).setItems(GiftOverviewItem.Companion.fromBoxes(success.getData()));
                    return;
                case MORE:
                    // The footer goes back to loading before the new rows are appended, unlike the
                    // Empty case, which calls showComplete.
                    GiftFragment.access$getAdapter$p(this.fragment).showLoading();
                    GiftFragment.access$getAdapter$p(this.fragment).addItems(GiftOverviewItem.Companion.fromBoxes(success.getData()));
                    return;
                default:
                    return;
            }
        } else if (loadResult instanceof LoadResult.Error) {
            switch (((LoadResult.Error) loadResult).getLoadType()) {
                case FIRST:
                    MultiStateLayout multiStateLayout2 = (MultiStateLayout) this.fragment._$_findCachedViewById(ViewIds.multi_state_layout);
                    Intrinsics.checkExpressionValueIsNotNull(multiStateLayout2, "multi_state_layout");
                    // A failed first load shows the error state, whose reload click goes through
                    // ReloadClickListener.
                    MultiStateLayoutKt.showError(multiStateLayout2);
                    return;
                case REFRESH:
                    SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) this.fragment._$_findCachedViewById(ViewIds.refreshLayout);
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout2, "refreshLayout");
                    swipeRefreshLayout2.setRefreshing(false);
                    return;
                case MORE:
                    // A failed page keeps the rows already shown and only marks the footer as
                    // failed.
                    GiftFragment.access$getAdapter$p(this.fragment).showFailed();
                    return;
                default:
                    return;
            }
        } else if (loadResult instanceof LoadResult.Empty) {
            switch (((LoadResult.Empty) loadResult).getLoadType()) {
                case FIRST:
                    MultiStateLayout multiStateLayout3 = (MultiStateLayout) this.fragment._$_findCachedViewById(ViewIds.multi_state_layout);
                    Intrinsics.checkExpressionValueIsNotNull(multiStateLayout3, "multi_state_layout");
                    // An empty first load shows the empty state and leaves the adapter untouched.
                    MultiStateLayoutKt.showEmpty(multiStateLayout3);
                    return;
                case REFRESH:
                    SwipeRefreshLayout swipeRefreshLayout3 = (SwipeRefreshLayout) this.fragment._$_findCachedViewById(ViewIds.refreshLayout);
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout3, "refreshLayout");
                    // An empty refresh only stops the spinner; the items shown stay, as on a failed
                    // refresh, so the list can still be pulled again.
                    swipeRefreshLayout3.setRefreshing(false);
                    return;
                case MORE:
                    // An empty next page is taken as the end of the list and marks the footer
                    // complete.
                    GiftFragment.access$getAdapter$p(this.fragment).showComplete();
                    return;
                default:
                    return;
            }
        }
    }
}
