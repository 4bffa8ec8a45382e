package com.galdabex.policyuser.bean;

/**
 * status 1 waits for a reply, 2 has the reply in feedback. images is one comma-separated
 * string of URLs.
 */
public class FeedBackDetailBean {

    private String content;
    private int status;
    private String feedback;
    private String images;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "FeedBackDetailBean{" +
                "content='" + content + '\'' +
                ", status=" + status +
                ", feedback='" + feedback + '\'' +
                ", images='" + images + '\'' +
                '}';
    }
}
