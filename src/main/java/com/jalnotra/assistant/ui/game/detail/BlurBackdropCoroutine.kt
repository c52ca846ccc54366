/*
 * Blurs a bitmap on the IO dispatcher, then shows the result in the activity's backdrop ImageView.
 */
package com.jalnotra.assistant.ui.game.detail

import android.graphics.Bitmap
import android.widget.ImageView
import app.common.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlurBackdropCoroutine(
    val act: GameDetailAct,
    val bitmap: Bitmap
) {
    suspend fun run() {
        val blurredBitmap = withContext(Dispatchers.IO) {
            act.blurBitmap(bitmap)
        }

        // Runs after withContext returns, back on the calling coroutine's dispatcher, which must
        // be allowed to touch views.
        act.findViewById<ImageView>(ViewIds.backdrop)!!
            .setImageBitmap(blurredBitmap)
    }
}
