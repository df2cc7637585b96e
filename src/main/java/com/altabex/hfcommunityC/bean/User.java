/*
 * Serializable profile of the signed-in member, which lets it be put into an Intent or Bundle. Its
 * fields are public, and only the phone and password have setters.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class User implements Serializable {
    public String accountType;
    public String memberCode;
    public String memberPhone;
    public String memberName;
    public String memberUsername;
    public String memberSex;
    public String memberPicUrl;
    public String memberCertificateNo;
    public String password;

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
