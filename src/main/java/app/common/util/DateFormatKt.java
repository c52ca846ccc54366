/*
 * Formats an int of epoch seconds with a DateFormat pattern, widening to long before multiplying
 * by 1000 so large values don't overflow int.
 */
package app.common.util;

import android.text.format.DateFormat;

import org.jetbrains.annotations.NotNull;

public final class DateFormatKt {
   @NotNull
   public static final String formatTime(int $this$formatTime, @NotNull String format) {
      long mills = (long)$this$formatTime * 1000L;
      String formatted = DateFormat.format(format, mills).toString();

      return formatted;
   }
}
