/*
 * Serializable holder for a repair submission: house and member codes, category and fault ids,
 * time, content, address, an images string and community, all stored as Strings.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class FastRepairUpdateBean implements Serializable {

    public String buildingHouseCode;
    public String houseMemberCode;
    public String repairCategoryId;
    public String repairFaultId;
    public String repairTime;
    public String timeSpace;
    public String content;
    public String repairAddress;
    public String repairImages;
    public String memberCode;
    public String memberName;
    public String communityCode;
    public String communityName;
}
