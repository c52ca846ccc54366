/*
 * View extensions that hide or show the soft keyboard through the InputMethodManager system
 * service.
 */
@file:JvmName("KeyboardUtils")

package app.common.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideSoftKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Passing no flags means the hide is not limited to a keyboard that was shown implicitly.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showSoftKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view has to be focusable and focused first, otherwise the input method ignores the show
    // request.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}
