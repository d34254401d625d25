/*
 * Exposes one int count as data; it reads 0 when unset.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 优惠券未读数量
 */
public class MyYhjMessageReadBean extends BaseBean {

    private int data;

    public int getData() {
        return this.data;
    }
}
