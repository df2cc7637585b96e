/*
 * Holds integer event codes as shared static final constants.
 */
package com.altabex.hfcommunityC.base;

public class EventCode {
    /**
     * 刷新小区列表
     */
    public static final int REFRESH_COMMUNITYS = 0x2711;
}
