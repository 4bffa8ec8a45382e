package com.galdabex.policyuser.bean;

/**
 * The business card signature.
 */
public class SignBean {

    private String sign;

    public String getSign() {
        return sign;
    }
}
