/*
 * Shows hot words and past searches as tappable tags in two flow layouts and routes a tap back to
 * SearchActivity.search with the tag text. It shares SearchViewModel with its activity, so it must
 * be attached to a SearchActivity. In onActivityCreated it observes both lists and requests the
 * hot words. Each show method makes its section's title and list visible before adding tags.
 */
package com.jalnotra.assistant.ui.game.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.common.log.Logger
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.HotWord
import com.jalnotra.assistant.bean.SearchRecord
import com.jalnotra.assistant.ui.base.MultiStateFragment
import app.common.ViewIds
import com.velsavan.widget.FlowLayout

class SearchRecordFragment : MultiStateFragment() {

    lateinit var viewModel: SearchViewModel
    /**
     * Each getter looks the view up through requireView, so it throws if used before the view
     * exists.
     */
    private val clean_search_records get() = requireView().findViewById<View>(ViewIds.clean_search_records)!!
    private val hot_words_title get() = requireView().findViewById<View>(ViewIds.hot_words_title)!!
    private val hot_words get() = requireView().findViewById<FlowLayout>(ViewIds.hot_words)!!
    private val search_records_title get() = requireView().findViewById<View>(ViewIds.search_records_title)!!
    private val search_records get() = requireView().findViewById<FlowLayout>(ViewIds.search_records)!!

    companion object {
        fun newInstance() = SearchRecordFragment()
    }

    /**
     * Passes true so the activity writes the tapped word into the search field.
     */
    internal fun hotWordClicked(keyword: String) {
        Logger.d("SearchRecordFrag", "hotWordClicked: $keyword")
        (activity as SearchActivity).search(keyword, true)
    }

    internal fun searchRecordClicked(keyword: String) {
        Logger.d("SearchRecordFrag", "searchRecordClicked: $keyword")
        (activity as SearchActivity).search(keyword, true)
    }

    /** Builds a tag-style TextView for the flow layouts. */
    private fun createTagView(): TextView {
        val tv = TextView(activity)
        tv.setTextColor(ContextCompat.getColor(activity!!, R.color.textColorPrimary))
        tv.setBackgroundResource(R.drawable.bg_search_tag)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        return tv
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater) =
        inflater.inflate(R.layout.frag_search_records, null, false)

    override fun initContentView(view: View) {
        clean_search_records.setOnClickListener(ClearRecordsClickListener(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment and SearchActivity get the same SearchViewModel
        // instance.
        viewModel = ViewModelProviders.of(activity!!).get(SearchViewModel::class.java)
        viewModel.observeHotWords().observe(this, HotWordsObserver(this))
        viewModel.observeSearchRecords().observe(this, SearchRecordsObserver(this))
        viewModel.fetchHotWords()
    }

    /**
     * Nothing is loaded here; the hot-word request is made in onActivityCreated.
     */
    override fun loadData() = Unit

    fun showHotWords(hotWords: List<HotWord>) {
        hot_words_title.visibility = View.VISIBLE
        hot_words.visibility = View.VISIBLE
        // Tags are appended to whatever the layout already holds, so two calls with three words
        // each leave six tags.
        for (hw in hotWords) {
            val tv = createTagView()
            tv.text = hw.word
            hot_words.addView(tv)
        }
        // The click listener reads the text of the tapped tag, so the position argument is not
        // used.
        hot_words.setOnItemClickListener(HotWordClickListener(this))
    }

    fun showSearchRecords(records: List<SearchRecord>) {
        search_records_title.visibility = View.VISIBLE
        search_records.visibility = View.VISIBLE
        for (sr in records) {
            val tv = createTagView()
            tv.text = sr.text
            search_records.addView(tv)
        }
        search_records.setOnItemClickListener(SearchRecordClickListener(this))
    }
}
