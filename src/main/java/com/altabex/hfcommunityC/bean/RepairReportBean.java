/*
 * Serializable repair record with the same fields as RepairHistoryBean minus the house code,
 * phone, and nested category and fault objects. Ids, times and images are Strings and the status
 * is an int.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class RepairReportBean implements Serializable {

    public String repairId;
    public String memberCode;
    public String memberName;
    public String communityCode;
    public String communityName;
    public String repairCategoryId;
    public String repairFaultId;
    public String repairImages;
    public String repairTime;
    public String content;
    public String timeSpace;
    public String startTime;
    public String endTime;
    public String repairAddress;

    public int repairStatus;
    public String createTime;
}
