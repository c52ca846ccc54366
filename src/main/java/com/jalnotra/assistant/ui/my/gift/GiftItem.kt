package com.jalnotra.assistant.ui.my.gift

import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.GotGift
import com.velsavan.adapter.FeedbackItem

/** One claimed gift code in the list of my gifts. */
class GiftItem(val gift: GotGift) : FeedbackItem() {

    override fun getViewType() = R.layout.item_my_gift

    companion object {
        fun toItems(data: List<GotGift>): List<GiftItem> = data.map { GiftItem(it) }
    }
}
