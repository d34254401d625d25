/*
 * Models a list of training institutions and photography bases under getData().getResult(), with
 * earliest and latest marker strings and a ResBean list. Each entry is identified by userId rather
 * than an id field, and carries an avatar, a city, a cover image and a place name.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 培训机构与摄影基地列表
 */
public class PxAndCdBean extends BaseBean {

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

            private String earliest;
            private String latest;
            private List<ResBean> res;

            public String getEarliest() {
                return this.earliest;
            }

            public String getLatest() {
                return this.latest;
            }

            public List<ResBean> getRes() {
                return this.res;
            }

            public static class ResBean {

                private String userId;
                private String avatar;
                /**
                 * Only the city is stored, with no province, unlike the entries in PeixunBean.
                 */
                private String city;
                private String showImage;
                /**
                 * placeName is kept as the given string; every field reads null until filled from
                 * outside.
                 */
                private String placeName;

                public String getUserId() {
                    return this.userId;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getCity() {
                    return this.city;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getPlaceName() {
                    return this.placeName;
                }
            }
        }
    }
}
