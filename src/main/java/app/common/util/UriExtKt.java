/*
 * Builds a Uri for a local file. From API 24 the Uri comes from FileProvider under a fixed
 * authority, which must match a declared provider whose paths cover the file, or
 * IllegalArgumentException is thrown. Older releases get a plain file Uri.
 */
package app.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UriExtKt {
   @NotNull
   public static final Uri getUriForFile(@NotNull Context $this$getUriForFile, @NotNull File file) {
      Intrinsics.checkParameterIsNotNull($this$getUriForFile, "$this$getUriForFile");
      Intrinsics.checkParameterIsNotNull(file, "file");
      Uri uri;
      if (Build.VERSION.SDK_INT >= 24) {
         uri = FileProvider.getUriForFile($this$getUriForFile, "com.jalnotra.assistant.fileProvider", file);
         Intrinsics.checkExpressionValueIsNotNull(uri, "FileProvider.getUriForFile(this, AUTHORITY, file)");
         return uri;
      } else {
         uri = Uri.fromFile(file);
         Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.fromFile(file)");
         return uri;
      }
   }

}
