/*
 * Holds a share's title, text and share_url link: the same shape as ShareImg under a different
 * link field.
 */
package com.galdabex.policyuser.bean;

/**
 * A share request whose link is share_url.
 */
public class SkipShare {

    private String title;
    private String content;
    private String share_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShare_url() {
        return share_url;
    }
}
