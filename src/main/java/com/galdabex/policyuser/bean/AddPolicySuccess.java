/*
 * Empty type with no fields or methods, so only its class identity can carry meaning.
 */
package com.galdabex.policyuser.bean;

public class AddPolicySuccess {
}
