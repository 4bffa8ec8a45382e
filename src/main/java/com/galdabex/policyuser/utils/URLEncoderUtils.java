package com.galdabex.policyuser.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLEncoderUtils {
    /**
     * Shared static field: when encoding fails, the previous call's result is returned.
     */
    private static  String enCode;
    public static String getEnCode(String jsonString) {
        try {
            // Spaces become "+", form style rather than "%20". A null jsonString throws
            // NullPointerException.
            enCode = URLEncoder.encode(jsonString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return enCode;
    }
}
