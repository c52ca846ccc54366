/*
 * View model behind the search screen. It launches coroutines in its own scope to load hot words
 * and search records and to run keyword work. Results come back through three single-event
 * LiveData streams, which the observers subscribe to via the observe methods. The coroutine
 * helpers receive this view model and reach the streams through the static accessors. Word saving
 * and clearing run asynchronously on the IO dispatcher, while the other jobs use the scope's own
 * context.
 */
package com.jalnotra.assistant.ui.game.search;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import androidx.lifecycle.LiveData;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.bean.HotWord;
import com.jalnotra.assistant.bean.SearchRecord;
import com.jalnotra.assistant.ui.SingleLiveEvent;

import java.util.List;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class SearchViewModel extends BaseViewModel {
    final SingleLiveEvent<Resource<List<HotWord>>> hotWords = new SingleLiveEvent<>();
    final SingleLiveEvent<List<SearchRecord>> searchRecords = new SingleLiveEvent<>();
    final SingleLiveEvent<Resource<List<Game>>> games = new SingleLiveEvent<>();

    /**
     * Public static accessors give code outside this class a handle on the package-private
     * streams, so that it can post results.
     */
    public static final SingleLiveEvent access$getHotWords$p(SearchViewModel viewModel) {
        return viewModel.hotWords;
    }

    public static final SingleLiveEvent access$getSearchRecords$p(SearchViewModel viewModel) {
        return viewModel.searchRecords;
    }

    public static final SingleLiveEvent access$getGames$p(SearchViewModel viewModel) {
        return viewModel.games;
    }

    /**
     * launch uses this view model as the CoroutineScope, so cancelling that scope cancels the job.
     * The lambda passes the view model and continuation on to the suspend loader.
     */
    public final Job fetchHotWords() {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadHotWordsCoroutineKt.loadHotWords(this, (Continuation) continuation));
    }

    public final Job fetchSearchRecords() {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadSearchRecordsCoroutineKt.loadSearchRecords(this, (Continuation) continuation));
    }

    /**
     * Return types are LiveData, so callers see no setter through these methods.
     */
    public final LiveData<Resource<List<Game>>> observeGames() {
        return this.games;
    }

    public final LiveData<Resource<List<HotWord>>> observeHotWords() {
        return this.hotWords;
    }

    public final LiveData<List<SearchRecord>> observeSearchRecords() {
        return this.searchRecords;
    }

    /**
     * Launches startSearch with the keyword in the view model's scope and returns the Job, so the
     * caller can cancel it.
     */
    public final Job saveSearchRecord(String keyword) {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartSearchCoroutineKt.startSearch(this, keyword, (Continuation) continuation));
    }

    /**
     * Despite its name, this runs SaveSearchWordCoroutine on the dispatcher from Dispatchers.getIO(). It
     * returns whether start() launched the job, and false means it was already started.
     */
    public final boolean search(String keyword) {
        return BuildersKt.async(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { SaveSearchWordCoroutineKt.saveSearchWord(keyword); return Unit.INSTANCE; }).start();
    }

    /**
     * Same shape as search. The boolean is start()'s result, not whether deletion succeeded, and
     * the caller clears the on-screen records itself.
     */
    public final boolean clearSearchRecords() {
        return BuildersKt.async(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { SearchDeleteAllRecordsCoroutineKt.deleteAllSearchRecords(this); return Unit.INSTANCE; }).start();
    }
}
