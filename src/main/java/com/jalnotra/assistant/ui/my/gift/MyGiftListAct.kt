/*
 * Shows the claimed gift codes from MyGiftViewModel, bound through GiftListBinding. Two LiveData
 * streams drive the screen state: loading picks empty or error, and items picks empty or content.
 * A retry through loadContent calls start again, and tapping an item's copy button copies its
 * code.
 */
package com.jalnotra.assistant.ui.my.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GiftListBinding
import app.common.copyToClipboard
import com.jalnotra.assistant.ui.base.MultiStateActivity
import com.jalnotra.assistant.widget.DividerFactory
import com.velsavan.adapter.ItemClickHandler
import com.velsavan.adapter.LoadMoreAdapter

/** 我的礼包: the gift codes this user has claimed; the copy button copies a code. */
class MyGiftListAct : MultiStateActivity(), ItemClickHandler<GiftItem> {

    private lateinit var mBinding: GiftListBinding
    private lateinit var mViewModel: MyGiftViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(MyGiftViewModel::class.java)
        // mBinding is a lateinit set only in createContentView, so that must already have run
        // during super.onCreate, or this line throws.
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(mViewModel)
        // A successful answer without gifts leaves the empty state; gifts arrive after it.
        mViewModel.loading.observe(this, Observer { succeeded -> if (succeeded) showEmpty() else showError() })
        // An empty list also shows the empty state, which matches what the loading observer shows
        // after a successful request.
        mViewModel.items.observe(this, Observer { if (it.isEmpty()) showEmpty() else showContent() })
        mViewModel.start()
    }

    /**
     * A retry starts a new request; it does not reset the items already shown.
     */
    override fun loadContent() {
        mViewModel.start()
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        mBinding = GiftListBinding.inflate(inflater)
        return mBinding.root
    }

    override fun bindContentView(view: View) {
        mBinding.list.layoutManager = LinearLayoutManager(this)
        mBinding.list.addItemDecoration(DividerFactory.companion.createDefaultDivider(this))
        // The adapter is attached before the items arrive, so the copy button has its handler.
        mBinding.list.adapter = LoadMoreAdapter(null).apply { setBinder(this@MyGiftListAct) }
    }

    override fun bind(item: GiftItem) {
        // Only the code string of the tapped gift goes to the clipboard.
        copyToClipboard(this, item.gift.code)
    }
}
