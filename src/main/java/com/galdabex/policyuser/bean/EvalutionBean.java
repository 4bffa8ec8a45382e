/*
 * Holds one evaluation record: an id, a birth year string and a set of int-coded answers, with
 * getters, setters and a toString covering every field. Setters do no checks, so any int is
 * accepted. Ints that were never set read as 0 and strings as null.
 */
package com.galdabex.policyuser.bean;

public class EvalutionBean {

    private String id;
    private int type;
    private int typeSet;
    private int sex;
    /**
     * The only answer kept as text; like id, toString wraps it in quotes.
     */
    private String birthYear;
    private int exercise;
    private int job;
    private int familyIncome;
    private int personalIncomePercent;
    private int loan;
    private int socialInsu;
    /**
     * An int despite its name, and toString prints it as a bare number.
     */
    private int name;
    private int schooInsurance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeSet() {
        return typeSet;
    }

    public void setTypeSet(int typeSet) {
        this.typeSet = typeSet;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public int getExercise() {
        return exercise;
    }

    public void setExercise(int exercise) {
        this.exercise = exercise;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getFamilyIncome() {
        return familyIncome;
    }

    public void setFamilyIncome(int familyIncome) {
        this.familyIncome = familyIncome;
    }

    public int getPersonalIncomePercent() {
        return personalIncomePercent;
    }

    public void setPersonalIncomePercent(int personalIncomePercent) {
        this.personalIncomePercent = personalIncomePercent;
    }

    public int getLoan() {
        return loan;
    }

    public void setLoan(int loan) {
        this.loan = loan;
    }

    public int getSocialInsu() {
        return socialInsu;
    }

    public void setSocialInsu(int socialInsu) {
        this.socialInsu = socialInsu;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getSchooInsurance() {
        return schooInsurance;
    }

    public void setSchooInsurance(int schooInsurance) {
        this.schooInsurance = schooInsurance;
    }

    /**
     * Prints all thirteen fields in declaration order, with strings quoted and ints bare, e.g.
     * id='7', type=1; an id that was never set prints as id='null'.
     */
    @Override
    public String toString() {
        return "EvalutionBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", typeSet=" + typeSet +
                ", sex=" + sex +
                ", birthYear='" + birthYear + '\'' +
                ", exercise=" + exercise +
                ", job=" + job +
                ", familyIncome=" + familyIncome +
                ", personalIncomePercent=" + personalIncomePercent +
                ", loan=" + loan +
                ", socialInsu=" + socialInsu +
                ", name=" + name +
                ", schooInsurance=" + schooInsurance +
                '}';
    }
}
