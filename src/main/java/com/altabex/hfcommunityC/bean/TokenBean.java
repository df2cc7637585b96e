/*
 * Access and refresh tokens, expires_in and two product counts; unlike most beans here, it is not
 * Serializable.
 */
package com.altabex.hfcommunityC.bean;

public class TokenBean {

    public String access_token;
    public String refresh_token;
    public int expires_in;

    public int publishedProductCount;
    public int developingProductCount;
}
