/*
 * Robolectric tests that drive LoadMoreAdapter the way a RecyclerView would: they create a holder
 * for a position's view type and bind it. They then check the bound views and the adapter's change
 * notifications.
 */
package app.binding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.GameCategory
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.ui.game.category.CategoryTitleItem
import com.jalnotra.assistant.ui.my.wallet.WalletHeaderItem
import com.velsavan.adapter.LoadMoreAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemBindingTest {

    /** A list row is inflated from its layout through the app's binding mapper and bound to its item. */
    @Test
    fun walletHeaderRowShowsTheAmount() {
        val adapter = LoadMoreAdapter(listOf(WalletHeaderItem("12.50")))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        val binding = holder.binding
        // The binding must be WalletBindingImpl, showing that the row for this item type was
        // inflated through data binding.
        assertTrue(binding is WalletBindingImpl)
        assertEquals("12.50", (binding as WalletBinding).balance.text.toString())
    }

    /** A category that the server sends without a colour shows its title in the layout's colour. */
    @Test
    fun categoryWithoutAColourKeepsTheTitleColour() {
        val app = RuntimeEnvironment.getApplication()
        // Both colour arguments are null, and the category's name is also the text looked up
        // below.
        val adapter = LoadMoreAdapter(listOf(CategoryTitleItem(GameCategory("9", "无色", null, null, emptyList()))))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val title = holder.binding.root.findText("无色") as TextView
        // The title's colour must equal the app's textColorPrimary, so a missing colour must leave
        // the layout's colour in place.
        assertEquals(app.getColor(R.color.textColorPrimary), title.currentTextColor)
    }

    /** A next page goes in before the footer, where the list is told it went; a failed page's footer takes the retry tap. */
    @Test
    fun loadMoreInsertsTheNextPageAndRetriesAFailedOne() {
        // A null list starts the adapter empty; once load more is on, the last position is the
        // footer row.
        val adapter = LoadMoreAdapter(null).apply { enableLoadMore() }
        adapter.setItems(List(10) { WalletHeaderItem("$it") })
        val inserted = mutableListOf<Pair<Int, Int>>()
        // The observer is registered after setItems, so only the next page's insertion is
        // recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted += start to count }
        })
        adapter.addItems(List(3) { WalletHeaderItem("n$it") })
        // Ten items fill positions 0 to 9, so the three new rows must be reported as one insertion
        // starting at 10, ahead of the footer.
        assertEquals(listOf(10 to 3), inserted)

        // With 13 items the footer is the last position, 13.
        val footer = adapter.itemCount - 1
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(footer))
        adapter.onBindViewHolder(holder, footer)
        // The holder is bound in the normal state and again after showFailed, as the list would
        // rebind on a change; the failed footer must then be enabled to take the tap.
        adapter.showFailed()
        adapter.onBindViewHolder(holder, footer)
        assertTrue(holder.binding.root.isEnabled)
    }
}
