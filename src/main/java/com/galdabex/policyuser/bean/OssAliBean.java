package com.galdabex.policyuser.bean;

/**
 * Where to upload a file: PUT it to endpoint/bucketName/dir + a file name, with
 * securityToken in the x-oss-security-token header; the same URL serves it back.
 */
public class OssAliBean {

    private String endpoint;
    private String bucketName;
    private String dir;
    private String securityToken;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDir() {
        return dir;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
