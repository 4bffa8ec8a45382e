package com.galdabex.policyuser.bean;

/**
 * One appointment; scheduleLog is the visit record, empty until one is written.
 */
public class ScheduleDetail {

    private String times;
    private String custName;
    private String custMobile;
    private String content;
    private String scheduleLog;

    public String getTimes() {
        return times;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public String getContent() {
        return content;
    }

    public String getScheduleLog() {
        return scheduleLog;
    }
}
