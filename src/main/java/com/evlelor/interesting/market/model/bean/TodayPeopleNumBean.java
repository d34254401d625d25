/*
 * Holds one int, account, under data; if the key is missing the getter returns 0, the same as a
 * real zero.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 今日参与人数
 */
public class TodayPeopleNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private int account;

        public int getAccount() {
            return this.account;
        }
    }
}
