/*
 * Activity-scoped view model holding two single-event streams, one for gift search results wrapped
 * in Resource and one for saved search records. Each method starts a coroutine in this model's own
 * scope; record loading, saving and clearing run on the IO dispatcher, while the gift search runs
 * in the scope's own context.
 */
package com.jalnotra.assistant.ui.gift.search;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import androidx.lifecycle.LiveData;

import com.jalnotra.assistant.bean.GiftForSearch;
import com.jalnotra.assistant.bean.SearchRecord;
import com.jalnotra.assistant.ui.SingleLiveEvent;

import java.util.List;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class GiftSearchViewModel extends BaseViewModel {

    private final SingleLiveEvent<Resource<List<GiftForSearch>>> gifts = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<SearchRecord>> records = new SingleLiveEvent<>();

    /**
     * These static accessors hand out the mutable events themselves, unlike the LiveData getters
     * below.
     */
    public static final SingleLiveEvent giftsOf(GiftSearchViewModel viewModel) {
        return viewModel.gifts;
    }

    public static final SingleLiveEvent recordsOf(GiftSearchViewModel viewModel) {
        return viewModel.records;
    }

    public final LiveData<List<SearchRecord>> getRecordsLiveData() {
        return this.records;
    }

    public final LiveData<Resource<List<GiftForSearch>>> getGiftsLiveData() {
        return this.gifts;
    }

    public final Job loadRecords() {
        // postValue is needed because this runs off the main thread; observers receive the loaded
        // list on the main thread.
        return BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { records.postValue(new LoadSearchRecordsContinuation().invoke()); return Unit.INSTANCE; });
    }

    public final Job fetchGifts(String keyword) {
        // EmptyCoroutineContext adds nothing, so the search continuation runs on the dispatcher of
        // the model's own scope.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StartSearchContinuation(this, keyword).invoke((Continuation) continuation));
    }

    public final boolean clearRecords() {
        // Returns the result of Job.start on a job that DEFAULT has already started, not whether
        // the deletion succeeded.
        return BuildersKt.async(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new DeleteAllRecordsContinuation().invoke(); return Unit.INSTANCE; }).start();
    }

    public final boolean saveSearchRecord(String keyword) {
        return BuildersKt.async(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new SaveSearchedKeywordContinuation(keyword).invoke(); return Unit.INSTANCE; }).start();
    }
}
