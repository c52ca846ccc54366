package com.jalnotra.assistant.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.b.s;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.i;

import d.b.a.e_2;
import d.b.a.j;
import d.b.a.m;
import d.b.a.o;

/**
 * Narrows the return type of every chained call to this builder so a chain never drops back to the
 * base type.
 */
public class AssistantRequestBuilder<TranscodeType> extends m<TranscodeType> implements Cloneable {
  AssistantRequestBuilder(e_2 glide, o requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  public AssistantRequestBuilder<TranscodeType> C() {
    return (AssistantRequestBuilder<TranscodeType>) super.C();
  }

  public AssistantRequestBuilder<TranscodeType> D() {
    return (AssistantRequestBuilder<TranscodeType>) super.D();
  }

  public AssistantRequestBuilder<TranscodeType> E() {
    return (AssistantRequestBuilder<TranscodeType>) super.E();
  }

  public AssistantRequestBuilder<TranscodeType> b(boolean p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.b(p0);
  }

  public AssistantRequestBuilder<TranscodeType> clone() {
    return (AssistantRequestBuilder<TranscodeType>) super.clone();
  }

  public AssistantRequestBuilder<TranscodeType> b(
      Drawable p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.b(p0);
  }

  public AssistantRequestBuilder<TranscodeType> b(int p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.b(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(float p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      s p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      j p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      Drawable p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(int p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(boolean p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(int p0, int p1) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0, p1);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      g_2 p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public <Y> AssistantRequestBuilder<TranscodeType> a(
      i<Y> p0, Y p1) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0, p1);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      Class<?> p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      com.bumptech.glide.load.d.a.j p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      com.bumptech.glide.load.m<Bitmap> p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      d.b.a.f.a_2<?> p0) {
    return (AssistantRequestBuilder<TranscodeType>) super.a(p0);
  }

  public AssistantRequestBuilder<TranscodeType> a(
      d.b.a.f.g_2<TranscodeType> p0) {
    super.a(p0);
    return this;
  }

  public AssistantRequestBuilder<TranscodeType> a(Object p0) {
    super.a(p0);
    return this;
  }

  public AssistantRequestBuilder<TranscodeType> a(String p0) {
    super.a(p0);
    return this;
  }
}
