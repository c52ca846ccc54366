/*
 * Support-contact helpers that dial a hotline, open a QQ chat through its mqq URL scheme, or copy
 * text to the clipboard with a confirmation toast. The QQ chat goes through openChat, which shows
 * a toast when no app handles the scheme.
 */
@file:JvmName("SupportActions")

package app.common

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.util.PhoneDialer
import app.common.util.ToastKt.showToast

fun callSupportHotline(ctx: Context) {
    PhoneDialer.dial(ctx, "000-00000000")
}

fun openQqChat(ctx: Context) {
    val qqUrl = "mqq://im/chat?chat_type=crm&uin=000000000"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl))
    // Needed because ctx may be a non-Activity context, where starting an activity without a new
    // task fails.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    openChat(ctx, intent)
}

/** Opens a chat [intent]; without an installed app that handles its scheme, the user is told so. */
fun openChat(ctx: Context, intent: Intent) {
    try {
        ctx.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast(ctx, "无法打开聊天")
    }
}

fun copyToClipboard(ctx: Context, text: String) {
    val cmb = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(ClipData.newPlainText(null, text))
    showToast(ctx, "复制成功")
}
