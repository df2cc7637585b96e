/*
 * Serializable notice record: title, content, image URI, status, read count, send type, community,
 * times stored as Strings and an int publishMode.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class MainNoticeMsgBean implements Serializable {

    public String noticeId;
    public String noticeTitle;
    public String noticeContent;
    public int noticeStatus;
    public int readNumber;
    public String createTime;
    public String noticeImageUri;
    public String sendTypeCode;
    public String sendTypeName;
    public String communityCode;
    public String noticeTime;
    public int publishMode;
}
