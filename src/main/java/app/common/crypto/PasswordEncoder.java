/*
 * Turns a password into the lower-case hex MD5 of its UTF-8 bytes, always 32 characters.
 */
package app.common.crypto;

import java.util.Locale;

import app.common.tools.EncryptUtils;

/**
 * Passwords (and SMS codes used as passwords) leave the app only in this encoded form.
 */
public final class PasswordEncoder {
   public static String encode(String password) {
      return EncryptUtils.encryptMD5ToString(password).toLowerCase(Locale.ROOT);
   }
}
