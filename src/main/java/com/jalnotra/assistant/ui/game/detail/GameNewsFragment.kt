/*
 * Shows a game's news list inside the lazily loaded detail page. On first visibility it takes the
 * view model from the host GameDetailAct, observes its news LiveData and requests news for the
 * activity's newsId. Each emission switches the fragment to content, error or empty. loadData
 * requests the same news again.
 */
package com.jalnotra.assistant.ui.game.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import app.common.resource.Resource
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.News
import com.jalnotra.assistant.ui.base.LazyFragment
import com.jalnotra.assistant.widget.DividerFactory
import com.velsavan.adapter.ItemClickHandler
import com.velsavan.adapter.LoadMoreAdapter

/**
 * 游戏新闻
 */
class GameNewsFragment : LazyFragment() {
    companion object {
        fun newInstance() = GameNewsFragment()
    }

    /**
     * Assigned in loadOnVisible; calling loadData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: GameDetailViewModel

    override fun loadData() {
        mViewModel.loadNews((activity as GameDetailAct).newsId)
    }

    override fun loadOnVisible() {
        // The host must be GameDetailAct, otherwise this cast throws ClassCastException.
        mViewModel = (activity as GameDetailAct).createViewModel()
        // The observer is bound to the fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        mViewModel.newsLiveData.observe(this, Observer {
            when (it) {
                is Resource.Success -> showNews(it.data)
                is Resource.Error -> showError()
                else -> showEmpty()
            }
        })
        mViewModel.loadNews((activity as GameDetailAct).newsId)
    }

    override fun initContentView(view: View) {
        // Uses requireView, so this must run only after the fragment's view exists.
        with(requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerFactory.companion.createDefaultDivider(context))
        }
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        multiStateLayout.run {
            // Each state view is inflated without a parent, which is why InflateParams is
            // suppressed.
            inflater.inflate(R.layout.game_state_loading, null, false).also {
                a(it, 1)
            }
            inflater.inflate(R.layout.game_state_failed, null, false).also {
                a(it, 2)
            }
            inflater.inflate(R.layout.game_state_empty, null, false).also {
                a(it, 3)
            }
        }
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    /**
     * 数据准备完成
     */
    private fun showNews(list: List<News>) {
        showContent()
        // A new adapter is built on every emission and replaces the previous one.
        LoadMoreAdapter(NewsItem.companion.toItems(list)).apply {
            // A click opens the item in NewsProxyWebActivity; a null link is passed as an empty
            // string.
            setBinder(ItemClickHandler<NewsItem> {
                // The news item's link is the page URL.
                NewsProxyWebActivity.open(
                    context = activity as AppCompatActivity,
                    url = it.news.link ?: "",
                    title = it.news.title
                )
            })
            with(requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!) {
                // this@apply is the adapter; a plain this here would be the RecyclerView.
                adapter = this@apply
            }
        }
    }
}
