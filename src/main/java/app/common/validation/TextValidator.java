/*
 * Checks that the whole text, not a substring, is exactly 11 digits beginning with 1.
 */
package app.common.validation;

import java.util.regex.Pattern;

public final class TextValidator {
   // Mainland mobile numbers: 11 digits starting with 1.
   private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

   public static boolean isPhoneNumber(CharSequence text) {
      return PHONE.matcher(text).matches();
   }
}
