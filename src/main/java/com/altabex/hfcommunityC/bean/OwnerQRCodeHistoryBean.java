/*
 * Serializable event entry with an int event type, door and door region names, community, event id
 * and time.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class OwnerQRCodeHistoryBean implements Serializable {

    public int eventType;
    public String doorName;
    public String doorRegionName;
    public String communityCode;
    public String eventId;
    public String createTime;
}
