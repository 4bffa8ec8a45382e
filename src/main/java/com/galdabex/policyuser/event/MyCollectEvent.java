package com.galdabex.policyuser.event;

/**
 * 我的收藏事件
 */

public class MyCollectEvent {
}
