/*
 * Loads an icon URL as a 144×144 bitmap through AssistantGlide on the IO dispatcher. Future.get
 * blocks that worker for up to two seconds, and a timeout or load failure throws to the caller.
 */
package com.jalnotra.assistant.ui.game.play

import android.content.Context
import android.graphics.Bitmap
import com.jalnotra.assistant.glide.AssistantGlide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

suspend fun loadGameIcon(context: Context, iconUrl: String): Bitmap =
    withContext(Dispatchers.IO) {
        with(AssistantGlide.with(context)) {
            asBitmap().load(iconUrl).submit(144, 144)
        }.get(2, TimeUnit.SECONDS)
    }
