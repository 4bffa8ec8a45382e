package com.galdabex.policyuser.event;

/**
 * 跳转到新增预约
 */

public class StartAppointEvent {
}
