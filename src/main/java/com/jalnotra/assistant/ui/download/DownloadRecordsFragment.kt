/*
 * Shows the saved download records in a list and switches the base fragment between its content
 * and error states. onActivityCreated gets the view model and observes its record list. Each
 * emission marks the fragment as loaded and goes to handleRecords, which shows the error state for
 * an empty list and otherwise hands converted items to the adapter. The adapter is built in
 * initContentView and follows the fragment lifecycle until onDestroy removes it. After the first
 * emission, each time the fragment becomes visible again the view model reloads.
 */
package com.jalnotra.assistant.ui.download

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
import app.common.log.Logger
import com.jalnotra.assistant.R
import com.jalnotra.assistant.download.dao.DownloadRecord
import com.jalnotra.assistant.ui.base.MultiStateFragment
import com.jalnotra.assistant.widget.DividerFactory

class DownloadRecordsFragment : MultiStateFragment() {
    private lateinit var mAdapter: DownloadRecordsAdapter
    private lateinit var mViewModel: DownloadRecordsViewModel
    /**
     * Becomes true only inside the list observer, which exists only after onActivityCreated has
     * assigned mViewModel, so setUserVisibleHint can call mViewModel without touching it
     * uninitialised.
     */
    private var loaded = false

    companion object {
        fun newInstance(): DownloadRecordsFragment {
            return DownloadRecordsFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addObserver made in adapter(), so the lifecycle no longer holds the adapter.
        lifecycle.removeObserver(mAdapter)
    }

    override fun initContentView(contentView: View) {
        // The list is looked up through requireView(), not the contentView parameter, so the
        // fragment's root view must already exist when this runs.
        val rv = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.addItemDecoration(DividerFactory.companion.createDefaultDivider(rv.context))

        (rv.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false


        // Must run before the next line, because mAdapter is lateinit and only assigned inside
        // adapter().
        adapter()
        rv.adapter = mAdapter
    }

    private fun adapter() {
        mAdapter = DownloadRecordsAdapter()
        // The adapter follows the fragment's lifecycle.
        lifecycle.addObserver(mAdapter)
    }

    /**
     * Left empty: the first load starts in onActivityCreated and later loads come from
     * setUserVisibleHint.
     */
    override fun loadData() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.log("DownloadRecordsFragment", "setUserVisibleHint: $isVisibleToUser")

        // A visibility change before the first emission does nothing; after it, hidden to visible
        // triggers a reload and visible to hidden does not.
        if (loaded && isVisibleToUser) {
            mViewModel.loadData()
        }
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    private fun handleRecords(records: List<DownloadRecord>) {
        Logger.log("DownloadRecordsFragment", "handleRecords: ${records.size}")

        // Returning before setItems leaves the adapter's previous rows in place behind the error
        // state.
        if (records.isEmpty()) {
            showError()
            return
        }

        showContent()

        val items = DownloadRecordItem.fromRecords(records)
        mAdapter.setItems(items)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(DownloadRecordsViewModel::class.java)
        mViewModel.list.observe(this, Observer {
            loaded = true
            handleRecords(it)
        })

        // Starts the first query; the observer above receives its result.
        mViewModel.loadData()
    }
}
