/*
 * Shows a game's introduction: a horizontal strip of screenshots, an expandable intro text and a
 * four-column grid of related games. In onCreate it takes its GameDetailViewModel from the hosting
 * GameDetailAct, observes gamesLiveData with a GamesObserver and requests loadGames, as loadData
 * also does. bindGames shows the first loaded game and lists the rest as related games.
 */
package com.jalnotra.assistant.ui.game.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.base.LazyFragment
import com.velsavan.adapter.LoadMoreAdapter
import com.velsavan.widget.ExpandableTextView
import com.velsavan.widget.SpacingDecoration

class GameIntroFragment : LazyFragment() {

    private var loaded = false

    private lateinit var mPreviewPages: androidx.recyclerview.widget.RecyclerView
    private lateinit var mRelatedRecyclerView: androidx.recyclerview.widget.RecyclerView

    private lateinit var mViewModel: GameDetailViewModel

    override fun loadData() {
        mViewModel.loadGames()
    }

    override fun loadOnVisible() {
    }

    /**
     * Only the layout managers and the decoration are set here; bindGames attaches the adapters
     * later and relies on both fields being set.
     */
    override fun initContentView(view: View) {
        mPreviewPages = view.findViewById(R.id.preview_pages)!!
        mPreviewPages.run {
            // Turns off nested scrolling for the strip, so its scrolls are not passed on to a
            // nested-scrolling parent.
            isNestedScrollingEnabled = false
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@GameIntroFragment.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingDecoration(this@GameIntroFragment.context, 6))
        }
        mRelatedRecyclerView = view.findViewById(R.id.related_list)!!
        // Four columns: for example, 6 related games fill one row of 4 and a second row of 2.
        mRelatedRecyclerView.layoutManager = GridLayoutManager(context, 4)
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.frag_game_intro, null, false)
    }

    /**
     * games must not be empty, or games[0] throws IndexOutOfBoundsException.
     */
    fun bindGames(games: List<Game>) {
        showContent()

        val game = games[0]

        val screenshots = game.screenshots
        val previewAdapter = LoadMoreAdapter(ScreenshotItem.companion.toItems(screenshots))
        previewAdapter.setBinder(ScreenshotClickListener(this, game))
        mPreviewPages.adapter = previewAdapter

        requireView().findViewById<ExpandableTextView>(ViewIds.intro)!!.text = game.intro

        // A view over the rest of the list; with a single game it is empty and the grid shows
        // nothing.
        val relatedGames = games.subList(1, games.size)
        val relatedAdapter = LoadMoreAdapter(RelatedGameItem.companion.toItems(relatedGames))
        relatedAdapter.setBinder(RelatedGameClickListener<Any>(this))
        mRelatedRecyclerView.adapter = relatedAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host must be a GameDetailAct, or the cast throws ClassCastException.
        mViewModel = (activity as GameDetailAct).createViewModel()
        // The observer is bound to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        mViewModel.gamesLiveData.observe(this, GamesObserver(this))

        if (!loaded) mViewModel.loadGames()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): GameIntroFragment {
            val fragment = GameIntroFragment()
            return fragment
        }
    }

}
