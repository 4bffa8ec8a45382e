/*
 * Carries one continuation rate kept as a String, so its formatting is preserved and no numeric
 * parsing happens here.
 */
package com.galdabex.policyuser.bean;

public class ContinueBean {
    private String continuationRate;

    public String getContinuationRate() {
        return continuationRate;
    }

    public void setContinuationRate(String continuationRate) {
        this.continuationRate = continuationRate;
    }
}
