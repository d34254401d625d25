/*
 * Holds the current user's profile as a read-only tree. The outer object exposes one DataBean,
 * which carries identity strings, counters and a nested MemberBean with two status and end-time
 * pairs. No setter or constructor assigns any field here, so each getter returns Java's default
 * (null or 0) until the object is filled from outside, for example by reflection.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 我的会员信息
 */
public class MinerBean extends BaseBean {

    /**
     * Stays null unless filled from outside, so a chain such as getData().getNickName() needs a
     * null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private String id;
        private String nickName;
        private String avatar;
        private String signature;
        private String mobile;
        private String identity;
        private String killType;
        /**
         * An int rather than a boolean, so its meaning rests on the values supplied; it reads 0
         * when unset.
         */
        private int isVerify;
        private int focusNum;
        private int fansNum;
        private int likeNum;
        /**
         * A separate nested object, unlike the flat counters above; when it is unset,
         * getMember().getMrStatus() throws, so check for null first.
         */
        private MemberBean member;

        public String getId() {
            return this.id;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getSignature() {
            return this.signature;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getIdentity() {
            return this.identity;
        }

        public String getKillType() {
            return this.killType;
        }

        public int getIsVerify() {
            return this.isVerify;
        }

        public int getFocusNum() {
            return this.focusNum;
        }

        public int getFansNum() {
            return this.fansNum;
        }

        public int getLikeNum() {
            return this.likeNum;
        }

        public MemberBean getMember() {
            return this.member;
        }

        public static class MemberBean {

            /**
             * Each int status pairs with the end-time string that follows it; the times are kept
             * as raw strings and nothing here parses them.
             */
            private int mrStatus;
            private String mrEndTime;
            private int crStatus;
            private String crEndTime;

            public int getMrStatus() {
                return this.mrStatus;
            }

            public String getMrEndTime() {
                return this.mrEndTime;
            }

            public int getCrStatus() {
                return this.crStatus;
            }

            public String getCrEndTime() {
                return this.crEndTime;
            }
        }
    }
}
