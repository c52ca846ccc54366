/*
 * Screen listing the user's collected games. It gets a CollectViewModel, observes its results
 * through CollectObserver and starts a load in onCreate. The MultiStateActivity hooks inflate and
 * wire the list, and the adapter is registered as a lifecycle observer. Companion helpers expose
 * the state switches and the adapter to code outside the class.
 */
package com.jalnotra.assistant.ui.my.collect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.MultiStateActivity
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.widget.DividerFactory

class MyCollectAct : MultiStateActivity() {

    private lateinit var mViewModel: CollectViewModel
    private lateinit var mAdapter: ContainedGameAdapter
    private var needsRefresh: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProviders.of(this).get(CollectViewModel::class.java)
        mViewModel.results.observe(this, CollectObserver(this))
        mViewModel.loadCollection()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the adapter that bindContentView added, so that view must have been bound
        // before the activity is destroyed.
        lifecycle.removeObserver(mAdapter)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one pending refresh causes exactly one reload.
        if (needsRefresh) {
            needsRefresh = false
            mViewModel.loadCollection()
        }
    }

    override fun loadContent() {
        mViewModel.loadCollection()
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    override fun bindContentView(view: View) {
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)!!

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerFactory.companion.createDefaultDivider(recyclerView.context))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = ContainedGameAdapter(null)

        // The adapter now receives this activity's lifecycle events until onDestroy removes it.
        lifecycle.addObserver(mAdapter)
        recyclerView.adapter = mAdapter
    }

    companion object {
        /** Collected games arrived: the content is shown before they are added. */
        @JvmStatic
        fun callLoadData(act: MyCollectAct) = act.showContent()

        /**
         * The adapter is lateinit, so this may only be called after bindContentView has created
         * it.
         */
        @JvmStatic
        fun getAdapter(act: MyCollectAct): ContainedGameAdapter = act.mAdapter

        /** Nothing collected. */
        @JvmStatic
        fun callRefresh(act: MyCollectAct) = act.showEmpty()

        /** The load failed; the error state offers a reload. */
        @JvmStatic
        fun callReload(act: MyCollectAct) = act.showError()
    }
}
