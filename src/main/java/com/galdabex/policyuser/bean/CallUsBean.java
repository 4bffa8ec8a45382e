/*
 * Holds the service contact details shown to the user. There is one String per channel and only
 * getters, so the object is read-only once built.
 */
package com.galdabex.policyuser.bean;

/**
 * Service contact details; ercode is the URL of a QR code image.
 */
public class CallUsBean {

    private String address;
    /**
     * call is the service phone number as text. Any field the reply leaves out is null.
     */
    private String call;
    private String mail;
    private String net;
    private String wechatService;
    private String weibo;
    private String ercode;

    public String getAddress() {
        return address;
    }

    public String getCall() {
        return call;
    }

    public String getMail() {
        return mail;
    }

    public String getNet() {
        return net;
    }

    public String getWechatService() {
        return wechatService;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getErcode() {
        return ercode;
    }
}
