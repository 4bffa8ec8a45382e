package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One customer with the family members. getList and getFamily read the same list.
 */
public class CustomerDetailBean {

    private String name;
    private String mobile;
    private ValueBean sex;
    private int age;
    private String birthDate;
    private int orderTotal;
    private List<FamilyDetail> family;

    public List<FamilyDetail> getList() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public ValueBean getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public List<FamilyDetail> getFamily() {
        return family;
    }

    public static class FamilyDetail {

        private String name;
        private ValueBean rela;
        private ValueBean sex;
        private int age;

        public String getName() {
            return name;
        }

        public ValueBean getRela() {
            return rela;
        }

        public ValueBean getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }
    }

    /**
     * A coded value as the label that the screens show, e.g. 男 or a relation name.
     */
    public static class ValueBean {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
