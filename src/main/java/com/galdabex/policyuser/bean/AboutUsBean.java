/*
 * Holds two URL strings, one for the about-us page and one for the agreement, behind plain getters
 * and setters.
 */
package com.galdabex.policyuser.bean;

public class AboutUsBean {
    private String aboutUsUrl;
    private String agreementUrl;

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
