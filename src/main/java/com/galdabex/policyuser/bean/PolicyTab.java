/*
 * Empty type with no fields or methods.
 */
package com.galdabex.policyuser.bean;

public class PolicyTab {
}
