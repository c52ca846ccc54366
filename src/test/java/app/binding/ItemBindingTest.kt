package app.binding

import android.widget.FrameLayout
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
        assertTrue(binding is WalletBindingImpl)
        assertEquals("12.50", (binding as WalletBinding).balance.text.toString())
    }
}
