/*
 * Hashes the password with ParamSigner.md5, treating null as empty text.
 */
package com.jalnotra.appmodule.util;

/** Passwords go to the server as the MD5 of their text, never in clear. */
public class PasswordEncoder {

    public static String encode(String password) {
        return ParamSigner.md5(password == null ? "" : password);
    }
}
