package com.galdabex.policyuser.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class CodeUtil {

    /** A mainland China mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
