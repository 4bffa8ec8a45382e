package com.galdabex.policyuser.event;

/**
 * 保单续保信息变更
 */

public class RenewalChange {
}
