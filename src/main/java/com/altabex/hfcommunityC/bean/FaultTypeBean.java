/*
 * Serializable fault type under a repair category, with its name, int service price, status and
 * creation time.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class FaultTypeBean implements Serializable {
    public String categoryFaultId;
    public String repairCategoryId;
    public String faultName;
    public int serverPrice;
    public int faultStatus;
    public String createTime;
}
