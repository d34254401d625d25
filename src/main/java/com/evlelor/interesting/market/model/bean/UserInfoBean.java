/*
 * Holds one profile record at data, then info, with no list or paging fields. The record has no
 * setters, and nothing in the classes assigns a value.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 个人资料
 */
public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return this.info;
        }

        public static class InfoBean {

            private String avatar;
            private String nickName;
            /**
             * sex is an int code; no mapping to labels lives here, and a missing value is 0.
             */
            private int sex;
            private String introduce;
            private String position;
            /**
             * workingTime and experience are both Strings; neither is parsed into a number here.
             */
            private String workingTime;
            private String experience;
            private String mobile;
            private String address;
            /**
             * isSecretMobile and isSecretAddress are int flags stored next to mobile and address.
             * The getters return mobile and address whatever these flags hold, so any hiding must
             * be done by the caller.
             */
            private int isSecretMobile;
            private int isSecretAddress;

            public String getAvatar() {
                return this.avatar;
            }

            public String getNickName() {
                return this.nickName;
            }

            public int getSex() {
                return this.sex;
            }

            public String getIntroduce() {
                return this.introduce;
            }

            public String getPosition() {
                return this.position;
            }

            public String getWorkingTime() {
                return this.workingTime;
            }

            public String getExperience() {
                return this.experience;
            }

            public String getMobile() {
                return this.mobile;
            }

            public String getAddress() {
                return this.address;
            }

            public int getIsSecretMobile() {
                return this.isSecretMobile;
            }

            public int getIsSecretAddress() {
                return this.isSecretAddress;
            }
        }
    }
}
