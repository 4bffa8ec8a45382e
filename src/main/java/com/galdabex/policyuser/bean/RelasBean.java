package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * The family relations: k is the code sent, v the label shown.
 */
public class RelasBean {

    public List<HubBean> hub;

    public List<HubBean> getHub() {
        return hub;
    }

    public static class HubBean {

        private int k;
        private String v;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }
}
