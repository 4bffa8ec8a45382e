package com.galdabex.policyuser.bean;

/**
 * A policy sent back for changes: why it was refused, and what was sent before (imagePath
 * is a comma-separated string of image URLs).
 */
public class PolicyDetailBean {

    private String reason;
    private String phone;
    private String imagePath;
    private String createTime;

    public String getReason() {
        return reason;
    }

    public String getPhone() {
        return phone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCreateTime() {
        return createTime;
    }
}
