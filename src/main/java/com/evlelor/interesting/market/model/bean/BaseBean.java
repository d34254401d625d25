/*
 * Response beans that extend this inherit the public code and msg fields directly.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 接口返回的基类，code为0时成功
 */
public class BaseBean {
    public int code;
    public String msg;
}
