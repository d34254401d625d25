/*
 * data is a bare int here, so an absent count reads as 0.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 未读数量
 */
public class MessageCountBean extends BaseBean {

    private int data;

    public int getData() {
        return this.data;
    }
}
