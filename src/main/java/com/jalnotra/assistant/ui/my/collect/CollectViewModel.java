/*
 * Holds the collection results as LiveData and loads them in a coroutine whose scope is this view
 * model. getResults gives observers the read-only type, while access$getResults$p gives code
 * outside the class the mutable one.
 */
package com.jalnotra.assistant.ui.my.collect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import com.jalnotra.assistant.bean.Game;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CollectViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<List<Game>>> results = new MutableLiveData<>();

    public static final MutableLiveData access$getResults$p(CollectViewModel viewModel) {
        return viewModel.results;
    }

    /**
     * The returned Job lets a caller cancel or wait for the load; each call launches a new
     * coroutine.
     */
    public final Job loadCollection() {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MyCollectLoadCoroutineKt.loadMyCollects(this, continuation));
    }

    public final LiveData<Resource<List<Game>>> getResults() {
        return this.results;
    }
}
