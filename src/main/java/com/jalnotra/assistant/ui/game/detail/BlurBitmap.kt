/*
 * Blurs a bitmap through ImageBlur with fixed arguments 25f and 0.6f.
 */
package com.jalnotra.assistant.ui.game.detail

import android.content.Context
import android.graphics.Bitmap

fun Context.blurBitmap(bitmap: Bitmap) = ImageBlur.blur(this, bitmap, 25f, .6f)
