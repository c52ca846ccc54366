/*
 * Shows the list of trial games as a full activity. onCreate gets a TrialViewModel, observes its
 * games and starts a fetch. A Success fills the adapter and shows the content. Every other result
 * shows the error state. The adapter is created in bindContentView, is registered as a lifecycle
 * observer and is removed in onDestroy.
 */
package com.jalnotra.assistant.ui.game.trial

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.resource.Resource
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.base.MultiStateActivity
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.widget.HtmlTextView
import com.jalnotra.assistant.widget.DividerFactory

class TrialActivity : MultiStateActivity() {

    private lateinit var viewModel: TrialViewModel
    private lateinit var adapter: ContainedGameAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity. Observing with this ties the subscription to
        // the activity's lifecycle, and the fetch that follows reports its result through this
        // observer.
        viewModel = ViewModelProviders.of(this).get(TrialViewModel::class.java)
            .also {
                // Error and Nil both fall into else and show the same error state.
                it.observeGames().observe(this, Observer { resource ->
                    when (resource) {
                        is Resource.Success -> resource.data.showGames()
                        else -> showError()
                    }
                })
            }.also { it.fetchGames() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_trial, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addObserver call from bindContentView. The lateinit adapter must already be
        // set when this runs.
        lifecycle.removeObserver(adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.trial_help) {
            // The help item shows TrialDialogFragment without a tag. Every item still falls
            // through to super for the return value.
            TrialDialogFragment().show(supportFragmentManager, null)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This base-class hook simply fetches again. The result arrives through the observer set up in
     * onCreate.
     */
    override fun loadContent() {
        viewModel.fetchGames()
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        // The view is inflated without a parent, which is why the InflateParams lint warning is
        // suppressed.
        return inflater.inflate(R.layout.act_trial, null, false)
    }

    override fun bindContentView(view: View) {
        findViewById<HtmlTextView>(R.id.tips)!!.isSelected = true
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerFactory.companion.createDefaultDivider(context))
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
        }
        // The adapter is registered as a lifecycle observer. showGames uses it, so this must run
        // before any Success result arrives.
        adapter = ContainedGameAdapter(null, true).also { lifecycle.addObserver(it) }
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
    }

    private fun List<Game>.showGames() {
        // Switches to the content state, then replaces all items with the games converted by
        // GameItem.fromGames.
        showContent()
        adapter.setItems(GameItem.fromGames(this))
    }

}
