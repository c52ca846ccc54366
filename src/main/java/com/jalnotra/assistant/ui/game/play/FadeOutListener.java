/*
 * When the animation it listens to ends, sets the floating view's alpha to 0.3, which leaves the
 * view dimmed but still visible.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeOutListener extends AnimatorListenerAdapter {
	final FloaterView view;

	FadeOutListener(FloaterView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		Intrinsics.checkParameterIsNotNull(animation, "animation");
		this.view.setAlpha(0.3F);
	}
}
