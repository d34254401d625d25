/*
 * Carries a set of payment parameters as strings at data, then map, filled by a Gson-style mapper.
 * None of the fields has a setter.
 */
package com.evlelor.interesting.market.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WexinInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private MapBean map;

        public MapBean getMap() {
            return this.map;
        }

        public static class MapBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java reserved word and cannot name a field, so this Gson annotation
             * maps the JSON key "package" onto packageX. Renaming packageX keeps working, but
             * removing the annotation would leave it null.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * timestamp is kept as a String, exactly as sent, and is not converted to a number.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return this.appid;
            }

            public String getPartnerid() {
                return this.partnerid;
            }

            public String getPrepayid() {
                return this.prepayid;
            }

            public String getPackageX() {
                return this.packageX;
            }

            public String getNoncestr() {
                return this.noncestr;
            }

            public String getTimestamp() {
                return this.timestamp;
            }

            public String getSign() {
                return this.sign;
            }
        }
    }
}
