/*
 * Serializable holder for a card number and a bar code string.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class OwnerQRcodeBean implements Serializable {

    public String cardNo;
    public String barCode;
}
