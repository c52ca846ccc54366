/*
 * Extends Glide's RequestManager so that every builder it creates is an AssistantRequestBuilder
 * and every stored options object is an AssistantRequestOptions.
 */
package com.jalnotra.assistant.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AssistantRequestManager extends RequestManager {
  public AssistantRequestManager(Glide glide, Lifecycle connectivityMonitor,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, connectivityMonitor, treeNode, context);
  }

  /**
   * Glide's asBitmap, asDrawable, asFile, load and download all build through as, so this override
   * is what lets the casts below succeed.
   */
  public <ResourceType> AssistantRequestBuilder<ResourceType> as(Class<ResourceType> tClass) {
    return new AssistantRequestBuilder<>(glide, this, tClass, context);
  }

  @Override public AssistantRequestBuilder<Bitmap> asBitmap() {
    return (AssistantRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override public AssistantRequestBuilder<Drawable> asDrawable() {
    return (AssistantRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override public AssistantRequestBuilder<File> asFile() {
    return (AssistantRequestBuilder<File>) super.asFile();
  }

  public AssistantRequestBuilder<Drawable> load(String string) {
    return (AssistantRequestBuilder<Drawable>) super.load(string);
  }

  public AssistantRequestBuilder<File> download(
      Object model) {
    return (AssistantRequestBuilder<File>) super.download(model);
  }

  @Override
  protected void setRequestOptions(
      RequestOptions options) {
    // Options that are already the app's type are stored unchanged, so only options of another
    // type are copied through apply.
    if (options instanceof AssistantRequestOptions) {
      super.setRequestOptions(options);
    } else {
      // wrap foreign options so the builder chain keeps this app's options type
      super.setRequestOptions(new AssistantRequestOptions().apply(options));
    }
  }
}
