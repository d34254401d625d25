/*
 * Response bean whose only payload is an order string nested in data, next to the inherited code
 * and msg. It exposes getters only.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 支付宝支付信息，orderString交给支付宝SDK
 */
public class AlipayInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private String orderString;

        public String getOrderString() {
            return this.orderString;
        }
    }
}
