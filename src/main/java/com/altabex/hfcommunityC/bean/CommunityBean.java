/*
 * Serializable community record that nests the houses linked to it and, inside each house, that
 * house's members, so one object carries the whole community, house and member tree. Community and
 * house dates are long values, while member dates are Strings.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityBean implements Serializable {
    /**
     * Defaults to false and, as a non-transient field, is written out whenever the object is
     * serialized.
     */
    public boolean isChoose;

    public int auditStatus;
    public int buildingCount;
    public String adCode;
    public String cityCode;
    public String communityAddr;
    public String communityCode;
    public String communityName;
    public String communityPicUrl;
    public String countryCode;
    public String county;
    public long createDate;
    public String deleteStatus;
    public String enableStatus;
    public int memberCount;
    public String provinceCode;
    public long updateDate;

    /**
     * Null when no houses have been set, so code that reads it must check before iterating.
     */
    public List<HouseInfoListBean> houseInfoList;

    public static class HouseInfoListBean implements Serializable {

        public int auditStatus;
        public String buildingCode;
        public String buildingFloorsCode;
        public String buildingHouseCode;
        public int buildingHouseIndex;
        public String buildingHouseName;
        public int buildingHouseNo;
        public String buildingModelCode;
        public String buildingModelName;
        public String buildingUnitCode;
        public String communityCode;
        public long createDate;
        public long updateDate;
        public String theirHouse;

        /**
         * Null until filled; HouseMemberListBean must stay Serializable for a house with members
         * to serialize.
         */
        public List<HouseMemberListBean> houseMemberList;

        public static class HouseMemberListBean implements Serializable {

            public String buildingHouseCode;
            public String communityCode;
            public String houseMemberCode;
            public String identity;
            public String memberCertificateNo;
            public String memberCode;
            public String memberName;
            public String memberPhone;
            public String memberPicFaceId;
            public String memberPicFaceUrl;
            public int memberSex;
            public String theirHouse;
            public String path;
            public int status;
            public String createDate;
            public String updateDate;
            public int auditStatus;

        }
    }
}
