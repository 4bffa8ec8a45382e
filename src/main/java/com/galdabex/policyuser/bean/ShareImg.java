/*
 * Holds one share's title, text and down_url link, exposed through getters only.
 */
package com.galdabex.policyuser.bean;

/**
 * A share request whose link is down_url.
 */
public class ShareImg {

    private String title;
    private String content;
    private String down_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDown_url() {
        return down_url;
    }
}
