/*
 * AlterPasswordAct calls onCreate right after setContentView, initData in onPostCreate, submit on
 * every click, and onDestroy before its own teardown.
 */
package com.jalnotra.assistant.ui.my.pwd

/**
 * One way of changing the password on AlterPasswordAct: by SMS code to the bound mobile, or by the
 * old password. The screen forwards its lifecycle and the submit click.
 */
interface PasswordViewHolder {
    fun onCreate()
    fun initData()
    fun submit()
    fun onDestroy()
}
