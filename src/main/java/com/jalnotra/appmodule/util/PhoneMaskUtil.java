/*
 * Null or anything shorter than 11 characters comes back as is. Longer input keeps everything from
 * the eighth character on.
 */
package com.jalnotra.appmodule.util;

/** Shows a phone number with its middle four digits hidden: 138****5678. */
public class PhoneMaskUtil {

    public static String mask(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
