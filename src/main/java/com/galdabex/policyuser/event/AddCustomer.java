package com.galdabex.policyuser.event;

/**
 * 新增客户
 */

public class AddCustomer {
}
