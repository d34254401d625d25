/*
 * Wraps a search response whose entries sit under data, then pageResult, then res, with earliest
 * and latest strings beside the list. There are no setters, and nothing in the classes assigns a
 * field. A missing key reads back as null for objects and Strings.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 作品搜索列表
 */
public class SouzuopinBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        /**
         * The field is named pageResult, not result as in several sibling beans, so a mapper that
         * matches keys to field names fills it only when the payload uses this exact key.
         */
        private PageResultBean pageResult;

        public PageResultBean getPageResult() {
            return this.pageResult;
        }

        public static class PageResultBean {

            private String earliest;
            /**
             * Both earliest and latest are held as strings exactly as sent; nothing here compares
             * or parses them.
             */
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

                private String id;
                private String avatar;
                private String nickName;
                private String city;
                /**
                 * price is a String, so any number parsing or formatting falls to the caller, and
                 * an absent price is null, not 0.
                 */
                private String price;
                private String showImage;
                private String videoKey;
                private String content;
                private String environment;
                /**
                 * List of style names; it is null when the key is absent and is not tied to any id
                 * list here.
                 */
                private List<String> styleNameList;

                public String getId() {
                    return this.id;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getCity() {
                    return this.city;
                }

                public String getPrice() {
                    return this.price;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getVideoKey() {
                    return this.videoKey;
                }

                public String getContent() {
                    return this.content;
                }

                public String getEnvironment() {
                    return this.environment;
                }

                public List<String> getStyleNameList() {
                    return this.styleNameList;
                }
            }
        }
    }
}
