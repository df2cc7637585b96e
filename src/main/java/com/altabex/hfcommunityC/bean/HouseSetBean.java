/*
 * Serializable link between a member and a house, with audit status, identity, phone, community
 * and theirHouse.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class HouseSetBean implements Serializable {

    public int auditStatus;
    public String buildingHouseCode;
    public String communityCode;
    public String communityName;
    public String houseMemberCode;
    public String identity;
    public String memberCode;
    public String memberPhone;
    public String theirHouse;
}
