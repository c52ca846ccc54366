/*
 * Screen that lists the games of one category: the category id and name arrive as intent extras,
 * the view model loads the games, and an observer pushes each result back into the activity.
 * onCreate reads the extras, observes the view model and starts the first load, and loadContent
 * repeats that load for the same id. Loaded games become GameItem rows in a ContainedGameAdapter,
 * which also observes the activity lifecycle from binding until destruction.
 */
package com.jalnotra.assistant.ui.game.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import app.common.util.FragmentTransitionsKt;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.ui.base.MultiStateActivity;
import com.jalnotra.assistant.ui.game.ContainedGameAdapter;
import com.jalnotra.assistant.ui.game.GameItem;
import com.jalnotra.assistant.widget.DividerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class CategoryGameListAct extends MultiStateActivity {
    /**
     * Static entry used by other screens to open this one with the required extras.
     */
    public static final CategoryGameListAct.Launcher launcher = new CategoryGameListAct.Launcher(null);
    /**
     * Intent extra keys; onCreate reads them with the same literal strings, so both must change
     * together.
     */
    public static final String KEY_CATEGORY = "CATEGORY";
    public static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private CategoryGameViewModel viewModel;
    private ContainedGameAdapter adapter;
    /**
     * Set once in onCreate from the intent; reading it before that throws.
     */
    private String categoryId;
    /**
     * Lazily created cache from view id to found view, filled by findCachedView.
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
        // A vertical list with the default divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).addItemDecoration(DividerFactory.companion.createDefaultDivider(this));
        // The adapter must exist before loaded games arrive, because showGames throws while it is
        // still unset.
        this.adapter = new ContainedGameAdapter(null, false);
        Lifecycle lifecycle = this.getLifecycle();
        ContainedGameAdapter containedAdapter = this.adapter;
        if (containedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }

        // Registering the adapter as a lifecycle observer lets it follow the activity's lifecycle;
        // onDestroy removes it again.
        lifecycle.addObserver(containedAdapter);
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(listView, "recyclerView");
        containedAdapter = this.adapter;
        if (containedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }

        listView.setAdapter(containedAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and the check then throws, so the
        // screen must be started with a category id, as the launcher does.
        String extraCategoryId = this.getIntent().getStringExtra("CATEGORY_ID");
        Intrinsics.checkExpressionValueIsNotNull(extraCategoryId, "intent.getStringExtra(KEY_CATEGORY_ID)");
        this.categoryId = extraCategoryId;
        this.setTitle(this.getIntent().getStringExtra("CATEGORY"));
        // The view model comes from the activity's ViewModel store, so it survives configuration
        // changes and the same instance is returned on recreation.
        ViewModel model = ViewModelProviders.of(this).get(CategoryGameViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(this).get(T::class.java)");
        this.viewModel = (CategoryGameViewModel) model;
        CategoryGameViewModel gameViewModel = this.viewModel;
        if (gameViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        // LiveData ties delivery to this activity's lifecycle, so results reach the observer only
        // while the activity is at least started.
        gameViewModel.getGames().observe(this, new CategoryGamesObserver(this));
        gameViewModel = this.viewModel;
        if (gameViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        String id = this.categoryId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExtraCategoryId");
            throw null;
        }

        // The first load starts right away; its result reaches showGames or showError through the
        // observer.
        gameViewModel.loadGames(id);
    }

    @Override
    protected void loadContent() {
        CategoryGameViewModel gameViewModel = this.viewModel;
        if (gameViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        String id = this.categoryId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExtraCategoryId");
            throw null;
        }

        gameViewModel.loadGames(id);
    }

    private final void showGames(List<? extends Game> games) {
        // Switches the screen to its content state first; an empty list still counts as success
        // and simply shows no rows.
        this.showContent();
        ContainedGameAdapter containedAdapter = this.adapter;
        if (containedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }

        // Replaces the adapter's items with the GameItem rows built from the games.
        containedAdapter.setItems(GameItem.Companion.fromGames((List<Game>) games));
    }

    /**
     * Looks a view up once and caches it by id: the first call for the list id runs findViewById
     * and later calls return the cached view. A null result is stored too, but null counts as a
     * miss, so it is looked up again on the next call.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lifecycle lifecycle = this.getLifecycle();
        ContainedGameAdapter containedAdapter = this.adapter;
        if (containedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }

        // Removes the observer added while binding; throws if the adapter was never created.
        lifecycle.removeObserver(containedAdapter);
    }

    // Lets the observer deliver loaded games to this activity.
    public static final void updateGames(CategoryGameListAct act, List games) {
        act.showGames(games);
    }

    /**
     * Puts the screen into its error state when loading fails.
     */
    public static final void onLoadError(CategoryGameListAct act) {
        act.showError();
    }

    public static final class Launcher {
        /**
         * All three arguments must be non-null; the id and name become the extras that onCreate
         * reads.
         */
        public final void start(Activity ctx, String categoryId, String category) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
            Intrinsics.checkParameterIsNotNull(category, "category");
            Intent intent = new Intent(ctx, CategoryGameListAct.class);
            intent.putExtra(CategoryGameListAct.KEY_CATEGORY_ID, categoryId);
            intent.putExtra(CategoryGameListAct.KEY_CATEGORY, category);
            ctx.startActivity(intent);
            FragmentTransitionsKt.overrideLeftTransition(ctx);
        }

        private Launcher() {

        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
