package com.jalnotra.assistant.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.b.a.c.i;
import d.b.a.e_2;
import d.b.a.f.h_2;
import d.b.a.o;

import java.io.File;

public class AssistantRequestManager extends o {
  public AssistantRequestManager(e_2 glide, i connectivityMonitor,
      d.b.a.c.o treeNode, Context context) {
    super(glide, connectivityMonitor, treeNode, context);
  }

  /**
   * Every typed request starts from this builder, so all loads from this manager use the subclass.
   */
  public <ResourceType> AssistantRequestBuilder<ResourceType> a(Class<ResourceType> tClass) {
    return new AssistantRequestBuilder<>(d_4, this, tClass, e);
  }

  @Override public AssistantRequestBuilder<Bitmap> c() {
    return (AssistantRequestBuilder<Bitmap>) super.c();
  }

  @Override public AssistantRequestBuilder<Drawable> d() {
    return (AssistantRequestBuilder<Drawable>) super.d();
  }

  @Override public AssistantRequestBuilder<File> e() {
    return (AssistantRequestBuilder<File>) super.e();
  }

  public AssistantRequestBuilder<Drawable> loadString(String string) {
    // The cast names only the generic type and is not checked at runtime; the element type comes
    // from how the parent builds the request.
    return (AssistantRequestBuilder<Drawable>) super.a(string);
  }

  public AssistantRequestBuilder<File> loadObject(
      Object model) {
    return (AssistantRequestBuilder<File>) super.a(model);
  }

  @Override
  protected void a(
      h_2 options) {
    // Options of the app's own type are passed on as they are; any other options are copied into a
    // new AssistantRequestOptions first.
    if (options instanceof AssistantRequestOptions) {
      super.a(options);
    } else {
      // wrap foreign options so the builder chain keeps this app's options type
      super.a(new AssistantRequestOptions().a(options));
    }
  }
}
