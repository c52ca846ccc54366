/*
 * Screen showing every game category as a title followed by its games in a four-column grid.
 * onCreate obtains the view model, observes its categories and starts the first load, and
 * loadContent reloads. On success the categories are flattened into title and game rows and put
 * into a new LoadMoreAdapter, whose clicks go through CategoryClickHandler.
 */
package com.jalnotra.assistant.ui.game.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.bean.GameCategory;
import com.jalnotra.assistant.ui.base.MultiStateActivity;
import com.velsavan.adapter.LoadMoreAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GameCategoriesAct extends MultiStateActivity {
    private GameCategoriesViewModel viewModel;
    /**
     * Lazily created id-to-view cache used by findCachedView.
     */
    private HashMap viewCache;

    @Override
    @SuppressLint("InflateParams")
    protected View createContentView(LayoutInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.abc_list, null, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layout.abc_list, null, false)");
        return view;
    }

    @Override
    protected void bindContentView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // Four columns; game cells span one each, as set in CategoryGameItem.getSpanSize.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model survives configuration changes, so a recreated screen reuses it.
        ViewModel model = ViewModelProviders.of(this).get(GameCategoriesViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(this).get(T::class.java)");
        this.viewModel = (GameCategoriesViewModel) model;
        GameCategoriesViewModel categoriesViewModel = this.viewModel;
        if (categoriesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        // Results reach showCategories or the error state through the observer, and only while
        // this activity is at least started.
        categoriesViewModel.getCategories().observe(this, new GameCategoriesObserver(this));
        categoriesViewModel = this.viewModel;
        if (categoriesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        // The initial load starts as soon as the observer is registered.
        categoriesViewModel.loadCategories();
    }

    @Override
    protected void loadContent() {
        GameCategoriesViewModel categoriesViewModel = this.viewModel;
        if (categoriesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        categoriesViewModel.loadCategories();
    }

    private final void showCategories(List<? extends GameCategory> categories) {
        // Enters the content state before building rows; an empty category list yields an empty
        // grid.
        this.showContent();
        // Rows in display order: category A with two games and B with one give A, game, game, B,
        // game.
        List items = new ArrayList<>();

        // Each category title is followed by the games it contains.
        for (GameCategory category : categories) {
            items.add(new CategoryTitleItem(category));
            CategoryGameItem.GameItemFactory factory = CategoryGameItem.factory;
            List<Game> games = category.getGames();
            // A null games list throws here rather than being skipped.
            Intrinsics.checkExpressionValueIsNotNull(games, "it.games");
            items.addAll(factory.toItems(games));
        }

        // A new adapter is built on every result and replaces the previous one on the list.
        LoadMoreAdapter adapter = new LoadMoreAdapter(items);
        // The binder receives clicked items and opens either the category list or the game detail.
        adapter.setBinder(new CategoryClickHandler(this));
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same caching as in the category list screen: a found view is stored per id, and a null
     * result is stored but still counts as a miss on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Lets the observer deliver loaded categories to this activity.
    public static final void updateCategories(GameCategoriesAct act, List categories) {
        act.showCategories(categories);
    }

    /**
     * Switches the screen to its error state when loading fails.
     */
    public static final void onLoadError(GameCategoriesAct act) {
        act.showError();
    }
}
