/*
 * Carries four public string fields with default values fixed at declaration; callers may
 * overwrite them, and toString prints all four quoted.
 */
package com.galdabex.policyuser.bean;

public class MetaBean {
    public String api = "mtop.base.tokenHub";
    public String v = "1.0";
    public String ttid = "1001";
    public String mat = "inm720";

    @Override
    public String toString() {
        return "MetaBean{" +
                "api='" + api + '\'' +
                ", v='" + v + '\'' +
                ", ttid='" + ttid + '\'' +
                ", mat='" + mat + '\'' +
                '}';
    }
}
