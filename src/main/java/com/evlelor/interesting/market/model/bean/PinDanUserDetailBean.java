/*
 * Models one join record of a group order, reached by getData().getPinDanJoin(), with the joining
 * user's avatar and nickname, a content text and a creation time. Either level of the chain may be
 * null, so check each step.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 拼单参与用户的详情
 */
public class PinDanUserDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private PinDanJoinBean pinDanJoin;

        public PinDanJoinBean getPinDanJoin() {
            return this.pinDanJoin;
        }

        public static class PinDanJoinBean {

            private String joinUserAvatar;
            private String joinUserNickName;
            private String content;
            /**
             * A raw string that is not parsed here.
             */
            private String createTime;

            public String getJoinUserAvatar() {
                return this.joinUserAvatar;
            }

            public String getJoinUserNickName() {
                return this.joinUserNickName;
            }

            public String getContent() {
                return this.content;
            }

            public String getCreateTime() {
                return this.createTime;
            }
        }
    }
}
