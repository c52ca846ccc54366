/*
 * Shows a paged list of invite award records. onCreate gets InviteAwardViewModel, observes its
 * result through InviteAwardObserver and asks for the first page; each LoadResult then reaches
 * handleState, which sets the whole-screen state for FIRST loads and the adapter footer for MORE
 * loads. initContentView builds the RecyclerView around a LoadMoreAdapter whose listener asks the
 * view model for the next page. Views come from findCachedView, whose cache onDestroyView clears.
 */
package com.jalnotra.assistant.ui.my.income;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import app.common.resource.LoadResult;
import app.common.resource.LoadType;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.InviteAwardRecord;
import com.jalnotra.assistant.ui.base.MultiStateFragment;
import com.jalnotra.assistant.widget.DividerFactory;
import com.velsavan.adapter.LoadMoreAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class InviteAwardFragment extends MultiStateFragment {

    public static final Companion Companion = new Companion(null);
    private LoadMoreAdapter adapter;

    public static final InviteAwardViewModel getViewModel(InviteAwardFragment fragment) {
        InviteAwardViewModel viewModel = fragment.viewModel;
        return viewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache holds views of the destroyed hierarchy; clearing it makes findCachedView look
        // them up again in the next view.
        clearFindViewByIdCache();
    }

    public static final void dispatchState(InviteAwardFragment fragment, LoadResult loadResult) {
        fragment.handleState(loadResult);
    }

    @Override
    @SuppressLint("InflateParams")
    protected View createContentView(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.frag_invite_award, null, false);
        return inflate;
    }

    /**
     * Results of any other kind, and load types other than FIRST and MORE, change nothing.
     */
    private final void handleState(LoadResult<InviteAwardRecord> loadResult) {
        LoadType loadType;
        if (loadResult instanceof LoadResult.Success) {
            LoadResult.Success<InviteAwardRecord> success = (LoadResult.Success<InviteAwardRecord>) loadResult;
            loadType = success.getLoadType();
            switch (loadType) {
                case FIRST: {
                    showContent();
                    LoadMoreAdapter pVar = this.adapter;
                    // setItems replaces whatever the adapter held, so a reload through loadData
                    // starts the list over.
                    pVar.setItems(InviteAwardItem.Companion.toItems(success.getData()));
                    break;
                }
                case MORE: {
                    LoadMoreAdapter pVar = this.adapter;
                    pVar.showLoading();
                    LoadMoreAdapter pVar2 = this.adapter;
                    pVar2.addItems(InviteAwardItem.Companion.toItems(success.getData()));
                    break;
                }
                default:
                    break;
            }
        } else if (loadResult instanceof LoadResult.Empty) {
            loadType = ((LoadResult.Empty) loadResult).getLoadType();
            // An empty first page switches the whole screen to the empty state, while an empty
            // later page tells the adapter there is nothing more to load.
            switch (loadType) {
                case FIRST:
                    showEmpty();
                    break;
                case MORE: {
                    LoadMoreAdapter pVar = this.adapter;
                    pVar.showLoading();
                    LoadMoreAdapter pVar2 = this.adapter;
                    pVar2.showComplete();
                    break;
                }
                default:
                    break;
            }
        } else if (loadResult instanceof LoadResult.Error) {
            loadType = ((LoadResult.Error) loadResult).getLoadType();
            // A failed first load shows the error screen; a failed later load only marks the
            // footer as failed, leaving rows already loaded visible.
            switch (loadType) {
                case FIRST:
                    showError();
                    break;
                case MORE: {
                    LoadMoreAdapter pVar3 = this.adapter;
                    pVar3.showFailed();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to this fragment, and the first page is requested once per
        // fragment creation rather than per view.
        ViewModel model = ViewModelProviders.of(this).get(InviteAwardViewModel.class);
        this.viewModel = (InviteAwardViewModel) model;
        InviteAwardViewModel inviteAwardViewModel = this.viewModel;
        // With the fragment as lifecycle owner, LiveData delivers results only while it is at
        // least started and drops the observer on destroy.
        inviteAwardViewModel.getResult().observe(this, new InviteAwardObserver(this));
        InviteAwardViewModel inviteAwardViewModel2 = this.viewModel;
        inviteAwardViewModel2.loadFirstPage();
    }

    private InviteAwardViewModel viewModel;

    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * View id to View map, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    @Override
    protected void initContentView(View view) {
        // findCachedView returns null while the fragment has no root view, so this setup needs the
        // root view to exist already.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        DividerFactory.Companion companion = DividerFactory.companion;
        Context context = recyclerView.getContext();
        recyclerView.addItemDecoration(companion.createDefaultDivider(context));
        this.adapter = new LoadMoreAdapter(null);
        LoadMoreAdapter pVar = this.adapter;
        // Configures paging with a threshold of 20, load-more turned on, and a listener that calls
        // the view model's loadNextPage.
        pVar.setThreshold(20);
        pVar = this.adapter;
        pVar.enableLoadMore();
        pVar = this.adapter;
        pVar.setLoadMoreListener(new InviteAwardLoadMoreListener(this));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.recyclerView);
        pVar = this.adapter;
        recyclerView2.setAdapter(pVar);
    }

    @Override
    protected void loadData() {
        InviteAwardViewModel viewModel = this.viewModel;
        // Overrides the base reload hook; loadFirstPage restarts at page 1.
        viewModel.loadFirstPage();
    }

    public static final class Companion {
        private Companion() {
        }

        public final InviteAwardFragment newInstance() {
            return new InviteAwardFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Nothing is cached here, so a later call once the view exists still finds the
                // view.
                return null;
            }
            view = rootView.findViewById(i);
            // A null from findViewById is stored too, but null counts as a miss, so that id is
            // looked up again next time.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
