/*
 * Hashes a string with MD5 and returns the 16 digest bytes as 32 upper-case hex characters.
 */
package app.common.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {
   /**
    * MD5 of the UTF-8 bytes as upper-case hex; callers lower-case it.
    */
   public static String encryptMD5ToString(String data) {
      try {
         byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
         StringBuilder hex = new StringBuilder();
         for (byte b : digest) {
            // Masking with 0xff turns a negative byte into 0 to 255 first, e.g. -1 becomes 255 and
            // prints FF.
            hex.append(String.format("%02X", b & 0xff));
         }
         return hex.toString();
      } catch (NoSuchAlgorithmException e) {
         // Rethrown unchecked, so callers need no try block.
         throw new IllegalStateException(e);
      }
   }
}
