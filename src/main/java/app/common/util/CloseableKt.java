/*
 * Closes a Closeable and swallows any Exception, printing its stack trace instead; a null receiver
 * fails the parameter check first.
 */
package app.common.util;

import java.io.Closeable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CloseableKt {
   public static final void closeQuietly(@NotNull Closeable $this$safeClose) {
      Intrinsics.checkParameterIsNotNull($this$safeClose, "$this$safeClose");

      try {
         $this$safeClose.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
