/*
 * Models account security info under getData().getProfile(): the isBindQQ and isBindWX int flags
 * and the mobile number string.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 账号与安全
 */
public class SafeInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private ProfileBean profile;

        public ProfileBean getProfile() {
            return this.profile;
        }

        public static class ProfileBean {

            /**
             * These are int flags, not booleans, and they also read 0 when unset.
             */
            private int isBindQQ;
            private int isBindWX;
            private String mobile;

            public int getIsBindQQ() {
                return this.isBindQQ;
            }

            public int getIsBindWX() {
                return this.isBindWX;
            }

            public String getMobile() {
                return this.mobile;
            }
        }
    }
}
