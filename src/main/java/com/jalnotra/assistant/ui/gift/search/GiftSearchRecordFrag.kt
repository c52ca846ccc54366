/*
 * Shows saved search keywords as tappable tags in a flow layout, with a button that clears them.
 * The fragment shares GiftSearchViewModel with its activity, observes recordsLiveData through
 * ListObserver, and asks for the records once the activity exists. Tapping a tag sends its text to
 * GiftSearchAct.search with fillText true.
 */
package com.jalnotra.assistant.ui.gift.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.SearchRecord
import com.jalnotra.assistant.ui.base.MultiStateFragment
import com.velsavan.widget.FlowLayout

class GiftSearchRecordFrag : MultiStateFragment() {

    companion object {
        fun newInstance(): GiftSearchRecordFrag {
            return GiftSearchRecordFrag()
        }
    }

    private lateinit var mViewModel: GiftSearchViewModel

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.frag_gift_search_record, null, false)
    }

    override fun initContentView(view: View) {
        // The content state is shown at once, since loadData does nothing and the records arrive
        // through the observer.
        showContent()
        requireView().findViewById<ImageButton>(ViewIds.clean_search_records)!!.setOnClickListener(ClearRecordsClickListener(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this is the same instance GiftSearchAct uses to save records.
        mViewModel = ViewModelProviders.of(activity!!).get(GiftSearchViewModel::class.java)

        mViewModel.recordsLiveData.observe(this, ListObserver(this))

        mViewModel.loadRecords()
    }

    override fun loadData() {

    }

    fun searchKeyword(keyword: String) {
        (activity as GiftSearchAct).search(keyword, true)
    }

    /**
     * Tags are appended, not replaced, so each call adds its records after any tag views already
     * in the layout.
     */
    fun showRecords(records: List<SearchRecord>) {
        requireView().findViewById<RelativeLayout>(ViewIds.search_records_title)!!.visibility = View.VISIBLE
        requireView().findViewById<FlowLayout>(ViewIds.search_records)!!.visibility = View.VISIBLE

        for (record in records) {
            val tv = createTagView()
            tv.text = record.text

            requireView().findViewById<FlowLayout>(ViewIds.search_records)!!.addView(tv)
        }

        // The listener casts each clicked child to TextView, which holds for the views made by
        // createTagView.
        requireView().findViewById<FlowLayout>(ViewIds.search_records)!!.setOnItemClickListener(SearchRecordClickListener(this))
    }

    private fun createTagView(): TextView {
        val tv = TextView(activity)
        tv.setTextColor(ContextCompat.getColor(activity!!, R.color.textColorPrimary))
        tv.setBackgroundResource(R.drawable.bg_search_tag)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        return tv
    }
}
