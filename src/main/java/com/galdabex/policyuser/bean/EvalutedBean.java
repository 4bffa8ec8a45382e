/*
 * Holds one int per family member: spouse, father, mother, son and daughter. toString prints all
 * five for logging.
 */
package com.galdabex.policyuser.bean;

/**
 * Per family member: 0 when no evaluation of that member can be added any more.
 */
public class EvalutedBean {

    /**
     * An int that a missing field leaves at 0. A reply that omits a member therefore reads as if
     * no evaluation of that member can be added.
     */
    private int lover;
    private int father;
    private int mother;
    private int son;
    private int daughter;

    public int getLover() {
        return lover;
    }

    public int getFather() {
        return father;
    }

    public int getMother() {
        return mother;
    }

    public int getSon() {
        return son;
    }

    public int getDaughter() {
        return daughter;
    }

    @Override
    public String toString() {
        return "EvalutedBean{" +
                "lover=" + lover +
                ", father=" + father +
                ", mother=" + mother +
                ", son=" + son +
                ", daughter=" + daughter +
                '}';
    }
}
