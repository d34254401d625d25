/*
 * Models a list of training and venue entries reached by getData().getResult().getRes(). Each
 * entry carries a user id, avatar, nickname and location. Unlike other list beans in this package,
 * ResultBean holds only the list, with no earliest or latest markers.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 培训与场地列表
 */
public class PeixunBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return this.result;
        }

        public static class ResultBean {

            private List<ResBean> res;

            public List<ResBean> getRes() {
                return this.res;
            }

            public static class ResBean {

                /**
                 * All five fields are strings without setters, so each reads null until filled
                 * from outside; display code has to allow for a null province or city.
                 */
                private String userId;
                private String avatar;
                private String nickName;
                private String province;
                private String city;

                public String getUserId() {
                    return this.userId;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getProvince() {
                    return this.province;
                }

                public String getCity() {
                    return this.city;
                }
            }
        }
    }
}
