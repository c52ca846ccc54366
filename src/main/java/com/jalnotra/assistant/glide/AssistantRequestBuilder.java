/*
 * Narrows Glide's RequestBuilder so that every chained option call returns this subtype, letting
 * callers keep chaining the app's own type. Each override delegates to RequestBuilder and casts
 * the result back; the cast holds as long as the base call returns this builder or a clone of it,
 * since cloning keeps the runtime class. Three methods, listener and both load overloads, instead
 * ignore the base return value and hand back this instance. Instances are created by
 * AssistantRequestManager.as, which passes in its Glide, itself and its context.
 */
package com.jalnotra.assistant.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AssistantRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so builders are obtained through AssistantRequestManager rather than
   * constructed directly by callers.
   */
  AssistantRequestBuilder(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  public AssistantRequestBuilder<TranscodeType> centerCrop() {
    return (AssistantRequestBuilder<TranscodeType>) super.centerCrop();
  }

  public AssistantRequestBuilder<TranscodeType> centerInside() {
    return (AssistantRequestBuilder<TranscodeType>) super.centerInside();
  }

  public AssistantRequestBuilder<TranscodeType> circleCrop() {
    return (AssistantRequestBuilder<TranscodeType>) super.circleCrop();
  }

  /**
   * With true, a resource that is not already cached makes the load fail instead of being fetched.
   */
  public AssistantRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(p0);
  }

  /**
   * Returns a separate builder, so options set on the copy do not affect this one.
   */
  public AssistantRequestBuilder<TranscodeType> clone() {
    return (AssistantRequestBuilder<TranscodeType>) super.clone();
  }

  public AssistantRequestBuilder<TranscodeType> error(Drawable p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.error(p0);
  }

  /**
   * The int forms of error and placeholder take a drawable resource id.
   */
  public AssistantRequestBuilder<TranscodeType> error(int p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.error(p0);
  }

  public AssistantRequestBuilder<TranscodeType> sizeMultiplier(float p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.sizeMultiplier(p0);
  }

  public AssistantRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.diskCacheStrategy(p0);
  }

  public AssistantRequestBuilder<TranscodeType> priority(Priority p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.priority(p0);
  }

  public AssistantRequestBuilder<TranscodeType> placeholder(Drawable p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.placeholder(p0);
  }

  public AssistantRequestBuilder<TranscodeType> placeholder(int p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.placeholder(p0);
  }

  public AssistantRequestBuilder<TranscodeType> skipMemoryCache(boolean p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.skipMemoryCache(p0);
  }

  /**
   * Width, then height, in pixels, of the size at which the image is loaded.
   */
  public AssistantRequestBuilder<TranscodeType> override(int p0, int p1) {
    return (AssistantRequestBuilder<TranscodeType>) super.override(p0, p1);
  }

  public AssistantRequestBuilder<TranscodeType> signature(Key p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.signature(p0);
  }

  /**
   * The type parameter ties the value to its option, so a mismatched value fails to compile.
   */
  public <Y> AssistantRequestBuilder<TranscodeType> set(Option<Y> p0, Y p1) {
    return (AssistantRequestBuilder<TranscodeType>) super.set(p0, p1);
  }

  public AssistantRequestBuilder<TranscodeType> decode(Class<?> p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.decode(p0);
  }

  public AssistantRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.downsample(p0);
  }

  public AssistantRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.transform(p0);
  }

  public AssistantRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.apply(p0);
  }

  /**
   * Returns this instance, not the base call's result, so the chain continues on the object the
   * caller already holds.
   */
  public AssistantRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> p0) {
    super.listener(p0);
    return this;
  }

  public AssistantRequestBuilder<TranscodeType> load(Object p0) {
    super.load(p0);
    return this;
  }

  /**
   * Does the same as the Object overload, so that a String model also gets the narrowed return
   * type.
   */
  public AssistantRequestBuilder<TranscodeType> load(String p0) {
    super.load(p0);
    return this;
  }
}
