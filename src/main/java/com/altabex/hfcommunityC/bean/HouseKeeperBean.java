/*
 * Serializable record that ties a butler's id, name, head image URI and mobile to a community,
 * building, floor, unit and house, each given by both code and name.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

/**
 * 管家
 */

public class HouseKeeperBean implements Serializable {

    public String butlerId;
    public String butlerName;
    public String butlerHeadUri;
    public String butlerMobile;
    public String builerCodeType;
    public String communityCode;
    public String communityName;
    public String buildingCode;
    public String buildingName;
    public String buildingFloorsCode;
    public String buildingFloorsName;
    public String buildingUnitCode;
    public String buildingUnitName;
    public String buildingHouseCode;
    public String buildingHouseName;
    public String createTime;



}
