/*
 * Serializable suggestion category with id, code, name, int status and creation time.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;

public class SuggestionServiceClassificationBean implements Serializable {

    public String categoryId;
    public String categoryCode;
    public String categoryName;
    public int categoryStatus;
    public String createTime;
}
