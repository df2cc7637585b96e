/*
 * Serializable repair record that embeds its category and fault type as nested objects beside
 * their ids. The category and categoryFault fields are public and also have getters and setters,
 * so both paths read and write the same reference. CategoryFaultBean keeps its fields private, so
 * its data can be reached only through its accessors.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class RepairHistoryBean implements Serializable {


    /**
     * Null until set. repairFaultId holds the fault's id while this field holds the fault object,
     * and the class does not check that the two match.
     */
    public CategoryFaultBean categoryFault;
    public String repairId;
    public String memberCode;
    public String memberName;
    public String buildingHouseCode;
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
    public String repairPhone;
    public String repairAddress;
    public int repairStatus;
    public String createTime;


    public CategoryBean category;

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public RepairHistoryBean.CategoryFaultBean getCategoryFault() {
        return categoryFault;
    }

    public void setCategoryFault(RepairHistoryBean.CategoryFaultBean categoryFault) {
        this.categoryFault = categoryFault;
    }

    public static class CategoryBean implements Serializable {

        public String repairCategoryId;
        public String serverCode;
        public String categoryName;
        public String typeName;
        public int status;
    }

    public static class CategoryFaultBean implements Serializable {

        private String communityCode;
        private String faultName;
        /**
         * An int, so a fractional price cannot be stored here.
         */
        private int serverPrice;
        private int faultStatus;

        public String getCommunityCode() {
            return communityCode;
        }

        public void setCommunityCode(String communityCode) {
            this.communityCode = communityCode;
        }

        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }

        public int getServerPrice() {
            return serverPrice;
        }

        public void setServerPrice(int serverPrice) {
            this.serverPrice = serverPrice;
        }

        public int getFaultStatus() {
            return faultStatus;
        }

        public void setFaultStatus(int faultStatus) {
            this.faultStatus = faultStatus;
        }



    }
}
