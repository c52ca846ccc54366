/*
 * Supplies FeedbackActivity's list with data and rows. loadPage requests the user's feedback list
 * and hands the result or error back to activity.handleFeedbackList. Refresh and load-more are
 * reported off and the empty view on. Row count and binding both read activity.feedbackItems, so
 * positions index straight into that list, and each row uses the activity's inner
 * FeedbackViewHolder.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.AdapterFeedbackItemBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.feedback.FeedbackItem;
import com.jalnotra.appmodule.http.bean.feedback.JSONFeedback;
import com.jalnotra.appmodule.user.UserSession;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FeedbackLoaderCallback extends ListLoadCallback {
    final FeedbackActivity activity;

    FeedbackLoaderCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity.getActivity();
    }

    @Override
    public SuperRecyclerView getRecyclerView() {
        return activity.ui.recyclerView;
    }

    @Override
    public int getPageSize() {
        // Reported to the base class. loadPage does not use its page number, and the request
        // carries only account and token.
        return 20;
    }

    @Override
    public void loadPage(int page) {
        // Credentials are read from UserSession on each load, so a login made in between is picked
        // up.
        String account = UserSession.getInstance(getContext()).getUserId();
        String token = UserSession.getInstance(getContext()).getToken();
        ((ApiService) RetrofitClient.create(ApiService.class).getService())
                .getFeedbackList(account, token)
                .compose(activity.getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(FeedbackLoaderCallback::doNothing)
                .subscribe(this::onFeedbackLoaded, this::onFeedbackLoadFailed);
    }
    /**
     * Empty completion hook; results arrive only through subscribe.
     */
    static void doNothing() { }

    private void onFeedbackLoaded(JSONFeedback response) {
        activity.handleFeedbackList(response, null);
    }

    private void onFeedbackLoadFailed(Throwable t) {
        activity.handleFeedbackList(null, t);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterFeedbackItemBinding binding = (AdapterFeedbackItemBinding)activity.inflate(R.layout.adapter_feedback_item, parent);
        // FeedbackViewHolder is an inner class of the activity, so creating it needs an enclosing
        // instance through activity.new.
        return activity.new FeedbackViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only FeedbackViewHolder rows are bound, the only type onCreateViewHolder builds, since
        // getItemViewType is 0 for every position.
        if (holder instanceof FeedbackActivity.FeedbackViewHolder) {
            FeedbackItem feedbackItem = (FeedbackItem) activity.feedbackItems.get(position);
            AdapterFeedbackItemBinding binding = (AdapterFeedbackItemBinding) ((FeedbackActivity.FeedbackViewHolder) holder).getBinding();
            binding.feedbackView.setData(feedbackItem.getCreateAt(), feedbackItem.getSay(), feedbackItem.getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return activity.feedbackItems.size();
    }
}
