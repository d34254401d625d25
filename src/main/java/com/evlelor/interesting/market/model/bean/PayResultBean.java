/*
 * Exposes one int flag at getData().getFlag(); data may be null, and flag reads 0 when unset.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 支付结果查询
 */
public class PayResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private int flag;

        public int getFlag() {
            return this.flag;
        }
    }
}
