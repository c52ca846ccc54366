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

    private lateinit var mViewModel: MyCollectViewModel
    private lateinit var mAdapter: ContainedGameAdapter
    private var needsRefresh: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProviders.of(this).get(MyCollectViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so it receives no updates after
        // destruction.
        mViewModel.liveData.observe(this, MyCollectObserver(this))
        mViewModel.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with addObserver in bindContentView. mAdapter is lateinit and is only
        // assigned there.
        lifecycle.removeObserver(mAdapter)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so each time it is set causes exactly one reload
        // on resume.
        if (needsRefresh) {
            needsRefresh = false
            mViewModel.start()
        }
    }

    override fun loadContent() {
        mViewModel.start()
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        // Inflating with a null root and no attach is why the InflateParams lint check is
        // suppressed here.
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    override fun bindContentView(view: View) {
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerFactory.createDefaultDivider(recyclerView.context))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = ContainedGameAdapter(null)

        lifecycle.addObserver(mAdapter)
        recyclerView.adapter = mAdapter
    }

}
