/*
 * Holds the login reply: the access and refresh token pair in envBean, and the signed-in user.
 */
package com.altabex.hfcommunityC.bean;

/**
 * 登录返回: 令牌和用户
 */
public class LoginUserData {
    private EnvBean envBean;
    private User user;

    public EnvBean getEnvBean() {
        return envBean;
    }

    public User getUser() {
        return user;
    }

    public static class EnvBean {
        public String access_token;
        public String refresh_token;
    }
}
