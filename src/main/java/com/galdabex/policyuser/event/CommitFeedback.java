package com.galdabex.policyuser.event;

/**
 * 提交意见反馈（更新意见反馈列表）
 */

public class CommitFeedback {
}
