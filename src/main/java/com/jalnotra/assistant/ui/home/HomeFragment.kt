/*
 * Drives the home screen: a swipe-to-refresh list of game items inside a multi-state layout, with
 * a toolbar, search bar and download button. onViewCreated wires the views and builds the adapter.
 * onActivityCreated, which the fragment lifecycle runs after it, fetches HomeViewModel, observes
 * its items and pageLiveData, then calls start and reload. handleState chooses content, error or
 * footer states by result kind and load type. The HomeView callbacks forward to launchers, a
 * dialog or small action objects, and the companion's static functions forward to private members.
 */
package com.jalnotra.assistant.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.resource.LoadResult
import app.common.resource.LoadType
import app.common.util.DimenKt.dp2px
import app.common.util.MultiStateLayoutKt.showContent
import app.common.util.MultiStateLayoutKt.showError
import com.jalnotra.assistant.R
import com.jalnotra.assistant.app.LoginUtils
import com.jalnotra.assistant.ui.dialog.HomeDialog
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.ui.game.detail.GameDetailAct
import com.jalnotra.assistant.ui.web.WebActivity
import com.jalnotra.assistant.widget.DividerFactory
import com.velsavan.adapter.FeedbackItem
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.ViewIds
import com.velsavan.widget.MultiStateLayout

class HomeFragment : Fragment(), HomeView {

    /**
     * Opens the native detail screen by appId when the item's type is allowed, and otherwise opens
     * the item's link in a web page; activity!! throws if the fragment is detached.
     */
    override fun showHomeData(item: GameRecommendItem) {
        if (item.isTypeAllowed()) {
            GameDetailAct.launcher.start(activity!!, item.game.appId, false)
        } else {
            WebActivity.start(activity!!, item.game.link)
        }
    }

    /**
     * Builds a new action bound to this fragment and invokes it at once; showError and hideLoading
     * follow the same pattern.
     */
    override fun showLoading() = OpenRankingsAction(this)()

    override fun loadMore() {
        // The action is built before the login check, so it is created even when requireLogin
        // returns false.
        val action = OpenMyPlayedGamesAction(this)
        // only runs the action for a logged-in user
        if (LoginUtils.requireLogin(activity!!)) {
            action()
        }
    }

    override fun showError() = OpenMakeMoneyAction(this)()

    override fun hideLoading() = OpenCategoriesAction(this)()

    override fun loadData() {
        // Shows the shared HomeDialog instance on the hosting activity's fragment manager.
        HomeDialog.getInstance().show(activity!!.supportFragmentManager)
    }

    /**
     * Receives items from the adapter, which gets this fragment as its binder in onViewCreated;
     * the body takes no action.
     */
    override fun bind(item: Any) {
    }

