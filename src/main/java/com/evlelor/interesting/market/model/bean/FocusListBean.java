/*
 * Response bean listing users under data.list, each with an id, a nickname, an avatar and an int
 * follow flag.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 关注、粉丝列表
 */
public class FocusListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return this.list;
        }

        public static class ListBean {

            private String userId;
            private String nickName;
            private String avatar;
            /**
             * isFollow is an int here, whereas TopicBean in DarenDetailBean keeps isFollow as a
             * string, so compare it as a number. An absent value reads as 0.
             */
            private int isFollow;

            public String getUserId() {
                return this.userId;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getAvatar() {
                return this.avatar;
            }

            public int getIsFollow() {
                return this.isFollow;
            }
        }
    }
}
