/*
 * OfOldPwdPresenter attaches this listener in onCreate after it has set mNewPwdEdit. showCleartext
 * then swaps the transformation and keeps the cursor at the end.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.widget.CompoundButton

/** Shows the new password in clear text while checked. */
class NewPasswordVisibilityToggle(
    private val presenter: OfOldPwdPresenter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        showCleartext(presenter.mNewPwdEdit, isChecked)
    }
}
