/*
 * Static wrappers over android.util.Log: d, debug and log all write at debug level, and info
 * writes at info level.
 */
package app.common.log;

import android.util.Log;

/**
 * Debug logging; each method writes msg under tag.
 */
public final class Logger {
   public static void d(String tag, String msg) {
      Log.d(tag, msg);
   }

   public static void debug(String tag, String msg) {
      Log.d(tag, msg);
   }

   public static void log(String tag, String msg) {
      Log.d(tag, msg);
   }

   public static void info(String tag, String msg) {
      Log.i(tag, msg);
   }
}
