/*
 * Shows toasts from a Context, Activity or Fragment, with either a string or a string resource id.
 * Each $default entry sets the duration to 0, Toast.LENGTH_SHORT, when bit 2 of mask says the
 * caller left it out. It then forwards to the matching full overload, which null-checks its
 * arguments and shows the toast.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ToastKt {
   /**
    * For example, mask 2 with duration 1 still shows a short toast, because the supplied duration
    * is overwritten whenever bit 2 is set.
    */
   public static void showToast$default(Context context, String message, int duration, int mask, Object marker) {
      if ((mask & 2) != 0) {
         duration = 0;
      }

      showToast(context, message, duration);
   }

   public static final void showToast(@NotNull Context $this$toast, @NotNull String message, int duration) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      Intrinsics.checkParameterIsNotNull(message, "message");
      Toast.makeText($this$toast, message, duration).show();
   }

   public static void showToast$default(Activity activity, String message, int duration, int mask, Object marker) {
      if ((mask & 2) != 0) {
         duration = 0;
      }

      showToast(activity, message, duration);
   }

   public static final void showToast(@NotNull Activity $this$toast, @NotNull String message, int duration) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      Intrinsics.checkParameterIsNotNull(message, "message");
      Toast.makeText($this$toast, message, duration).show();
   }

   public static void showToast$default(Activity activity, int message, int duration, int mask, Object marker) {
      if ((mask & 2) != 0) {
         duration = 0;
      }

      showToast(activity, message, duration);
   }

   public static final void showToast(@NotNull Activity $this$toast, int message, int duration) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      // The resource id is resolved through the activity, so an unknown id throws
      // Resources.NotFoundException before any toast appears.
      Toast.makeText($this$toast, $this$toast.getString(message), duration).show();
   }

   public static void showToast$default(Fragment fragment, String message, int duration, int mask, Object marker) {
      if ((mask & 2) != 0) {
         duration = 0;
      }

      showToast(fragment, message, duration);
   }

   public static final void showToast(@NotNull Fragment $this$toast, @NotNull String message, int duration) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      Intrinsics.checkParameterIsNotNull(message, "message");
      // requireContext throws IllegalStateException when the fragment is not attached, so this
      // fails if called before attach or after detach.
      Toast.makeText($this$toast.requireContext(), message, duration).show();
   }

   /**
    * Two-argument forms for Kotlin callers: a short toast.
    */
   public static final void showToast(@NotNull Context $this$toast, @NotNull String message) {
      // Passes duration 0 straight to the full overload instead of going through the mask path.
      showToast($this$toast, message, 0);
   }

   public static final void showToast(@NotNull Activity $this$toast, int message) {
      showToast($this$toast, message, 0);
   }

   public static final void showToast(@NotNull Fragment $this$toast, @NotNull String message) {
      showToast($this$toast, message, 0);
   }
}
