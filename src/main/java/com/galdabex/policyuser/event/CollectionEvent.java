package com.galdabex.policyuser.event;

/**
 * 收藏成功/取消收藏成功（刷新保单收藏页面）
 */

public class CollectionEvent {
}
