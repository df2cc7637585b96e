/*
 * Serializable suggestion record with category, description, an images string, mobile, member,
 * community, creation time and int status.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class SuggestionMsgBean implements Serializable {

    public int status;
    public String proposaleId;
    public String categoryId;
    public String categoryName;
    public String description;
    public String proposaleImages;
    public String mobile;
    public String memberName;
    public String communityCode;
    public String memberCode;
    public String createTime;
}
