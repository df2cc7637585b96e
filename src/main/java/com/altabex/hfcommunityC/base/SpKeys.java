/*
 * Shared string constants used as names for stored preference entries.
 */
package com.altabex.hfcommunityC.base;

import com.blankj.utilcode.util.AppUtils;

public interface SpKeys {
    //sp文件名与Keys
    String USER = "user";//用户信息
    String COMMUNITY = "community";
    String HOUSEINFO = "house_info";

    String TEST_IP = "test_ip";


    /**
     * 语言设置
     */
    String LANGUAGE = "language";

    String IS_ENTER = "is_enter";

    /**
     * Evaluated once, when the interface is initialized, from the app version name followed by
     * "first". Each new version name therefore reads a new key, and a flag saved under an older
     * version is not found.
     */
    String FIRST_ENTER_APP = AppUtils.getAppVersionName()+"first";

    String IGNORE_VERSION_NAME = "ignore_version_name"; //忽略此版本更新

    String CAMERA_ACCESS_TOKEN = "camera_access_token";

    String SAVEFAMILY = "saveFamily";


}
