/*
 * Carries two integer totals, one for insurance and one for insured persons, each 0 until set.
 */
package com.galdabex.policyuser.bean;

public class IndexCollectBean {

    private int insurTotal;
    private int insurPersonTotal;

    public int getInsurTotal() {
        return insurTotal;
    }

    public void setInsurTotal(int insurTotal) {
        this.insurTotal = insurTotal;
    }

    public int getInsurPersonTotal() {
        return insurPersonTotal;
    }

    public void setInsurPersonTotal(int insurPersonTotal) {
        this.insurPersonTotal = insurPersonTotal;
    }
}
