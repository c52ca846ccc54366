package com.jalnotra.assistant.app

import android.content.Context

/**
 * Kotlin form of LoginUtils.requireLogin: `if (ctx.requireLogin()) ...`.
 */
fun Context.requireLogin() = LoginUtils.requireLogin(this)
