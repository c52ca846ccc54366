/*
 * Pins a home-screen shortcut that launches a game. A coroutine first loads the icon bitmap with
 * loadGameIcon and builds the launch intent through GameLauncher. On Android O and later it asks
 * ShortcutManager to pin the shortcut; on older versions it sends the launcher install-shortcut
 * broadcast instead.
 */
package com.jalnotra.assistant.ui.game.play

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.jalnotra.assistant.bean.Game
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 创建游戏的快捷键
 * @param context Context
 * @param game Game
 */
fun createShortcut(context: Context, game: Game) {
    // The function returns at once; icon loading suspends on the IO dispatcher, so a load failure
    // or timeout surfaces inside this coroutine.
    GlobalScope.launch {
        val gameIcon = loadGameIcon(context, game.icon)
        val packageIntent = GameLauncher.instance.buildIntent(game, context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

            // The game's appId serves as the shortcut id.
            val shortcut = ShortcutInfo.Builder(context, game.appId)
                .setIcon(Icon.createWithBitmap(gameIcon))
                .setShortLabel(game.name)
                .setIntent(packageIntent)
                .build()

            // With a null callback, nothing reports whether the user accepted the pin.
            manager.requestPinShortcut(shortcut, null)
        } else {
            Intent("com.android.launcher.action.INSTALL_SHORTCUT").apply {
                // Asks the launcher not to add a second copy of an identical shortcut.
                putExtra("duplicate", false)
                putExtra(Intent.EXTRA_SHORTCUT_NAME, game.name)
                putExtra(Intent.EXTRA_SHORTCUT_ICON, gameIcon)
                putExtra(Intent.EXTRA_SHORTCUT_INTENT, GameLauncher.instance.buildIntent(game, context))
            }.let {
                context.sendBroadcast(it)
            }
        }
    }
}
