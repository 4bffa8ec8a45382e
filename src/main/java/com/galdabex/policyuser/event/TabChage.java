/*
 * Event object carrying the int of the clicked tab, fixed at construction but replaceable through
 * setCurruntTab.
 */
package com.galdabex.policyuser.event;

/**
 * tab点击
 */

public class TabChage {

    /**
     * 当前点击的tab
     */
    private int curruntTab;

    public TabChage(int curruntTab) {
        this.curruntTab = curruntTab;
    }

    public int getCurruntTab() {
        return curruntTab;
    }

    public void setCurruntTab(int curruntTab) {
        this.curruntTab = curruntTab;
    }

}
