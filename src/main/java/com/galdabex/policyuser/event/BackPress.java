package com.galdabex.policyuser.event;

/**
 * 返回事件
 */

public class BackPress {
}
