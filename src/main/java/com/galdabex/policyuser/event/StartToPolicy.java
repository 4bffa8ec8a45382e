package com.galdabex.policyuser.event;

/**
 * 跳转到保单
 */

public class StartToPolicy {
}
