/*
 * Shows the user's played games as a paged list. onCreate gets the view model, observes its
 * LoadResult stream and asks for the first page; retries call the same first-page load.
 * handleState sends first-page results to the activity's content, empty and error states, and
 * later-page results to the adapter's load-more footer. The adapter is added as a lifecycle
 * observer when the content view is bound and removed in onDestroy.
 */
package com.jalnotra.assistant.ui.my.played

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
import app.common.resource.LoadResult
import app.common.resource.LoadType
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.base.MultiStateActivity
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.widget.DividerFactory

/** 已玩游戏 */
class MyPlayedGamesAct : MultiStateActivity() {

    private lateinit var mViewModel: PlayedGamesViewModel
    /**
     * Assigned only in bindContentView, so that must have run before handleState's adapter calls
     * or onDestroy touch it.
     */
    private lateinit var mAdapter: ContainedGameAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(PlayedGamesViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        mViewModel.result.observe(this, Observer { handleState(it) })
        mViewModel.loadFirstPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call in bindContentView, so the adapter no longer gets
        // lifecycle events.
        lifecycle.removeObserver(mAdapter)
    }

    /**
     * Retrying from a full-screen state restarts from the first page, not the next one.
     */
    override fun loadContent() = mViewModel.loadFirstPage()

    /**
     * Inflating with a null root and no attach is what the lint suppression covers.
     */
    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.abc_list, null, false)

    override fun bindContentView(view: View) {
        // The non-null assertion assumes the inflated layout contains this id.
        val recyclerView: RecyclerView = findViewById(ViewIds.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerFactory.companion.createDefaultDivider(recyclerView.context))
        (recyclerView.itemAnimator as SimpleItemAnimator).run { supportsChangeAnimations = false }
        mAdapter = ContainedGameAdapter(null)
        mAdapter.setHasStableIds(true)
        mAdapter.enableLoadMore()
        // Reaching the end of the list asks the view model for the next page, whose result comes
        // back through handleState.
        mAdapter.setLoadMoreListener { mViewModel.loadNextPage() }
        lifecycle.addObserver(mAdapter)
        recyclerView.adapter = mAdapter
    }

    private fun handleState(result: LoadResult<Game>) {
        when (result) {
            is LoadResult.Success -> {
                // A first page replaces the whole list; any other load type appends to it.
                when (result.loadType) {
                    LoadType.FIRST -> {
                        showContent()
                        mAdapter.setItems(GameItem.fromGames(result.data))
                    }
                    else -> {
                        // The footer returns to loading before the new items are appended, so they
                        // go after the existing items.
                        mAdapter.showLoading()
                        mAdapter.addItems(GameItem.fromGames(result.data))
                    }
                }
            }
            is LoadResult.Empty -> {
                when (result.loadType) {
                    LoadType.FIRST -> showEmpty()
                    else -> {
                        // An empty later page marks the footer as complete, meaning there are no
                        // more items.
                        mAdapter.showComplete()
                    }
                }
            }
            is LoadResult.Error -> {
                when (result.loadType) {
                    // A first-page error replaces the screen, while a later-page error only shows
                    // a failed footer.
                    LoadType.FIRST -> showError()
                    else -> mAdapter.showFailed()
                }
            }
        }
    }
}
