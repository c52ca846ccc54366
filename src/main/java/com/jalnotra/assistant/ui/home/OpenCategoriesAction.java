/*
 * Opens the game categories screen from the given fragment and applies the left slide animations.
 * Returns Unit when the fragment has an activity; otherwise it returns null and sets no
 * transition.
 */
package com.jalnotra.assistant.ui.home;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.game.category.GameCategoriesAct;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenCategoriesAction extends Lambda<Unit> implements Function0<Unit> {
    final Fragment $fragment;

    public OpenCategoriesAction(Fragment $receiver) {
        super(0);
        this.$fragment = $receiver;
    }

    @Override
    public final Unit invoke() {
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // an activity.
        this.$fragment.startActivity(new Intent(this.$fragment.getContext(), GameCategoriesAct.class));
        Activity activity = this.$fragment.getActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
            return Unit.INSTANCE;
        }
        return null;
    }
}
