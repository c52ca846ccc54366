/*
 * Forwards the tapped hot-word view's text to the search record fragment; the tapped view must be
 * a TextView.
 */
package com.jalnotra.assistant.ui.game.search

import android.view.View
import android.widget.TextView
import com.velsavan.widget.FlowLayout

class HotWordClickListener(private val fragment: SearchRecordFragment) :
    FlowLayout.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        fragment.hotWordClicked((view as TextView).text.toString())
    }
}
