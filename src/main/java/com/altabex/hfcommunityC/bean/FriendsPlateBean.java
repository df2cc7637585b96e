/*
 * Serializable item record with type id, text, code, level, sort, parentId, status, a hide flag,
 * remark and community code. Its dictionaryItemId is an int, whereas DictionaryItemListBean stores
 * it as a String.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class FriendsPlateBean implements Serializable {

    public int dictionaryItemId;
    public String typeId;
    public String text;
    public String code;
    public String level;
    public int sort;
    public int parentId;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public int status;
    public int isHide;
    public String remark;
    public String communityCode;
}
