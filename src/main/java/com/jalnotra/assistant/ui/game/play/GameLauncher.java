/*
 * Starts work for a Game record without keeping any state between calls. launch fires a coroutine
 * on the main dispatcher in GlobalScope that passes the application context and the game to
 * createShortcut. buildIntent packs the game's fields into a PLAY Intent, and loadIcon fetches an
 * icon bitmap off the main thread. Every entry point lives on the nested Companion, reached
 * through the static instance field. The static access$buildIntent bridge forwards to the
 * package-private buildIntent.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.jalnotra.assistant.bean.Game;

import app.common.AppContext;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameLauncher {
    /**
     * The single shared companion; it is built through the marker constructor because the
     * no-argument one is private.
     */
    public static final Companion instance = new Companion(null);

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Gives the coroutine classes access to the private intent builder
        public static final Intent access$buildIntent(Companion companion, Game game, Context context) {
            return companion.buildIntent(game, context);
        }

        public final void launch(Game game) {
            Intrinsics.checkParameterIsNotNull(game, "game");

            // The application context is captured before launching, so the coroutine holds no
            // reference to a caller's screen.
            Context context = AppContext.getContext();

            // GlobalScope belongs to no lifecycle, so the job keeps running after the calling
            // screen is gone and nothing here can cancel it.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { CreateShortcutCoroutineKt.createShortcut(context, game); return Unit.INSTANCE; });
        }

        final Intent buildIntent(Game game, Context context) {
            Intent intent = new Intent();
            // Readers of this Intent find the game under these six extra keys, so renaming a key
            // breaks any reader that expects the old one.
            intent.setAction("com.jalnotra.assistant.PLAY");
            intent.putExtra("GAME_APP_ID", game.getAppId());
            intent.putExtra("GAME_APP_NAME", game.getName());
            intent.putExtra("GAME_APP_ICON", game.getIcon());
            intent.putExtra("GAME_APP_GIFT_COUNT", game.getGiftCount());
            intent.putExtra("GAME_APP_ORIENTATION", game.getOrientation());
            intent.putExtra("GAME_APP_DOWNLOADURL", game.getDownloadUrl());
            return intent;
        }

        /**
         * Suspends until the icon bitmap is loaded by LoadGameIconCoroutine on the dispatcher from
         * Dispatchers.getIO(), then resumes the caller with it.
         */
        final Object loadIcon(Context context, String str, Continuation<? super Bitmap> continuation) {
            return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> LoadGameIconCoroutineKt.loadGameIcon(context, str, (Continuation) c), continuation);
        }
    }
}
