/*
 * Reads the SIM's line number through TelephonyManager and keeps only its digits. It drops a
 * leading 86 country code. It returns empty text when the service, the number or the permission is
 * missing.
 */
package com.jalnotra.appmodule.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The device's own phone number as the SIM reports it (11 digits, without +86), or "" when it can't be read. */
public class MobileNumberProvider {

    public static String getMobileNumber(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            if (number == null) {
                return "";
            }
            number = number.replaceAll("[^0-9]", "");
            // Only a 13-digit number starting with 86 is cut: +86 138 0000 0000 becomes
            // 8613800000000 and then 13800000000.
            return number.startsWith("86") && number.length() == 13 ? number.substring(2) : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getNumber(Context context) {
        return getMobileNumber(context);
    }

    public static String getPhoneNumber(Context context) {
        return getMobileNumber(context);
    }
}
