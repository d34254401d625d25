/*
 * Shared code and msg fields of API replies, exposed through getters only.
 */
package com.mivivo.beans;

/**
 * 接口返回的基类BEAN，code为0时成功
 */
public class BaseBeans {

    private int code;
    private String msg;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }
}
