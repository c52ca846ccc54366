/*
 * Lists events page by page. loadContent starts again at page 1, and the adapter's load-more
 * callback asks for the next page. Each request runs in a coroutine on a MainScope, which the
 * activity cancels in onDestroy. A first load sets the whole-screen states of MultiStateActivity,
 * while a later load reports its result through the adapter. A tap reaches bind, which opens the
 * event's link in WebActivity.
 */
package com.jalnotra.assistant.ui.my.event

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import app.common.resource.LoadType
import com.jalnotra.assistant.R
import com.jalnotra.assistant.app.LoginUtils
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.ui.base.MultiStateActivity
import com.jalnotra.assistant.ui.web.WebActivity
import com.velsavan.adapter.ItemClickHandler
import com.velsavan.adapter.LoadMoreAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** 参与活动: the events page by page; tapping one opens its page. */
class EventListActivity : MultiStateActivity(), ItemClickHandler<EventItem> {

    private val scope = MainScope()
    private lateinit var mAdapter: LoadMoreAdapter
    /**
     * The number of the next page to request; loadContent puts it back to 1.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContent()
    }

    override fun onDestroy() {
        // Cancelling first stops a pending request from touching views after the activity is
        // destroyed.
        scope.cancel()
        super.onDestroy()
    }

    override fun loadContent() {
        page = 1
        load(LoadType.FIRST)
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.abc_list, null, false)

    override fun bindContentView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts with no items, and setBinder sends item taps to bind. The load-more
        // callback always asks with LoadType.MORE.
        mAdapter = LoadMoreAdapter(null)
        mAdapter.setBinder(this)
        mAdapter.enableLoadMore()
        mAdapter.setLoadMoreListener { load(LoadType.MORE) }
        recyclerView.adapter = mAdapter
    }

    /** The page advances only after a page with events, so a failed page is asked for again. */
    private fun load(loadType: LoadType) = scope.launch {
        val events = try {
            val response = ApiServiceHolder.apiService.getEvents(page, LoginUtils.getUid()).await()
            // A response that is not a success and a thrown exception both end up as null, which
            // is the failure branch below.
            if (response.isSuccessful) response.data else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        when {
            // Example: when page 3 is requested and an empty list comes back, page stays 3 and the
            // list is marked complete; a null on a first load shows the error state.
            events == null -> if (loadType == LoadType.FIRST) showError() else mAdapter.showFailed()
            events.isEmpty() -> if (loadType == LoadType.FIRST) showEmpty() else mAdapter.showComplete()
            else -> {
                page++
                if (loadType == LoadType.FIRST) {
                    showContent()
                    mAdapter.setItems(EventItem.toItems(events))
                } else {
                    mAdapter.showLoading()
                    // Appending keeps the events already shown; only a first load replaces them
                    // through setItems.
                    mAdapter.addItems(EventItem.toItems(events))
                }
            }
        }
    }

    override fun bind(item: EventItem) {
        // Tapping an event that has no link does nothing.
        val link = item.event.link ?: return
        WebActivity.start(this, link)
    }
}
