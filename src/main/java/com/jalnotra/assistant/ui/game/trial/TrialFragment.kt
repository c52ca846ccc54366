/*
 * Shows the trial game list as a fragment, with pull-to-refresh and a reload button. onViewCreated
 * wires the views and the adapter. onActivityCreated then gets a TrialViewModel scoped to this
 * fragment, observes its games and starts the first fetch. Both swipe and reload fetch again
 * through the same view model. Only Success results change the UI: they show the content, stop the
 * refresh spinner and replace the adapter's items.
 */
package com.jalnotra.assistant.ui.game.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.resource.Resource
import app.common.util.MultiStateLayoutKt.showContent
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.widget.DividerFactory
import com.velsavan.widget.MultiStateLayout

class TrialFragment : Fragment() {

    private lateinit var viewModel: TrialViewModel
    private lateinit var adapter: ContainedGameAdapter

    companion object {

        /**
         * Takes no arguments, so it is the same as calling the constructor.
         */
        fun newInstance() = TrialFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the lifecycle observer that was added for the adapter in onViewCreated.
        lifecycle.removeObserver(adapter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using this as the owner gives the fragment its own view model, separate from any view
        // model held by the host activity.
        viewModel = ViewModelProviders.of(this).get(TrialViewModel::class.java)
            .also {
                // Error and Nil results are ignored here, so they cause no change in the UI.
                it.observeGames().observe(this, Observer { resource ->
                    if (resource is Resource.Success) resource.data.showGames()
                })
            }
            .also { it.fetchGames() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container supplies layout params, and attachToRoot is false because the fragment
        // returns the view unattached.
        return inflater.inflate(R.layout.frag_trial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload reaches the observer through fetchGames, the same path that swipe-to-refresh
        // uses.
        requireNotNull(view.findViewById<MultiStateLayout>(R.id.multi_state_layout))
            .setOnReloadClickListener { viewModel.fetchGames() }
        requireNotNull(view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)).apply {
            setColorSchemeResources(R.color.color_refresh_scheme)
            setOnRefreshListener { viewModel.fetchGames() }
        }
        requireNotNull(view.findViewById<RecyclerView>(R.id.recyclerView)).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerFactory.companion.createDefaultDivider(context))
            (itemAnimator as SimpleItemAnimator).apply {
                // Turning off change animations stops updated rows from cross-fading.
                supportsChangeAnimations = false
            }
        }
        // onViewCreated runs before onActivityCreated, so the adapter exists before the first
        // result is observed.
        adapter = ContainedGameAdapter(null, true).also { lifecycle.addObserver(it) }
        requireNotNull(view.findViewById<RecyclerView>(R.id.recyclerView)).also { it.adapter = adapter }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun List<Game>.showGames() {
        // requireView throws if the fragment currently has no view.
        showContent(requireView().findViewById<MultiStateLayout>(R.id.multi_state_layout)!!)
        // Stops the pull-to-refresh spinner once the data has arrived.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isRefreshing = false
        adapter.setItems(GameItem.fromGames(this))
    }

}
