package com.galdabex.policyuser.event;

/**
 * 修改用户信息
 */

public class ChangeUserInfo {
}
