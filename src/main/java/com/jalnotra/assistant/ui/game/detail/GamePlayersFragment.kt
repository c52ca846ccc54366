/*
 * Shows the game's player ranking inside the lazily loaded detail page, with dashed separators
 * between rows. Like the news tab, it takes the view model from GameDetailAct, observes player
 * results and requests them on first visibility. A success numbers the players by list position
 * and installs a fresh adapter.
 */
package com.jalnotra.assistant.ui.game.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import app.common.resource.Resource
import app.common.util.DimenKt.dp2px
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Player
import com.jalnotra.assistant.ui.base.LazyFragment
import com.velsavan.adapter.LoadMoreAdapter

/**
 * 游戏玩家排行
 */
class GamePlayersFragment : LazyFragment() {
    companion object {
        fun newInstance() = GamePlayersFragment()
    }

    /**
     * Set in loadOnVisible; loadData must not run before it, or the access throws.
     */
    private lateinit var mViewModel: GameDetailViewModel

    override fun loadData() {
        mViewModel.loadPlayers()
    }

    override fun loadOnVisible() {
        mViewModel = (activity as GameDetailAct).createViewModel()
        mViewModel.playersLiveData.observe(this, Observer {
            // Success shows the list, Error shows the failed state, and anything else, such as
            // Nil, shows the empty state.
            when (it) {
                is Resource.Success -> showPlayers(it.data)
                is Resource.Error -> showError()
                else -> showEmpty()
            }
        })
        mViewModel.loadPlayers()
    }

    override fun initContentView(view: View) {
        with(requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DashedDividerDecoration(context))
        }
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        multiStateLayout.run {
            inflater.inflate(R.layout.game_state_loading, null, false).also {
                a(it, 1)
            }
            inflater.inflate(R.layout.game_state_failed, null, false).also {
                a(it, 2)
            }
            inflater.inflate(R.layout.game_state_empty, null, false).also {
                a(it, 3)
            }
        }
        return inflater.inflate(R.layout.abc_list, null, false)
    }

    /**
     * 数据准备完成
     */
    private fun showPlayers(list: List<Player>) {
        showContent()
        // Ranks follow list order starting at 1 and are written into the Player objects
        // themselves; for example, the third entry gets rank 3.
        list.forEachIndexed { index, player -> player.rank = index + 1 }
        with(requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!) {
            adapter = LoadMoreAdapter(PlayerItem.companion.toItems(list))
        }
    }

    /**
     * Draws a dashed horizontal line along the bottom of each visible child, inset 16 dp from both
     * edges.
     */
    private class DashedDividerDecoration(ctx: Context) : RecyclerView.ItemDecoration() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(ctx, R.color.colorDivider)
            style = Paint.Style.STROKE
        }
        private val bounds = Rect()
        /**
         * 设置每个分割线的大小
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Reserves 1 px below every item; onDraw paints inside that pixel row by drawing at
            // bounds.bottom minus 1.
            outRect.set(0, 0, 0, 1)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // save and restore undo the clipRect, so later drawing on this canvas is not clipped.
            canvas.save()
            val left: Int
            val right: Int
            // With clipToPadding, lines stop at the padding and drawing is clipped to the padded
            // area; otherwise lines span the full width.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            } else {
                left = 0
                right = parent.width
            }
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // translationY is added so the line follows items while they animate; for example,
                // bounds.bottom 200 and translationY 3.4 give y = 200 + 3 - 1 = 202.
                val bottom = bounds.bottom + Math.round(child.translationY) - 1
                val path = Path().apply {
                    moveTo((left + dp2px(16)).toFloat(), bottom.toFloat())
                    lineTo((right - dp2px(16)).toFloat(), bottom.toFloat())
                }
                // Dashes 15 px long with 15 px gaps, with the pattern offset by a phase of 5.
                val pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 5.0f)
                paint.pathEffect = pathEffect
                canvas.drawPath(path, paint)
            }
            canvas.restore()
        }
    }
}
