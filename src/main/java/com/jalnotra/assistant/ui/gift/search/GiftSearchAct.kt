/*
 * Hosts gift search: a toolbar with back, search and a text box, over one container that holds
 * either the search-record fragment or the result fragment. Listeners set up in onCreate call back
 * into search or performSearch. search hides the keyboard and, if asked, copies the keyword into
 * the box. It then reruns the query on the result fragment already shown, or swaps the record
 * fragment for a new result fragment. Finally it has the shared view model save the keyword.
 */
package com.jalnotra.assistant.ui.gift.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.common.util.hideSoftKeyboard
import app.common.util.showSoftKeyboard
import app.common.util.FragmentTransitionsKt.overrideLeftTransition
import app.common.util.FragmentTransitionsKt.replaceFragment
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ExitableActivity

class GiftSearchAct : ExitableActivity() {

    companion object Launcher {
        fun start(ctx: Activity) {
            ctx.startActivity(Intent(ctx, GiftSearchAct::class.java))
            overrideLeftTransition(ctx)
        }
    }

    private lateinit var mViewModel: GiftSearchViewModel

    /**
     * search uses this to choose between reusing the current result fragment and replacing the
     * record fragment.
     */
    val isRecordFragmentShown: Boolean
        get() = supportFragmentManager.findFragmentById(R.id.container) is GiftSearchRecordFrag

    /**
     * performSearch skips a keyword equal to this, so pressing search again without changing the
     * text does not reload.
     */
    private var lastKeyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<ImageButton>(ViewIds.back)!!.setOnClickListener(BackClickListener(this))
        findViewById<TextView>(ViewIds.search)!!.setOnClickListener(SearchClickListener(this))
        val searchBar = findViewById<EditText>(ViewIds.search_bar)!!
        searchBar.hint = "输入关键字搜索"

        findViewById<EditText>(ViewIds.search_bar)!!.setOnEditorActionListener(EditorActionListener(this))

        findViewById<EditText>(ViewIds.search_bar)!!.addTextChangedListener(SearchTextWatcher(this))

        mViewModel = ViewModelProviders.of(this).get(GiftSearchViewModel::class.java)

        // Only on first creation; after recreation the fragment manager restores whichever
        // fragment the container held.
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, GiftSearchRecordFrag.newInstance(), false)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        findViewById<EditText>(ViewIds.search_bar)!!.showSoftKeyboard()
    }

    fun search(keyword: String, fillText: Boolean) {
        lastKeyword = keyword

        findViewById<EditText>(ViewIds.search_bar)!!.hideSoftKeyboard()

        if (fillText) {
            findViewById<EditText>(ViewIds.search_bar)!!.setText(keyword)
            findViewById<EditText>(ViewIds.search_bar)!!.setSelection(keyword.length)
        }

        if (!isRecordFragmentShown) {
            // The cast holds as long as the container only ever holds the record fragment or a
            // GiftResultFragment.
            val fragment = supportFragmentManager.findFragmentById(R.id.container) as GiftResultFragment
            fragment.search(keyword)
        } else {
            replaceFragment(this, R.id.container, GiftResultFragment.newInstance(keyword), false)
        }

        mViewModel.saveSearchRecord(keyword)
    }

    fun performSearch() {
        // Fall back to the hint when nothing has been typed
        var keyword = findViewById<EditText>(ViewIds.search_bar)!!.hint!!.toString()

        val text = findViewById<EditText>(ViewIds.search_bar)!!.text.toString()
        if (text.isNotEmpty()) keyword = text

        if (keyword != lastKeyword) {
            // fillText is true only when the box is empty, e.g. an empty box searches the hint and
            // writes it into the box, while typed text "abc" is searched and the box is left as
            // typed.
            search(keyword, text.isEmpty())
        }
    }
}
