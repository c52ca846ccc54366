/*
 * Starts a search for the text of a tapped record tag, casting the clicked view to TextView.
 */
package com.jalnotra.assistant.ui.gift.search

import android.view.View
import android.widget.TextView
import com.velsavan.widget.FlowLayout

class SearchRecordClickListener(private val fragment: GiftSearchRecordFrag) : FlowLayout.OnItemClickListener {
    override fun onItemClick(onViewClickListener: View?, position: Int) {
        fragment.searchKeyword((onViewClickListener as TextView).text.toString())
    }
}
