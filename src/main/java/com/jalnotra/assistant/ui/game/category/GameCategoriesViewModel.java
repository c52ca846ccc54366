/*
 * Keeps the category list as a Resource in LiveData and fills it from a coroutine launched with
 * this view model as its scope.
 */
package com.jalnotra.assistant.ui.game.category;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import com.jalnotra.assistant.bean.GameCategory;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class GameCategoriesViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<List<GameCategory>>> categories = new MutableLiveData<>();

    public final LiveData<Resource<List<GameCategory>>> getCategories() {
        return this.categories;
    }

    /**
     * Every call launches a fresh job without cancelling earlier ones; the coroutine body is given
     * this view model.
     */
    public final Job loadCategories() {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GameCategoriesStartCoroutineKt.startGameCategories(this, (Continuation) continuation));
    }

    /**
     * Static accessor that exposes the private mutable holder outside the class.
     */
    public static final MutableLiveData getCategoriesField(GameCategoriesViewModel viewModel) {
        return viewModel.categories;
    }
}
