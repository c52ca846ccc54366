/*
 * Glide target that receives the loaded game icon as a bitmap and hands it to the detail activity
 * as the backdrop, ignoring the transition.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class GameIconTarget extends SimpleTarget<Bitmap> {
    final GameDetailAct activity;

    GameIconTarget(GameDetailAct gameDetailAct) {
        this.activity = gameDetailAct;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        GameDetailAct.setBackdrop(this.activity, bitmap);
    }
}
