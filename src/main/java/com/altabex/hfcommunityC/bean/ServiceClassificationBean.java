/*
 * Serializable repair category with the same fields as RepairHistoryBean.CategoryBean plus
 * createTime.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class ServiceClassificationBean implements Serializable {

    public String repairCategoryId;
    public String serverCode;
    public String categoryName;
    public String typeName;
    public String createTime;
    public int status;
}
