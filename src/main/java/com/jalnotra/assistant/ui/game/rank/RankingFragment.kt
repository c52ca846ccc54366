/*
 * Shows one ranking list, chosen by the position stored in the fragment arguments, in a
 * RecyclerView whose adapter gives the first three games a header item. The view model is fetched
 * and observed only when the fragment first becomes visible, and both loadOnVisible and loadData
 * request the rankings for that position. The adapter is added as an observer of the fragment
 * lifecycle in initContentView and removed in onDestroy, so it gets lifecycle callbacks only while
 * attached.
 */
package com.jalnotra.assistant.ui.game.rank

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.log.Logger
import app.common.resource.Resource
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.base.LazyFragment
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.widget.DividerFactory
import com.velsavan.adapter.FeedbackItem

class RankingFragment : LazyFragment() {
    companion object {
        /**
         * The position travels in the arguments under POSITION, so it survives the fragment being
         * recreated; loadData and loadOnVisible read it with !! on arguments, so an instance must
         * come from here.
         */
        fun newInstance(position: Int): RankingFragment = RankingFragment().apply {
            arguments = Bundle().apply { putInt("POSITION", position) }
        }
    }

    private lateinit var mViewModel: RankingViewModel
    private var adapter: RankingListAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        adapter?.also {
            lifecycle.removeObserver(it)
        }
    }

    override fun loadData() {
        mViewModel.loadRankings(arguments!!.getInt("POSITION"))
    }

    /**
     * The inflated root must be a RecyclerView, since it is cast directly. Change animations are
     * off because the adapter calls notifyItemChanged(0) on every download progress update, which
     * would otherwise cross-fade the header each time.
     */
    override fun initContentView(view: View) {
        (view as RecyclerView).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerFactory.companion.createDefaultDivider(context))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        adapter = RankingListAdapter()
        lifecycle.addObserver(adapter!!)
        view.adapter = adapter
    }

    /**
     * The view model and its observer are created only on the first visible pass, so loadData
     * must not run before this point.
     */
    override fun loadOnVisible() {
        Logger.log("RankingGamesFragment", "onFirstVisible: ${arguments?.getInt("POSITION")}")
        ViewModelProviders.of(this).get(RankingViewModel::class.java).also {
            mViewModel = it
            it.rankings.observe(this, Observer { resource ->
                val games = (resource as? Resource.Success)?.data
                if (games.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    showGames(games)
                }
            })
        }
        mViewModel.loadRankings(arguments!!.getInt("POSITION"))
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    private fun showGames(games: List<Game>) {
        showContent()
        // The first three games go into one header item and the rest become ordinary rows. The
        // header needs three games, so a shorter list shows every game as an ordinary row.
        ArrayList<FeedbackItem>().apply {
            if (games.size >= 3) {
                add(TopThreeGameItem(games.subList(0, 3)))
                addAll(GameItem.fromGames(games.subList(3, games.size)))
            } else {
                addAll(GameItem.fromGames(games))
            }
        }.also {
            adapter?.setItems(it)
        }
    }
}
