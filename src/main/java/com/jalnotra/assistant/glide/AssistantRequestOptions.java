/*
 * Narrows Glide's RequestOptions so each option call returns this subtype, which
 * AssistantRequestManager relies on when it stores default options. Every override delegates to
 * RequestOptions and casts the result back, and the cast holds while the base call returns this
 * object or a clone of it.
 */
package com.jalnotra.assistant.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

/**
 * extensions for {@link RequestOptions}
 */
public final class AssistantRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Returns this object itself; once it is locked, Glide rejects further changes with an
   * IllegalStateException unless autoClone is on.
   */
  public AssistantRequestOptions lock() {
    super.lock();
    return this;
  }

  public AssistantRequestOptions centerCrop() {
    return (AssistantRequestOptions) super.centerCrop();
  }

  public AssistantRequestOptions centerInside() {
    return (AssistantRequestOptions) super.centerInside();
  }

  public AssistantRequestOptions circleCrop() {
    return (AssistantRequestOptions) super.circleCrop();
  }

  /**
   * Returns an independent copy whose runtime class stays AssistantRequestOptions, which keeps
   * this cast valid.
   */
  public AssistantRequestOptions clone() {
    return (AssistantRequestOptions) super.clone();
  }

  /**
   * With true, loads using these options fail unless the resource is already cached.
   */
  public AssistantRequestOptions onlyRetrieveFromCache(boolean p0) {
    return (AssistantRequestOptions) super.onlyRetrieveFromCache(p0);
  }

  public AssistantRequestOptions error(Drawable p0) {
    return (AssistantRequestOptions) super.error(p0);
  }

  public AssistantRequestOptions error(int p0) {
    return (AssistantRequestOptions) super.error(p0);
  }

  /**
   * The multiplier scales the target size: for a 200-pixel view and 0.5, the image is loaded at
   * 100 pixels.
   */
  public AssistantRequestOptions sizeMultiplier(float p0) {
    return (AssistantRequestOptions) super.sizeMultiplier(p0);
  }

  public AssistantRequestOptions diskCacheStrategy(DiskCacheStrategy p0) {
    return (AssistantRequestOptions) super.diskCacheStrategy(p0);
  }

  public AssistantRequestOptions priority(Priority p0) {
    return (AssistantRequestOptions) super.priority(p0);
  }

  public AssistantRequestOptions placeholder(Drawable p0) {
    return (AssistantRequestOptions) super.placeholder(p0);
  }

  public AssistantRequestOptions placeholder(int p0) {
    return (AssistantRequestOptions) super.placeholder(p0);
  }

  public AssistantRequestOptions skipMemoryCache(boolean p0) {
    return (AssistantRequestOptions) super.skipMemoryCache(p0);
  }

  /**
   * Sets a fixed load size, width first and height second, in pixels, in place of the target's own
   * size.
   */
  public AssistantRequestOptions override(int p0, int p1) {
    return (AssistantRequestOptions) super.override(p0, p1);
  }

  public AssistantRequestOptions signature(Key p0) {
    return (AssistantRequestOptions) super.signature(p0);
  }

  public <Y> AssistantRequestOptions set(Option<Y> p0, Y p1) {
    return (AssistantRequestOptions) super.set(p0, p1);
  }

  public AssistantRequestOptions decode(Class<?> p0) {
    return (AssistantRequestOptions) super.decode(p0);
  }

  public AssistantRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy p0) {
    return (AssistantRequestOptions) super.downsample(p0);
  }

  public AssistantRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> p0) {
    return (AssistantRequestOptions) super.transform(p0);
  }

  /**
   * Merges the options set on the argument into these options and returns the merged result.
   */
  public AssistantRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> p0) {
    return (AssistantRequestOptions) super.apply(p0);
  }

  /**
   * Locks these options and makes later option calls act on a clone instead of failing, so a
   * shared default is never changed in place.
   */
  public AssistantRequestOptions autoClone() {
    return (AssistantRequestOptions) super.autoClone();
  }
}
