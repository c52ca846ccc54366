/*
 * Offers Glide entry points for a Context, Fragment or View that return the app's request manager
 * type; each cast throws ClassCastException if Glide supplies a different manager.
 */
package com.jalnotra.assistant.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class AssistantGlide {
  public static AssistantRequestManager with(Context context) {
    return (AssistantRequestManager) Glide.with(context);
  }

  public static AssistantRequestManager with(Fragment fragment) {
    return (AssistantRequestManager) Glide.with(fragment);
  }

  public static AssistantRequestManager with(View view) {
    return (AssistantRequestManager) Glide.with(view);
  }
}
