package com.galdabex.policyuser.event;

/**
 * 添加预约成功
 */

public class AddApponitSuccess {
}
