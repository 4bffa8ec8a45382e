package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * The family members of a customer being added or changed; Gson turns the list into the
 * "family" argument.
 */
public class AddCustomerBean {

    private List<FamilyBean> family;

    public List<FamilyBean> getFamily() {
        return family;
    }

    public void setFamily(List<FamilyBean> family) {
        this.family = family;
    }
}
