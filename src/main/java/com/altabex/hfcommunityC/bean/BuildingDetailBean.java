/*
 * Serializable tree that describes a building: the building holds units, each unit holds floors,
 * and each floor holds houses. Every level repeats buildingCode and communityCode. Child levels
 * also carry their parents' codes; for example, a house has buildingUnitCode and
 * buildingFloorsCode, so it can be matched without walking up from its ancestors.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;
import java.util.List;

public class BuildingDetailBean implements Serializable {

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
    /**
     * These lists stay null until filled. The nested types are static, so they serialize without
     * an outer instance. Each one must stay Serializable, because serializing a building writes
     * every unit, floor and house, and a non-serializable element throws NotSerializableException.
     */
    public List<BuildingUnitInfoListBean> buildingUnitInfoList;

    public static class BuildingUnitInfoListBean implements Serializable {

        public String buildingCode;
        public String buildingUnitCode;
        public int buildingUnitIndex;
        public String communityCode;
        public long createDate;
        public int unitFloors;
        public String unitName;
        public long updateDate;
        public List<BuildingFloorsInfoListBean> buildingFloorsInfoList;

        public static class BuildingFloorsInfoListBean implements Serializable {

            public String buildingCode;
            public String buildingFloorsCode;
            public int buildingFloorsIndex;
            public String buildingFloorsNo;
            public String buildingUnitCode;
            public String communityCode;
            public long createDate;
            public String floorsName;
            public long updateDate;
            public List<BuildingHouseInfoListBean> buildingHouseInfoList;

            public static class BuildingHouseInfoListBean implements Serializable {

                public String buildingCode;
                public String buildingFloorsCode;
                public String buildingHouseCode;
                public int buildingHouseIndex;
                public String buildingHouseName;
                public int buildingHouseNo;
                public String buildingUnitCode;
                public String communityCode;
                public long createDate;
                public long updateDate;
            }
        }
    }
}
