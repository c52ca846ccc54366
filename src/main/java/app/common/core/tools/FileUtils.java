/*
 * Copies a file through an 8192-byte buffer, closing both streams even on failure. Example: a
 * 20000-byte file is read as 8192, 8192 and 3616 bytes.
 */
package app.common.core.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
   /**
    * Copies src to dest; false when either file cannot be read or written.
    */
   public static boolean copyFile(File src, File dest) {
      // Opening dest creates it or truncates an existing file before any byte is copied.
      try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
         byte[] buffer = new byte[8192];
         int n;
         while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
         }
         return true;
      } catch (IOException e) {
         return false;
      }
   }
}
