/*
 * Not Serializable; holds an APK URL and name, an int version code, the upgrade way and times.
 */
package com.altabex.hfcommunityC.bean;

public class VersionBean {

    public String apkUrl;
    public String apkName;
    public int apkVersionsCode;
    public String upgradeWay;
    public String updateTime;
    public String createTime;
}
