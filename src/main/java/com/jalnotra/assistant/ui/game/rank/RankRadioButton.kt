/*
 * A radio button styled as a rank tab: its text, background and optional icon all switch between
 * white and one checked colour by checked state. The icon and the colour are read once from
 * attributes in init, and the colour lists and background are built from them afterwards, so both
 * stay fixed for the view's lifetime. Whenever the size changes, the padding is recomputed so the
 * icon and text sit centred.
 */
package com.jalnotra.assistant.ui.game.rank

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.RadioButton
import androidx.core.graphics.drawable.DrawableCompat
import com.jalnotra.assistant.R
import app.common.util.DimenKt.dp2px

class RankRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RadioButton(context, attrs, defStyle) {
    private var iconDrawable: Drawable? = null
    private var checkedColor = 0

    init {
        // Styleable index 0 supplies the icon and index 1 the colour; without a colour attribute,
        // checkedColor stays 0, which is fully transparent.
        context.obtainStyledAttributes(attrs, R.styleable.RankRadioButton).apply {
            iconDrawable = getDrawable(0)
            checkedColor = getColor(1, 0)
            recycle()
        }
        setTextColor(createTextColors())
        val drawableBk = createBackground()
        // setBackground exists only from API 16, so older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            background = drawableBk
        } else {
            setBackgroundDrawable(drawableBk)
        }
        if (iconDrawable != null) {
            applyIcon()
        }
    }

    /**
     * Returns half the width left once the text and an 18dp allowance for the icon are taken away,
     * using integer division. Example: width 300px, text 100px and 18dp as 54px give 154px of
     * content, 146px spare and 73 returned.
     */
    private fun getCenteredPadding(): Int {
        val bounds = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, bounds)
        val textWidth = bounds.width() + dp2px(18)
        val totalSpace = width - textWidth
        return totalSpace / 2
    }

    /**
     * A StateListDrawable uses the first state set that matches, so the checked fill must be added
     * before the empty state set, which matches every state.
     */
    private fun createBackground(): Drawable? {
        return StateListDrawable().also { states ->
            GradientDrawable().also {
                it.setColor(checkedColor)
                it.cornerRadius = dp2px(2).toFloat()
                states.addState(intArrayOf(android.R.attr.state_checked), it)
            }
            GradientDrawable().also {
                it.setColor(Color.WHITE)
                it.cornerRadius = dp2px(2).toFloat()
                it.setStroke(1, checkedColor)
                states.addState(intArrayOf(), it)
            }
        }
    }

    /**
     * Only a BitmapDrawable is handled; any other icon type gives null and no icon is shown. The
     * bitmap is scaled to 18dp square, matching the allowance in getCenteredPadding, and tinted
     * with the text colours so it turns white when checked.
     */
    private fun createIconDrawable(): Drawable? {
        (iconDrawable as? BitmapDrawable)?.apply {
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, dp2px(18), dp2px(18), true)
            val drawable = BitmapDrawable(resources, scaledBitmap)
            return DrawableCompat.wrap(drawable).apply {
                DrawableCompat.setTintList(this, createTextColors())
            }
        }
        return null
    }

    private fun createTextColors(): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(Color.WHITE, checkedColor)
        )
    }

    private fun applyIcon() {
        setCompoundDrawablesWithIntrinsicBounds(createIconDrawable(), null, null, null)
    }

    /**
     * Width is 0 before the first layout, so centring can only be worked out here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        getCenteredPadding().apply {
            setPadding(this, 0, this / 2, 0)
        }
    }
}
