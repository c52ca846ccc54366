/*
 * Switches a MultiStateLayout between view states. Each helper passes its own fixed code to
 * setViewState after a null check on the layout.
 */
package app.common.util;

import com.velsavan.widget.MultiStateLayout;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MultiStateLayoutKt {
   /**
    * Each of the codes 0 to 3 is used by exactly one helper here, so the four helpers set four
    * distinct states.
    */
   public static final void showLoading(@NotNull MultiStateLayout $this$showLoading) {
      Intrinsics.checkParameterIsNotNull($this$showLoading, "$this$showLoading");
      $this$showLoading.setViewState(1);
   }

   public static final void showEmpty(@NotNull MultiStateLayout $this$showEmpty) {
      Intrinsics.checkParameterIsNotNull($this$showEmpty, "$this$showEmpty");
      $this$showEmpty.setViewState(3);
   }

   public static final void showContent(@NotNull MultiStateLayout $this$showContent) {
      Intrinsics.checkParameterIsNotNull($this$showContent, "$this$showContent");
      $this$showContent.setViewState(0);
   }

   public static final void showError(@NotNull MultiStateLayout $this$showError) {
      Intrinsics.checkParameterIsNotNull($this$showError, "$this$showError");
      $this$showError.setViewState(2);
   }
}
