/*
 * Hosts the search screen: listeners built around this activity are attached to the search field
 * and the back and search controls, and the container switches between the record fragment and the
 * result fragment. The caller passes a hot word that becomes the field's hint and the keyword used
 * when nothing is typed. search remembers the current keyword, so performSearch skips a repeat of
 * the same keyword, and search passes each keyword on to the shared SearchViewModel.
 */
package com.jalnotra.assistant.ui.game.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.common.util.hideSoftKeyboard
import app.common.util.showSoftKeyboard
import app.common.util.FragmentTransitionsKt.overrideLeftTransition
import app.common.util.FragmentTransitionsKt.replaceFragment
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ExitableActivity
import android.view.View
import android.widget.EditText
import app.common.ViewIds

class SearchActivity : ExitableActivity() {

    private lateinit var viewModel: SearchViewModel
    private val search_bar get() = findViewById<EditText>(ViewIds.search_bar)!!
    private val back get() = findViewById<View>(ViewIds.back)!!
    private val search get() = findViewById<View>(ViewIds.search)!!
    private var currentKeyword: String? = null

    companion object {
        /**
         * Stores the hot word under the HOT_WORD extra that onCreate reads back, then applies the
         * left transition after starting.
         */
        fun start(ctx: Activity, hotWord: String) {
            ctx.run {
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("HOT_WORD", hotWord)
                startActivity(intent)
                overrideLeftTransition(this)
            }
        }
    }

    /**
     * True while the container holds a SearchRecordFragment.
     */
    fun isResultShown() =
        supportFragmentManager.findFragmentById(R.id.container) is SearchRecordFragment

    fun performSearch() {
        // The hint is the fallback keyword and typed text overrides it; with an empty field and
        // hint "abc", the keyword is "abc" and search copies it into the field.
        var keyword = search_bar.hint!!.toString()
        val text = search_bar.text.toString()
        if (text.isNotEmpty()) keyword = text
        if (keyword != currentKeyword) {
            search(keyword, text.isEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val hotWord = intent.getStringExtra("HOT_WORD")

        search_bar.hint = hotWord
        search_bar.addTextChangedListener(SearchTextWatcher(this))
        search_bar.setOnEditorActionListener(SearchEditorActionListener(this))
        back.setOnClickListener(BackClickListener(this))
        search.setOnClickListener(SearchClickListener(this))
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, SearchRecordFragment.newInstance(), false)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        search_bar.showSoftKeyboard()
    }

    fun search(keyword: String, updateText: Boolean) {
        currentKeyword = keyword
        search_bar.hideSoftKeyboard()
        if (updateText) {
            search_bar.setText(keyword)
            search_bar.setSelection(keyword.length)
        }
        // When the container does not hold the record fragment, it is cast to SearchResultFragment
        // and reused; otherwise a new result fragment replaces it.
        if (!isResultShown()) {
            (supportFragmentManager.findFragmentById(R.id.container) as SearchResultFragment).search(
                keyword
            )
        } else {
            replaceFragment(
                this, R.id.container, SearchResultFragment.newInstance(keyword), false
            )
        }
        viewModel.search(keyword)
    }
}
