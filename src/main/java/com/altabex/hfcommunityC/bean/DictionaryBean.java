/*
 * Serializable dictionary type with its list of items; each item carries text, code, level, sort
 * order, parentId and typeId.
 */
package com.altabex.hfcommunityC.bean;

import java.io.Serializable;
import java.util.List;

public class DictionaryBean implements Serializable {

    public String dictionaryTypeId;
    public String typeName;
    public String alias;
    public int createBy;
    public String createTime;
    public int updateBy;
    public String updateTime;
    public int status;
    public String remark;
    public List<DictionaryItemListBean> dictionaryItemList;

    public static class DictionaryItemListBean implements Serializable {
        /**
         * Set to false on construction and, as a non-transient field, serialized along with the
         * item.
         */
        public boolean isCheck=false;

        public String dictionaryItemId;
        public String text;
        public String code;
        public String level;
        public int sort;
        public int parentId;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String remark;
        public String typeId;

    }
}
