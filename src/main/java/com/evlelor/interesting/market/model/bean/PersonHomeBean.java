/*
 * Models a personal home page as one WrapperBean under getData().getWrapper(). It combines profile
 * text, follower and praise counters, location, several int flags and a list of style strings. No
 * setters exist, so a change such as a new isFollow value after a follow action can't be written
 * into this object and needs a fresh instance. Every field reads null or 0 until filled from
 * outside.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 个人主页
 */
public class PersonHomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private WrapperBean wrapper;

        public WrapperBean getWrapper() {
            return this.wrapper;
        }

        public static class WrapperBean {

            private String verifyType;
            private String userAvatar;
            private String userNickName;
            private String userIntroduce;
            private int fansNum;
            private int followNum;
            private int praiseNum;
            private String province;
            private String city;
            /**
             * These int flags hold codes whose values come from outside. An unset flag also reads
             * 0, so it can't be told apart from a zero flag.
             */
            private int isFollow;
            private int isCanAppoint;
            /**
             * Gender is an int code, unlike verifyType, which is kept as a string.
             */
            private int gender;
            private int isVerify;
            private String address;
            private String workingTime;
            private String experience;
            /**
             * May be null as well as empty, so check for null before iterating.
             */
            private List<String> styleList;

            public String getVerifyType() {
                return this.verifyType;
            }

            public String getUserAvatar() {
                return this.userAvatar;
            }

            public String getUserNickName() {
                return this.userNickName;
            }

            public String getUserIntroduce() {
                return this.userIntroduce;
            }

            public int getFansNum() {
                return this.fansNum;
            }

            public int getFollowNum() {
                return this.followNum;
            }

            public int getPraiseNum() {
                return this.praiseNum;
            }

            public String getProvince() {
                return this.province;
            }

            public String getCity() {
                return this.city;
            }

            public int getIsFollow() {
                return this.isFollow;
            }

            public int getIsCanAppoint() {
                return this.isCanAppoint;
            }

            public int getGender() {
                return this.gender;
            }

            public int getIsVerify() {
                return this.isVerify;
            }

            public String getAddress() {
                return this.address;
            }

            public String getWorkingTime() {
                return this.workingTime;
            }

            public String getExperience() {
                return this.experience;
            }

            public List<String> getStyleList() {
                return this.styleList;
            }
        }
    }
}
