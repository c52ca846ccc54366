/*
 * The toggle for AlterPasswordPresenter's mPwdEdit, plus showCleartext, which all four toggle
 * listeners in this package share.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText

/** Shows the new password in clear text while checked; the cursor stays at the end. */
class PasswordVisibilityToggle(
    private val presenter: AlterPasswordPresenter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        showCleartext(presenter.mPwdEdit, isChecked)
    }
}

/**
 * Clear text uses HideReturnsTransformationMethod and masked text uses
 * PasswordTransformationMethod. Afterwards the selection is put at edit.length(), for example 8
 * for an 8-character password, so typing continues at the end.
 */
internal fun showCleartext(edit: EditText, cleartext: Boolean) {
    edit.transformationMethod =
        if (cleartext) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    edit.setSelection(edit.length())
}
