/*
 * A floating button that the user drags around its window and that tucks itself against a screen
 * edge. It never moves its window itself. onDown records the touch point and the window position,
 * onScroll adds the finger's travel to that position, and onDrag reports the result to the
 * listener. When a drag ends, snapToEdge animates the window to the nearest left, right or top
 * edge through the same onDrag path. Then, after a delay, it slides the view half past that edge.
 */
package com.jalnotra.assistant.ui.game.play

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.common.util.DimenKt.dp2px
import com.jalnotra.assistant.R

/**
 * windowLayoutParams.x and y are read as the current window position, so whoever handles onDrag
 * must keep them updated.
 */
@SuppressLint("ViewConstructor")
class FloaterView(context: Context, val windowLayoutParams: WindowManager.LayoutParams) : FrameLayout(context), GestureDetector.OnGestureListener {

    companion object;
    interface FloaterListener {
        fun onTap()
        fun onDrag(x: Int, y: Int)
    }
    /**
     * Bottom is not an option, so a floater dropped low still docks left, right or top.
     */
    enum class Edge {
        TOP,
        LEFT,
        RIGHT
    }

    private var eventListener: FloaterListener? = null
    private val gestureDetector = GestureDetector(context, this)
    /**
     * Set only by onScroll, so a plain tap never triggers a snap.
     */
    private var isDragging = false
    /**
     * initialX/initialY hold the raw touch point at down, and layoutX/layoutY hold the window
     * position at down.
     */
    private var initialX = 0
    private var initialY = 0
    private var layoutX = 0
    private var layoutY = 0
    private var posAnimator: Animator? = null
    /**
     * Defaults to LEFT, so the peek played on attach hides toward the left before any drag.
     */
    private var side = Edge.LEFT

    init {
        LayoutInflater.from(context).inflate(R.layout.floater, this, true)
    }

    private fun getScreenWidth(): Int =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .run { this@run.defaultDisplay }
            .let { display ->
                Point().also { display.getSize(it) }
            }
            .run { x }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d("FloaterView", "onAttachedToWindow: 被添加到Window")
        // Makes the floater tuck away 1.5 s after it appears.
        playPeekAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("FloaterView", "onDetachedFromWindow: 从Window中移除")
    }

    /**
     * Clears any peek offset and fade, so dragging starts from the fully visible view at its real
     * window position.
     */
    override fun onDown(e: MotionEvent): Boolean {
        posAnimator?.let {
            if (it.isStarted) {
                it.cancel()
            }
        }
        if (translationX != 0f) {
            translationX = 0f
        }
        if (translationY != 0f) {
            translationY = 0f
        }
        if (alpha < 1f) {
            alpha = 1f
        }

        initialX = e.rawX.toInt()
        initialY = e.rawY.toInt()
        layoutX = windowLayoutParams.x
        layoutY = windowLayoutParams.y
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        isDragging = true
        // Example: down at raw (300, 500) with the window at (0, 400), then a move to (350, 520),
        // reports onDrag(50, 420).
        eventListener?.onDrag(
            (e2.rawX - initialX + layoutX).toInt(),
            (e2.rawY - initialY + layoutY).toInt(),
        )
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        eventListener?.onTap()
        playPeekAnimation()
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_UP is checked before the detector sees it, so snapping happens once per finished
        // drag.
        if (event.action == MotionEvent.ACTION_UP && isDragging) {
            snapToEdge()
            isDragging = false
        }
        return gestureDetector.onTouchEvent(event)
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onFling(e0: MotionEvent?, e1: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    fun setOnEventListener(listener: FloaterListener) {
        this.eventListener = listener
    }

    private fun snapToEdge() {
        val x = windowLayoutParams.x
        val y = windowLayoutParams.y
        // Distances are to the left, right and top edges. Example: screen 1080, width 120, x 900,
        // y 600 gives l 900, r 60, t 600, so the side is RIGHT.
        side = computeSide(x, getScreenWidth() - x - width, y)

        (when (side) {
            Edge.LEFT -> ValueAnimator.ofInt(x, 0)
            Edge.RIGHT -> ValueAnimator.ofInt(x, getScreenWidth() - width)
            Edge.TOP -> ValueAnimator.ofInt(y, 0)
        }).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            // Moves the window along the docked axis, keeping the other coordinate fixed
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // Each frame moves only the docking axis. The other coordinate stays as it was
                // when the finger lifted.
                eventListener?.run {
                    when (side) {
                        Edge.LEFT, Edge.RIGHT -> {
                            onDrag(value, y)
                        }
                        Edge.TOP -> {
                            onDrag(x, value)
                        }
                    }
                }
            }
        }.start()

        // The peek's 1500 ms start delay lets the 200 ms snap finish before the view slides off
        // the edge.
        playPeekAnimation()
    }

    /**
     * 展示或者隐藏悬浮窗展翅一半的动画
     */
    private fun playPeekAnimation() {
        posAnimator?.cancel()

        // Half the view's width, or 22 dp before layout gives it a width. Example: width 120 px
        // slides 60 px past the edge.
        val shortDimen = (if (width > 0) width else dp2px(44)).div(2f)
        posAnimator = (when (side) {
            Edge.TOP -> run {
                ObjectAnimator.ofFloat(this, "translationY", 0f, -shortDimen)
            }
            // Negative translation hides toward the left or top edge, and positive translation
            // hides toward the right edge.
            Edge.LEFT -> ObjectAnimator.ofFloat(this, "translationX", 0f, -shortDimen)
            Edge.RIGHT -> ObjectAnimator.ofFloat(this, "translationX", 0f, shortDimen)
        }).apply {
            duration = 150
            startDelay = 1500
            addListener(FadeOutListener(this@FloaterView))
            this.start()
        }
    }

    /**
     * The comparisons are strict, so ties fall through to LEFT. Example: l 100, t 100, r 500
     * matches no branch and returns LEFT.
     */
    private fun computeSide(l: Int, r: Int, t: Int): Edge {
        return when {
            l < t && l < r -> Edge.LEFT
            r < l && r < t -> Edge.RIGHT
            t < l && t < r -> Edge.TOP
            else -> Edge.LEFT
        }
    }

}
