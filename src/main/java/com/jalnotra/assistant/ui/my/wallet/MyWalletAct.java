/*
 * Shows the wallet screen: a list that opens with the current user's balance and then has one row
 * per recharge card. onCreate gets the WalletViewModel, attaches a WalletResultObserver to its
 * card LiveData and starts a load. The view model's coroutine posts a Resource, and the observer
 * calls back into renderCards or showError. loadContent is the hook the multi-state base class
 * calls to run the same load again. The list view is fetched through a lazily built id-to-view
 * cache that both bindContentView and fillAdapter use.
 */
package com.jalnotra.assistant.ui.my.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import app.common.base.BaseViewModel;
import app.common.prefs.UserPrefs;
import app.common.resource.Resource;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.RechargeCard;
import com.jalnotra.assistant.ui.base.MultiStateActivity;
import com.velsavan.adapter.LoadMoreAdapter;
import com.velsavan.widget.SpacingItemDecoration;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// 钱包
public final class MyWalletAct extends MultiStateActivity {

    /**
     * Assigned in onCreate, so loadContent and the observer callbacks depend on onCreate having
     * run first.
     */
    private WalletViewModel viewModel;

    // Called by the observer to show the loaded cards
    public static final void renderCards(MyWalletAct act, List list) {
        act.fillAdapter(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders scopes the view model to this activity, so the same instance and its
        // LiveData survive configuration changes.
        WalletViewModel cardsViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(cardsViewModel, "ViewModelProviders.of(this).get(T::class.java)");
        viewModel = cardsViewModel;
        // Passing the activity as lifecycle owner means results are delivered only while it is
        // active and the observer is dropped when it is destroyed.
        viewModel.getCards().observe(this, new WalletResultObserver<>(this));
        // The load runs asynchronously, so the cards arrive later through the observer and not as
        // a return value.
        viewModel.loadCards();
    }

    @Override
    protected void loadContent() {
        viewModel.loadCards();
    }

    // Called by the observer when loading failed
    public static final void showError(MyWalletAct act) {
        act.showError();
    }

    @SuppressLint("InflateParams")
    @Override
    protected View createContentView(LayoutInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // With a null parent and attachToRoot false, the inflated view is returned unattached for
        // the base class to place.
        View inflate = inflater.inflate(R.layout.abc_list, null, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layout.abc_list, null, false)");
        return inflate;
    }

    @Override
    protected void bindContentView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Spacing between rows comes from the decoration, not the row layouts.
        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getContext(), 10));
    }

    private void fillAdapter(List<RechargeCard> cards) {
        // The screen switches to its content state before the list is filled, including when the
        // result is Nil.
        showContent();
        List items = new ArrayList();
        // The header is always the first item, even with no cards, and its balance is read from
        // the stored user when the result arrives.
        items.add(new WalletHeaderItem(UserPrefs.INSTANCE.getCurrentUser().getAmount()));
        // A null list comes from a Nil result and yields a header-only list.
        if (cards != null) {
            items.addAll(RechargeCardItem.companion.toItems(cards));
        }
        // Each result builds a new adapter, so the whole list is replaced rather than appended to.
        LoadMoreAdapter adapter = new LoadMoreAdapter(items);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(adapter);
    }

    /**
     * A miss calls findViewById and stores the result; a stored null reads back as a miss, so that
     * id is looked up again next time.
     */
    public View findCachedView(int id) {
        if (null == viewCache) viewCache = new HashMap<>();
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    /**
     * Maps view ids to views and is created on the first findCachedView call.
     */
    private HashMap viewCache;

    public static final class WalletViewModel extends BaseViewModel {

        /**
         * Kept private and mutable; outside code reads it only through getCards, and only the
         * loading coroutine writes to it.
         */
        private final MutableLiveData<Resource<List<RechargeCard>>> cardsLiveData = new MutableLiveData<>();

        // Gives the loading coroutine access to the live data
        public static final MutableLiveData getCardsLiveData(WalletViewModel viewModel) {
            return viewModel.cardsLiveData;
        }

        public final Job loadCards() {
            // The view model itself is the coroutine scope, and loadWalletCards gets it so it can
            // post to cardsLiveData; the returned Job is not used by the callers here.
            return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WalletStartCoroutineKt.loadWalletCards(this, continuation));
        }

        public final LiveData<Resource<List<RechargeCard>>> getCards() {
            return cardsLiveData;
        }
    }

}
