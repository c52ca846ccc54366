/*
 * Holds feedback screen state in three LiveData streams (the item list, a loading/content flag and
 * a result flag) and starts the coroutine work behind them. loadFeedbacks and submitFeedback each
 * launch a coroutine in this view model's own scope that delegates to a helper function. The
 * read-only getters expose the streams to the activity, and the static accessors hand the mutable
 * versions to code in this package.
 */
package com.jalnotra.assistant.ui.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;
import com.velsavan.adapter.FeedbackItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class FeedbackViewModel extends BaseViewModel {
    /**
     * Typed with the adapter library's FeedbackItem base class, not this package's subclass.
     */
    private final MutableLiveData<List<FeedbackItem>> listData;
    /**
     * Read by FeedbackLoadingObserver: true shows content and false shows the error state.
     */
    private final MutableLiveData<Boolean> loadingData;
    /**
     * Read by FeedbackClearObserver: true clears the input.
     */
    private final MutableLiveData<Boolean> resultData;

    /**
     * Each call launches its own coroutine, so two calls run two loads.
     */
    public final void loadFeedbacks() {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FeedbackHistoryLoaderKt.loadFeedbackHistory(this, continuation));
    }

    public final LiveData<List<FeedbackItem>> getItems() {
        return this.listData;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loadingData;
    }

    public final LiveData<Boolean> getResult() {
        return this.resultData;
    }

    /**
     * The question text is captured by the lambda and passed unchanged to the submit task.
     */
    public final void submitFeedback(String question) {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FeedbackSubmitTaskKt.submitFeedbackTask(this, question, continuation));
    }

    public static final MutableLiveData access$getListData$p(FeedbackViewModel model) {
        return model.listData;
    }

    public static final MutableLiveData access$getLoadingData$p(FeedbackViewModel model) {
        return model.loadingData;
    }

    public static final MutableLiveData access$getResultData$p(FeedbackViewModel model) {
        return model.resultData;
    }

    public FeedbackViewModel() {
        this.listData = new MutableLiveData<>();
        this.loadingData = new MutableLiveData<>();
        this.resultData = new MutableLiveData<>();
    }
}
