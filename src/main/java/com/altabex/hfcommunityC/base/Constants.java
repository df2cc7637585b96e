/*
 * Interface constants, implicitly public static final, that hold the WeChat app id and secret.
 */
package com.altabex.hfcommunityC.base;

public interface Constants {

    String WECHATE_APP_ID = "YOUR_WECHAT_APP_ID";
    String WECHAT_APP_SECRET = "";
}
