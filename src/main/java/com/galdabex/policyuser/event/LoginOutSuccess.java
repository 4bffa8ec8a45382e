package com.galdabex.policyuser.event;

/**
 * 退出登录成功
 */

public class LoginOutSuccess {
}
