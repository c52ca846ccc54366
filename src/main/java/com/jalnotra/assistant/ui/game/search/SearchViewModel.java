package com.jalnotra.assistant.ui.game.search;

import androidx.lifecycle.LiveData;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.bean.HotWord;
import com.jalnotra.assistant.bean.SearchRecord;
import com.jalnotra.assistant.ui.SingleLiveEvent;

import java.util.List;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;
import kotlinx.coroutines.aa;
import kotlinx.coroutines.e_2;
import kotlinx.coroutines.oa;

/**
 * Each stream is a SingleLiveEvent, so an observer that subscribes again does not replay an old
 * value.
 */
public final class SearchViewModel extends BaseViewModel {
    private final SingleLiveEvent<Resource<List<HotWord>>> hotWords = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<SearchRecord>> searchRecords = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<List<Game>>> games = new SingleLiveEvent<>();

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
     * The argument 3 is a default mask for the first two parameters, so only the coroutine block
     * is passed.
     */
    public final oa fetchHotWords() {
        return e_2.b(this, null, null, new LoadHotWordsCoroutine(this, null), 3, null);
    }

    public final oa fetchSearchRecords() {
        return e_2.b(this, null, null, new LoadSearchRecordsCoroutine(this, null), 3, null);
    }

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
     * Despite its name, this runs StartSearchCoroutine with the keyword.
     */
    public final oa saveSearchRecord(String keyword) {
        return e_2.b(this, null, null, new StartSearchCoroutine(this, keyword, null), 3, null);
    }

    /**
     * Despite its name, this runs SaveSearchWordCoroutine on the dispatcher from aa.b(). It
     * returns whether start() launched the job, and false means it was already started.
     */
    public final boolean search(String keyword) {
        return e_2.a(this, aa.b(), null, new SaveSearchWordCoroutine(keyword, null), 2, null).start();
    }

    /**
     * Deletion runs off the caller's thread, and the records stream is not refreshed by it.
     */
    public final boolean clearSearchRecords() {
        return e_2.a(this, aa.b(), null, new SearchDeleteAllRecordsCoroutine(null), 2, null).start();
    }
}
