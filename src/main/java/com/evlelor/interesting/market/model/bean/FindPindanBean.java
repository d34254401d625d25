/*
 * Paged list response: data.pageResult holds earliest and latest strings and res. Each ResBean in
 * res describes one listed item with an id, author details, an image, a moment, a title and a
 * price.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 拼单列表
 */
public class FindPindanBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private PageResultBean pageResult;

        public PageResultBean getPageResult() {
            return this.pageResult;
        }

        /**
         * Same earliest, latest and res shape as CollectBean and GetYuyueBean, but reached through
         * pageResult instead of result.
         */
        public static class PageResultBean {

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

            /**
             * Every field is a string, so a missing one reads as null rather than as a default
             * number.
             */
            public static class ResBean {

                private String id;
                private String avatar;
                private String showImage;
                /**
                 * moment is a plain string; no time parsing happens here.
                 */
                private String moment;
                private String nickName;
                private String title;
                /**
                 * price is a string, not a number, so any arithmetic or sorting needs an explicit
                 * parse, which can fail on malformed text.
                 */
                private String price;

                public String getId() {
                    return this.id;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getMoment() {
                    return this.moment;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getPrice() {
                    return this.price;
                }
            }
        }
    }
}
