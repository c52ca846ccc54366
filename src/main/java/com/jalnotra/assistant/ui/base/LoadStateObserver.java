/*
 * Turns each LoadResult of a paged list load into UI updates on a RefreshableListFragment. The
 * result kind (success, error or empty) and its LoadType together choose one action. A first load
 * changes the page state, a refresh stops the swipe spinner, and a load of more items changes the
 * adapter's footer. Successful data passes through the fragment's mapItems before it reaches the
 * adapter; it replaces the list on FIRST and REFRESH and is appended on MORE.
 */
package com.jalnotra.assistant.ui.base;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ViewIds;
import app.common.resource.LoadResult;
import app.common.resource.LoadType;

import kotlin.jvm.internal.Intrinsics;

public final class LoadStateObserver<T> implements Observer<T> {

    final RefreshableListFragment presenter;

    @Override
    public final void onChanged(T value) {
        // The cast assumes the observed data only carries LoadResult values, since any other type
        // throws ClassCastException; a null value matches no branch, so nothing happens.
        LoadResult result = (LoadResult) value;
        if (result instanceof LoadResult.Success) {
            LoadResult.Success success = (LoadResult.Success) result;
            // Switching on a null load type would throw NullPointerException.
            LoadType loadType = success.getLoadType();
            switch (loadType) {
                case FIRST:
                    // The page leaves its loading state before the items are set.
                    this.presenter.showContent();
                    this.presenter.getAdapter().setItems(this.presenter.mapItems(success.getData()));
                    break;
                case REFRESH: {
                    // checkExpressionValueIsNotNull throws if the refresh layout cannot be found
                    // in the fragment's view.
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.presenter.findCachedViewById(ViewIds.refreshLayout);
                    Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
                    refreshLayout.setRefreshing(false);
                    this.presenter.getAdapter().setItems(this.presenter.mapItems(success.getData()));
                    break;
                }
                case MORE:
                    // After a successful page the footer goes back to its loading state; only an
                    // empty MORE result shows completion.
                    this.presenter.getAdapter().showLoading();
                    this.presenter.getAdapter().addItems(this.presenter.mapItems(success.getData()));
                    break;
                default:
                    break;
            }
        } else if (result instanceof LoadResult.Error) {
            LoadType loadType = ((LoadResult.Error) result).getLoadType();
            switch (loadType) {
                case FIRST:
                    // An error on the first load shows the error state.
                    this.presenter.showError();
                    break;
                case REFRESH: {
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.presenter.findCachedViewById(ViewIds.refreshLayout);
                    Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
                    // A failed refresh keeps the items already shown; only the spinner stops.
                    refreshLayout.setRefreshing(false);
                    break;
                }
                case MORE:
                    // A failed page load keeps the loaded items and marks the footer as failed.
                    this.presenter.getAdapter().showFailed();
                    break;
                default:
                    break;
            }
        } else if (result instanceof LoadResult.Empty) {
            LoadType loadType = ((LoadResult.Empty) result).getLoadType();
            switch (loadType) {
                case FIRST:
                    // An empty first load shows the empty state, and an empty REFRESH only
                    // stops the spinner.
                    this.presenter.showEmpty();
                    break;
                case REFRESH: {
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.presenter.findCachedViewById(ViewIds.refreshLayout);
                    Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
                    refreshLayout.setRefreshing(false);
                    break;
                }
                case MORE:
                    // An empty MORE result means there are no further items, so the footer shows
                    // completion instead of loading.
                    this.presenter.getAdapter().showComplete();
                    break;
                default:
                    break;
            }
        }

    }

    public LoadStateObserver(RefreshableListFragment presenter) {
        this.presenter = presenter;
    }
}
