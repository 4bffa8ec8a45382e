package com.galdabex.policyuser.bean;

/**
 * One family member row. rela and sex hold the picker labels while editing and the codes
 * after commit; isadd marks the row that shows the add icon.
 */
public class FamilyBean {

    private String name;
    private String rela;
    private String sex;
    private String age;
    private boolean isadd;

    public FamilyBean(boolean isadd) {
        this.isadd = isadd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRela() {
        return rela;
    }

    public void setRela(String rela) {
        this.rela = rela;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isIsadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }
}
