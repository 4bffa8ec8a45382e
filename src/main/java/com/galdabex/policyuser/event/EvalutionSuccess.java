package com.galdabex.policyuser.event;

/**
 * 评估出险成功
 */

public class EvalutionSuccess {
}
