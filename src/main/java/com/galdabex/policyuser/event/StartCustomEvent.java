package com.galdabex.policyuser.event;

/**
 * 跳转到新增客户
 */

public class StartCustomEvent {
}
