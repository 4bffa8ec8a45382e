package com.galdabex.policyuser.bean;

/**
 * Reply to an SMS code request.
 */
public class MsgCodeBean {

    private String code;

    public String getCode() {
        return code;
    }
}
