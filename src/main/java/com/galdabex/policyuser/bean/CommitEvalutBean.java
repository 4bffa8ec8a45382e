package com.galdabex.policyuser.bean;

/**
 * The id the server gives a newly stored evaluation.
 */
public class CommitEvalutBean {

    private String id;

    public String getId() {
        return id;
    }
}
