/*
 * Context extension that puts plain text on the clipboard without a label and confirms with a
 * toast.
 */
@file:JvmName("ShareUtils")

package app.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.common.util.ToastKt.showToast

fun Context.copyToClipboard(content: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText(null, content)
    clipboard.setPrimaryClip(clipData)
    showToast(this, "复制成功")
}
