/*
 * Switches OfOldPwdPresenter's mOldPwdEdit between clear and masked text through showCleartext. It
 * is attached only after onCreate has set that edit.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.widget.CompoundButton

/** Shows the old password in clear text while checked. */
class OldPasswordVisibilityToggle(
    private val presenter: OfOldPwdPresenter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        showCleartext(presenter.mOldPwdEdit, isChecked)
    }
}
