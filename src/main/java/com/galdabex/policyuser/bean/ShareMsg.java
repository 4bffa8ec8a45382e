/*
 * Holds a share's title, text, picture URL and link. Unlike ShareImg and SkipShare, it carries its
 * own picture address.
 */
package com.galdabex.policyuser.bean;

/**
 * A share request with its own picture URL.
 */
public class ShareMsg {

    private String title;
    private String content;
    private String pic;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
