package com.jalnotra.assistant.glide;

import android.content.Context;
import android.view.View;

import b.j.a.j;

import d.b.a.e_2;

/**
 * Static entry points that return the app's own request manager type in place of the base one.
 */
public final class AssistantGlide {
  public static AssistantRequestManager with(Context context) {
    // The cast holds only when the library's manager factory creates AssistantRequestManager;
    // otherwise it throws ClassCastException.
    return (AssistantRequestManager) e_2.b(context);
  }

  public static AssistantRequestManager with(j fragment) {
    return (AssistantRequestManager) e_2.a(fragment);
  }

  public static AssistantRequestManager with(View view) {
    return (AssistantRequestManager) e_2.a(view);
  }
}
