package com.galdabex.policyuser.bean;

/**
 * The user's profile; sex is "1" for male and "0" for female, as it is saved.
 */
public class UserCenterBean {

    private String icon;
    private String nick;
    private String sex;
    private String mobile;

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }
}
