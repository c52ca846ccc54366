package com.jalnotra.assistant.glide;

import android.content.Context;

import d.b.a.f_2;

import e.e.b.g_2;

/**
 * Registers one extra component with the image-loading builder during setup.
 */
public final class AssistantGlideModule extends d.b.a.d.a_2 {
  @Override
  public void a(Context context, f_2 builder) {
    // Throws if either argument is null.
    g_2.b(context, "context");
    g_2.b(builder, "builder");
    builder.a(new com.bumptech.glide.load.b.b.g_2(context));
  }
}
