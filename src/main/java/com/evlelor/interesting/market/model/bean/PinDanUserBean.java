/*
 * Models the users who joined a group order. getData().getResult() returns the UserBean list
 * directly, without the ResultBean wrapper and markers that other list beans here use.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 拼单的参与用户
 */
public class PinDanUserBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<UserBean> result;

        public List<UserBean> getResult() {
            return this.result;
        }

        public static class UserBean {

            private String id;
            /**
             * Both type and createTime are kept as raw strings that nothing here parses or checks;
             * every field reads null until filled from outside.
             */
            private String type;
            private String avatar;
            private String nickName;
            private String createTime;

            public String getId() {
                return this.id;
            }

            public String getType() {
                return this.type;
            }

            public String getAvatar() {
                return this.avatar;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getCreateTime() {
                return this.createTime;
            }
        }
    }
}
