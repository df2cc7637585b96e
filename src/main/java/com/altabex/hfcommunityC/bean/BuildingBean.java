/*
 * Serializable data holder for one building: its codes, index name, floor, unit and per-floor
 * house counts, with dates stored as long values.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class BuildingBean implements Serializable {

    public String buildingCode;
    public int buildingFloorsNumber;
    public String buildingIndexName;
    public int buildingUnitNumber;
    public String communityCode;
    public long createDate;
    public String deleteStatus;
    public int floorsHouses;
    public int startFloors;
    public long updateDate;
}
