/*
 * Wraps a response envelope with payload type T together with a MetaBean header.
 */
package com.galdabex.policyuser.bean;

public class Result<T> {
    public MetaBean meta;
    public DataBean<T> response;
}
