/*
 * Event object carrying one int tab value, set at construction and readable or replaceable
 * afterwards.
 */
package com.galdabex.policyuser.event;

/**
 * 评估出险事件
 */

public class EvalutionEvent {

    private int netTab;

    public EvalutionEvent(int netTab) {
        this.netTab = netTab;
    }

    public int getNetTab() {
        return netTab;
    }

    public void setNetTab(int netTab) {
        this.netTab = netTab;
    }
}
