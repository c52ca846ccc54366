/*
 * Wraps each subclass's content view in a MultiStateLayout and switches that layout among content,
 * loading, error and empty pages. onCreateView inflates the layout, builds the content with
 * createContentView and passes it to the layout. onViewCreated then gets the content back from the
 * layout, passes it to initContentView and sets the reload listener. multiStateLayout is set only
 * in onCreateView, so calling getMultiStateLayout or any show method before that throws
 * UninitializedPropertyAccessException.
 */
package com.jalnotra.assistant.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalnotra.assistant.R
import com.velsavan.widget.MultiStateLayout

/**
 * 本类工具是在 BaseFragment 的基础上封装了页面状态，便于使用
 *
 */
abstract class MultiStateFragment : BaseFragment() {

    private lateinit var multiStateLayout: MultiStateLayout

    /**
     * 返回视图的 ViewGroup，即视图的父布局
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment returns this view itself as its root.
        multiStateLayout = inflater.inflate(R.layout.abc_multi_state, container, false) as MultiStateLayout
        val contentView = createContentView(inflater)
        multiStateLayout.a(contentView, 0)
        return multiStateLayout
    }

    /**
     * 返回多状态布局 MultiStateLayout
     */
    protected fun getMultiStateLayout(): MultiStateLayout {
        return multiStateLayout
    }

    /**
     * 显示内容页
     */
    protected fun showContent() {
        // Each show method writes viewState only when it differs, so repeated calls do not set the
        // same state again.
        if (multiStateLayout.viewState != 0) {
            multiStateLayout.viewState = 0
        }
    }

    /**
     * 显示错误页
     */
    protected fun showError() {
        if (multiStateLayout.viewState != 2) {
            multiStateLayout.viewState = 2
        }
    }

    /**
     * 显示空页
     */
    protected fun showEmpty() {
        if (multiStateLayout.viewState != 3) {
            multiStateLayout.viewState = 3
        }
    }

    /**
     * 显示加载页
     */
    protected fun showLoading() {
        if (multiStateLayout.viewState != 1) {
            multiStateLayout.viewState = 1
        }
    }

    /**
     * 生成需要显示的视图
     */
    protected abstract fun createContentView(inflater: LayoutInflater): View?

    /**
     * 初始化内容视图，未显示，只做初始化
     */
    protected abstract fun initContentView(contentView: View)

    /**
     * 加载数据
     */
    protected abstract fun loadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if the layout hands back null here.
        val contentView = multiStateLayout.a(0)!!
        initContentView(contentView)   /* 初始化内容视图 */
        // The listener is given this fragment.
        multiStateLayout.setOnReloadClickListener(PageRetryListener(this))
    }
}
