/*
 * Returns a new sorted map holding the given parameters, a fresh time in seconds and sign; the
 * caller's map is left as it was. md5 also serves PasswordEncoder.
 */
package com.jalnotra.appmodule.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: adds a time stamp and "sign", the MD5 of the parameters sorted by name
 * as k=v joined with '&' plus the key (system property {@code appmodule.signKey}).
 */
public class ParamSigner {

    public static Map<String, String> sign(Map<String, String> params) {
        TreeMap<String, String> signed = new TreeMap<>(params);
        // An old sign is dropped first so it never feeds into the new hash. time always overwrites
        // any given one.
        signed.remove("sign");
        signed.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            // Keys come sorted and null values become empty: {b=2, a=1} hashes
            // a=1&b=2&time=…&key=….
            text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        text.append("key=").append(System.getProperty("appmodule.signKey", "appmodule"));
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
