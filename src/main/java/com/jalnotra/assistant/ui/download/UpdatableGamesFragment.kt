/*
 * Lists games with updates available and keeps the host DownloadManagerAct's badge equal to the
 * number of rows. onActivityCreated gets the view model and observes its games Resource. A Success
 * goes to handleGames, which shows the error state for an empty list or fills the adapter and sets
 * the badge, and an Error shows the error state. initContentView creates the adapter, registers a
 * data observer and a lifecycle observer on it, and onDestroy removes both. When rows are later
 * removed, the data observer reports the new count and shows the error state once none are left.
 */
package com.jalnotra.assistant.ui.download

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.ViewIds
import app.common.resource.Resource
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.base.MultiStateFragment
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.widget.DividerFactory

class UpdatableGamesFragment : MultiStateFragment() {
    private lateinit var mAdapter: UpdatableGamesAdapter

    // Keeps the activity's count in step with the list and shows the empty state once it runs out.
    private val observer = object : RecyclerView.AdapterDataObserver() {
        // Only removals are handled; setItems does not pass through here, so handleGames sets the
        // badge itself. Example: three rows, one removed gives badge 2; removing the last gives 0
        // and the error state.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Requires the fragment to be hosted by DownloadManagerAct; any other host makes this
            // cast throw.
            val act = activity as DownloadManagerAct
            act.updateBadge(mAdapter.itemCount)

            if (mAdapter.itemCount <= 0) {
                showError()
            }
        }
    }
    private lateinit var mViewModel: UpdatableViewModel

    companion object {
        fun newInstance(): UpdatableGamesFragment {
            return UpdatableGamesFragment()
        }
    }

    override fun onDestroy() {
        // Both registrations from initContentView are undone before the base class finishes
        // destroying.
        mAdapter.unregisterAdapterDataObserver(observer)
        lifecycle.removeObserver(mAdapter)
        super.onDestroy()
    }

    /**
     * Unlike the records fragment, a base-class reload request goes straight to the view model
     * here.
     */
    override fun loadData() {
        mViewModel.loadGames()
    }

    private fun handleGames(games: List<Game>) {
        // An empty list leaves the adapter rows and the badge at their previous values.
        if (games.isEmpty()) {
            showError()
            return
        }
        showContent()

        val items = GameItem.fromGames(games)
        mAdapter.setItems(items)

        val act = activity as DownloadManagerAct
        act.updateBadge(games.size)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(UpdatableViewModel::class.java)
        // Only Success and Error are handled; any other Resource, such as Nil, leaves the screen
        // unchanged.
        mViewModel.games.observe(this, Observer { resource ->
            if (resource is Resource.Success) {
                handleGames(resource.data)
            } else if (resource is Resource.Error) {
                showError()
            }
        })
        mViewModel.loadGames()
    }

    override fun initContentView(contentView: View) {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.addItemDecoration(DividerFactory.companion.createDefaultDivider(rv.context))

        (rv.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false

        mAdapter = UpdatableGamesAdapter()
        // Registered before the adapter is attached, so every later removal reaches the badge
        // update.
        mAdapter.registerAdapterDataObserver(observer)
        lifecycle.addObserver(mAdapter)

        rv.adapter = mAdapter
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.abc_list, null, false)
    }
}
