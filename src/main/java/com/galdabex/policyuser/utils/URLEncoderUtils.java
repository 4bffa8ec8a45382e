/*
 * Percent-encodes a string as UTF-8 form data through URLEncoder, so a space becomes "+" rather
 * than "%20".
 */
package com.galdabex.policyuser.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLEncoderUtils {
    /**
     * Returns null when encoding fails.
     */
    public static String getEnCode(String jsonString) {
        String enCode = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this exception does not
            // occur with this name.
            enCode = URLEncoder.encode(jsonString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return enCode;
    }
}
