/*
 * Serializable data for one carousel entry: title, image URI, status, jump type with its link URI,
 * module name, community and sort order.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class CarouselBean implements Serializable {

    public String rotateId;
    public String rotateTitle;
    public String rotateImageUri;
    public int rotateStatus;
    public String jumpType;
    public String linkUri;
    public String moduleName;
    public String communityCode;
    public int rotateSort;
    public String createTime;
}
