/*
 * Lists the gifts of the game shown by the hosting GameDetailAct. Unlike the intro fragment, it
 * gets the view model, observes giftsLiveData through a RelatedObserver and loads gifts only in
 * loadOnVisible. bindGifts then stamps the host's icon URL onto each gift and installs the
 * adapter. showGiftsEmpty and showGiftsError switch to the state views registered in
 * createContentView.
 */
package com.jalnotra.assistant.ui.game.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Gift
import com.jalnotra.assistant.ui.base.LazyFragment
import com.jalnotra.assistant.ui.gift.GiftItem
import com.jalnotra.assistant.widget.DividerFactory
import com.velsavan.adapter.LoadMoreAdapter

class GiftListFragment : LazyFragment() {

    private lateinit var mViewModel: GameDetailViewModel

    companion object {
        fun create(): GiftListFragment = GiftListFragment()
    }

    /**
     * mViewModel is assigned only in loadOnVisible, so calling this first throws
     * UninitializedPropertyAccessException.
     */
    override fun loadData() {
        mViewModel.loadGifts()
    }

    override fun loadOnVisible() {
        mViewModel = (activity as GameDetailAct).createViewModel()
        mViewModel.giftsLiveData.observe(this, RelatedObserver(this))
        mViewModel.loadGifts()
    }

    override fun initContentView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerFactory.companion.createDefaultDivider(recyclerView.context))
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        // state views: 1 = loading, 2 = failed, 3 = empty
        multiStateLayout.apply {
            setStateView(inflater.inflate(R.layout.game_state_loading, null, false), 1)
            setStateView(inflater.inflate(R.layout.game_state_failed, null, false), 2)
            setStateView(inflater.inflate(R.layout.game_state_empty, null, false), 3)
        }

        // The list layout returned here is the content view, and bindGifts finds its recycler view
        // by ViewIds.recyclerView.
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    // Called from RelatedObserver (Java), hence public, like the two state calls below.
    fun showGiftsEmpty() = showEmpty()
    fun showGiftsError() = showError()

    fun bindGifts(games: List<Gift>) {
        showContent()

        val iconUrl = (activity as GameDetailAct).iconUrl

        // Every gift gets the host's icon URL, replacing any icon it had, and the passed objects
        // are changed in place.
        for (gift in games) {
            gift.icon = iconUrl
        }

        val adapter = LoadMoreAdapter(GiftItem.Companion.fromGifts(games))
        adapter.setBinder(GiftObserver<Any>(this))

        // The recycler view is looked up again rather than kept in a field, so this needs the
        // fragment's view to exist.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
