/*
 * Generic response envelope holding a status code, a payload of type T, a message and two flags.
 */
package com.galdabex.policyuser.bean;

public class DataBean<T> {
    public int code;
    public T data;
    public String msg;
    public boolean success;
    public boolean stop;
}
