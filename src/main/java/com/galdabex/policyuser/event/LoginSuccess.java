package com.galdabex.policyuser.event;

/**
 * 登录成功
 */

public class LoginSuccess {
}
