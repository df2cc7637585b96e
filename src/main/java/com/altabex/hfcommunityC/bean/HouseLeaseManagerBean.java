/*
 * Serializable lease record for a house: member and house codes and names, community, description,
 * an images string, int status and creation time.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class HouseLeaseManagerBean implements Serializable {

    public String leaseId;
    public String memberCode;
    public String memberName;
    public String buildingHouseCode;
    public String buildingHouseName;
    public String communityCode;
    public String description;
    public String lseaseImages;
    public int status;
    public String createTime;

}
