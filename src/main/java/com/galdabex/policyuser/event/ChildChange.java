package com.galdabex.policyuser.event;

/**
 * 孩子信息修改
 */

public class ChildChange {
}
