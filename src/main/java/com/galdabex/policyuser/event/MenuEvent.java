/*
 * An event carrying the tapped home menu item's product category code; setKey can replace the key
 * after creation.
 */
package com.galdabex.policyuser.event;

/**
 * 首页菜单点击，key 为产品分类代码
 */

public class MenuEvent {

    private String key;

    public MenuEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
