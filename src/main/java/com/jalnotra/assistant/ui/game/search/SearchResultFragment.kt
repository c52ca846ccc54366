/*
 * Shows a list of games found for a keyword, switching between the base fragment's loading, error
 * and content states. newInstance puts the keyword in the arguments, and onCreate reads it back.
 * Once the activity exists, onActivityCreated passes the keyword to the activity-scoped
 * SearchViewModel. observeGames is watched with a SearchRecordObserver that holds this fragment.
 * search replaces the keyword for later requests.
 */
package com.jalnotra.assistant.ui.game.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.base.MultiStateFragment
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.widget.DividerFactory
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds

internal class SearchResultFragment : MultiStateFragment() {

    companion object {

        /**
         * The keyword is stored under KEYWORD, which onCreate reads back and requires to be
         * non-null.
         */
        fun newInstance(keyword: String): SearchResultFragment {
            return SearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString("KEYWORD", keyword)
                }
            }
        }

    }

    private lateinit var viewModel: SearchViewModel
    private lateinit var adapter: ContainedGameAdapter
    private lateinit var keyword: String
    /**
     * Looks the list up again on every access; requireView throws if the fragment has no view at
     * that moment.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyword = arguments!!.getString("KEYWORD")!!
    }

    override fun loadData() {
        viewModel.saveSearchRecord(keyword)
    }

    override fun initContentView(retView: View) {
        recyclerView.run {
            val context = context
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerFactory.companion.createDefaultDivider(context))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        adapter = ContainedGameAdapter()
        // Registered so the adapter follows the fragment's lifecycle; onDestroy unregisters it,
        // which needs initContentView to have set adapter first.
        lifecycle.addObserver(adapter)
        recyclerView.adapter = adapter
    }

    /**
     * The view is inflated without a parent, which is why the InflateParams lint warning is
     * suppressed.
     */
    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(adapter)
    }

    // Keyword is stored so a later loadData retry repeats this search, not the original one.
    fun search(keyword: String) {
        this.keyword = keyword
        showLoading()
        viewModel.saveSearchRecord(keyword)
    }

    fun showResults(games: List<Game>) {
        // An empty result shows the error state instead of an empty list.
        if (games.isEmpty()) {
            showError()
        } else {
            showContent()
            adapter.setItems(GameItem.fromGames(games))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the instance is shared with the activity's other users;
        // activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!).get(SearchViewModel::class.java)
        viewModel.observeGames().observe(this, SearchRecordObserver(this))
        viewModel.saveSearchRecord(keyword)
    }

}
