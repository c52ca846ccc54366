/*
 * Queries the package manager about another app by package name: whether it is installed, what its
 * version code is, and launching it. Lookup failures become false, 0 or a toast instead of
 * exceptions.
 */
package app.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PackageUtilsKt {
   public static final boolean isAppInstalled(@NotNull Context $this$installed, @NotNull String packageName) {
      Intrinsics.checkParameterIsNotNull($this$installed, "$this$installed");
      Intrinsics.checkParameterIsNotNull(packageName, "packageName");
      boolean installed = true;

      try {
         PackageManager packageManager = $this$installed.getPackageManager();
         packageManager.getApplicationInfo(packageName, 0);
      } catch (Exception e) {
         installed = false;
      }

      boolean result = installed;
      return result;
   }

   public static final long getAppVersionCode(@NotNull Context $this$getAppVersion, @NotNull String packageName) {
      Intrinsics.checkParameterIsNotNull($this$getAppVersion, "$this$getAppVersion");
      Intrinsics.checkParameterIsNotNull(packageName, "packageName");
      long code = 0L;
      int flags = 0;
      PackageManager packageManager = $this$getAppVersion.getPackageManager();
      PackageInfo packageInfo;
      try {
         packageInfo = packageManager.getPackageInfo(packageName, flags);
      } catch (PackageManager.NameNotFoundException e) {
         // Not installed: the 0 default.
         packageInfo = null;
      }
      if (packageInfo != null) {
         // From API 28 the long version code is read, which also carries the major version in its
         // upper 32 bits. Older releases only have the int versionCode, which is widened here.
         if (Build.VERSION.SDK_INT >= 28) {
            code = packageInfo.getLongVersionCode();
         } else {
            code = (long)packageInfo.versionCode;
         }
      }

      return code;
   }

   public static final void openApp(@NotNull Context $this$openApp, @NotNull String packageName) {
      Intrinsics.checkParameterIsNotNull($this$openApp, "$this$openApp");
      Intrinsics.checkParameterIsNotNull(packageName, "packageName");
      PackageManager packageManager = $this$openApp.getPackageManager();
      Intent intent = packageManager.getLaunchIntentForPackage(packageName);
      // A null launch intent means the package is missing or has no launcher entry, and it leads
      // to a short toast. Mask 2 makes the toast helper use its default duration.
      if (intent == null) {
         ToastKt.showToast$default($this$openApp, "启动失败", 0, 2, null);
      } else {
         $this$openApp.startActivity(intent);
      }

   }
}