    companion object {
        /**
         * These static forwarders give outside classes access to the private view model, state
         * handler and badge setter.
         */
        @JvmStatic fun getViewModel(fragment: HomeFragment) = fragment.mViewModel
        @JvmStatic fun handleState(fragment: HomeFragment, state: LoadResult<out FeedbackItem>) = fragment.handleState(state)
        @JvmStatic fun showBadge(fragment: HomeFragment, target: ImageView, count: Int) = fragment.showBadge(target, count)

        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            return fragment
        }
    }

    /**
     * Assigned in onActivityCreated; reading it earlier throws.
     */
    private lateinit var mViewModel: HomeViewModel
    /**
     * Each of these properties looks its view up again on every read; requireView throws when no
     * view exists, and !! throws if the id is absent from the layout.
     */
    private val multi_state_layout get() = requireView().findViewById<MultiStateLayout>(ViewIds.multi_state_layout)!!
    private val refreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)!!
    private val recyclerView get() = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
    private val status_bar_stub get() = requireView().findViewById<View>(ViewIds.status_bar_stub)!!
    private val toolbar get() = requireView().findViewById<View>(ViewIds.toolbar)!!
    private val search_bar get() = requireView().findViewById<TextView>(ViewIds.search_bar)!!
    private val download_manager get() = requireView().findViewById<View>(ViewIds.download_manager)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.frag_home, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        multi_state_layout.setOnReloadClickListener(MultiStateRetryListener(this))

        refreshLayout.run {
            setColorSchemeResources(R.color.color_refresh_scheme)
            // The spinner scales in and ends 72dp below the top.
            setProgressViewOffset(true, 0, dp2px(72))
            setOnRefreshListener(HomeSwipeRefreshListener(this@HomeFragment))
        }
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            val divider = DividerFactory.companion.createDefaultDivider(context)
            addItemDecoration(divider)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        ToolbarAlphaHelper.INSTANCE.bindScrollListener(recyclerView, status_bar_stub, toolbar)
        search_bar.setOnClickListener(SearchBarClickListener(this))
        download_manager.setOnClickListener(DownloadBadgeClickListener(this))

        // mAdapter is assigned here, before onActivityCreated starts observing, because
        // handleState reads it on every result.
        mAdapter = ContainedGameAdapter(null).apply {
            enableLoadMore()
            setThreshold(20)
            setLoadMoreListener(HomeStateListener(this@HomeFragment))
            setBinder(this@HomeFragment)
            // Adds the adapter as an observer of the fragment's lifecycle, not the view's.
            lifecycle.addObserver(this)
        }
        recyclerView.adapter = mAdapter
    }

    /**
     * Dispatches on result kind, then on load type. A FIRST or REFRESH success with five items
     * replaces the adapter's items. The third item, at index 2, is cast to GameItem, and its name
     * becomes the search text.
     */
    private fun handleState(state: LoadResult<out FeedbackItem>) {
        when (state) {
            is LoadResult.Success -> {
                val list = state.data
                when (state.loadType) {
                    LoadType.FIRST -> {
                        showContent(multi_state_layout)
                        mAdapter.setItems(list)
                        // The cached page shows while the refresh that start() always issues runs.
                        refreshLayout.isRefreshing = true
                        val gameItem = list[2] as GameItem
                        setSearchHint(gameItem.game.name)
                    }
                    LoadType.REFRESH -> {
                        showContent(multi_state_layout)
                        refreshLayout.isRefreshing = false
                        mAdapter.setItems(list)
                        val gameItem = list[2] as GameItem
                        setSearchHint(gameItem.game.name)
                    }
                    LoadType.MORE -> {
                        // A MORE success appends the page after calling the adapter's showLoading,
                        // without touching the refresh spinner.
                        mAdapter.showLoading()
                        mAdapter.addItems(list)
                    }
                }
            }

            is LoadResult.Error -> when (state.loadType) {
                // A failure while paging only marks the adapter's load-more footer as failed, and
                // the existing items stay.
                LoadType.MORE -> mAdapter.showFailed()
                else -> {
                    refreshLayout.isRefreshing = false
                    // The error view's retry starts the load again.
                    showError(multi_state_layout)
                }
            }

            is LoadResult.Empty -> when (state.loadType) {
                // An empty page tells the adapter that paging is complete.
                LoadType.MORE -> mAdapter.showComplete()
                else -> {
                    // An empty FIRST or REFRESH load stops the spinner but leaves the current
                    // layout state and items unchanged.
                    refreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // reads the lifecycle; the value is not used
        lifecycle
    }

    private lateinit var mAdapter: ContainedGameAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, and both observers use the fragment as their
        // lifecycle owner.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        mViewModel.items.observe(this, HomeFragmentObserver(this))
        mViewModel.pageLiveData.observe(this, BadgeObserver(this))

        // start is called before reload.
        mViewModel.start()
        mViewModel.reload()
    }

    private fun setSearchHint(name: String) {
        search_bar.text = name
    }

    /**
     * Clears the image for zero or negative counts. Otherwise it builds a number badge: count 5
     * gets the builder's default padding, while count 12, being above 9, gets 4dp converted to
     * pixels for all five padding values.
     */
    private fun showBadge(target: ImageView, count: Int) {
        if (count <= 0) {
            target.setImageDrawable(null)
            return
        }
        val radius = dp2px(4).toFloat()
        val builder = c.a.a.BadgeDrawable.Builder()
        builder.type(c.a.a.BadgeDrawable.TYPE_NUMBER)
        builder.number(count)
        builder.badgeColor(ContextCompat.getColor(target.context, R.color.color_badge))
        if (count > 9) {
            builder.padding(radius, radius, radius, radius, radius)
        }
        target.setImageDrawable(builder.build())
    }
}
