/*
 * Response bean returning a single order number string under data, on top of the inherited code
 * and msg.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 创建订单
 */
public class CreateDealBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private String orderNo;

        public String getOrderNo() {
            return this.orderNo;
        }
    }
}
