/*
 * Generic wrapper for every API reply: a status code and a message, plus either one typed data
 * value or a list of them.
 */
package com.altabex.hfcommunityC.bean;

import java.util.List;

/**
 * 接口统一返回: code 0 或 200 为成功, 数据在 data (或 list)
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T data;
    private List<T> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }
}
