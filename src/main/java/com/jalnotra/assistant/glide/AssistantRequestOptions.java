package com.jalnotra.assistant.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.b.s;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.m;

import d.b.a.f.h_2;
import d.b.a.j;

/**
 * extensions for {@link h_2}
 */
public final class AssistantRequestOptions extends h_2 implements Cloneable {
  public AssistantRequestOptions B() {
    // The parent returns this instance, so returning this here gives the same object the cast
    // would.
    super.B();
    return this;
  }

  public AssistantRequestOptions C() {
    return (AssistantRequestOptions) super.C();
  }

  public AssistantRequestOptions D() {
    return (AssistantRequestOptions) super.D();
  }

  public AssistantRequestOptions E() {
    return (AssistantRequestOptions) super.E();
  }

  public AssistantRequestOptions clone() {
    // clone keeps this type, so settings changed on the copy leave the original as it was.
    return (AssistantRequestOptions) super.clone();
  }

  public AssistantRequestOptions b(boolean p0) {
    return (AssistantRequestOptions) super.b(p0);
  }

  public AssistantRequestOptions b(
      Drawable p0) {
    return (AssistantRequestOptions) super.b(p0);
  }

  public AssistantRequestOptions b(int p0) {
    return (AssistantRequestOptions) super.b(p0);
  }

  public AssistantRequestOptions a(float p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(
      s p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(
      j p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(
      Drawable p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(int p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(boolean p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(int p0, int p1) {
    return (AssistantRequestOptions) super.a(p0, p1);
  }

  public AssistantRequestOptions a(
      g_2 p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public <Y> AssistantRequestOptions a(
      i<Y> p0, Y p1) {
    return (AssistantRequestOptions) super.a(p0, p1);
  }

  public AssistantRequestOptions a(Class<?> p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(
      com.bumptech.glide.load.d.a.j p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(
      m<Bitmap> p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a(
      d.b.a.f.a_2<?> p0) {
    return (AssistantRequestOptions) super.a(p0);
  }

  public AssistantRequestOptions a() {
    return (AssistantRequestOptions) super.a();
  }
}
