/*
 * Holds one uuid string at data.uuid; it is null when either data or uuid is absent from the
 * payload.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 短信验证的uuid
 */
public class UuidBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private String uuid;

        public String getUuid() {
            return this.uuid;
        }
    }
}
