package com.jalnotra.assistant.ui.game.search

import android.view.View
import android.widget.TextView
import com.velsavan.widget.FlowLayout

class SearchRecordClickListener(private val fragment: SearchRecordFragment) :
    FlowLayout.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // The tag's displayed text is used as the keyword, so it must match the record text
        // exactly.
        fragment.searchRecordClicked((view as TextView).text.toString())
    }
}
