/*
 * Null gives empty text; otherwise the text is encoded in the standard Base64 alphabet on one
 * line, so ab becomes YWI=.
 */
package com.jalnotra.appmodule.util;

import android.util.Base64;

/** Wraps a device token for the server: Base64 of its UTF-8 bytes, without line breaks. */
public class TokenEncryptor {

    public static String encrypt(String token) {
        if (token == null) {
            return "";
        }
        return Base64.encodeToString(token.getBytes(java.nio.charset.Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
