/*
 * Holds a list of entries at data, then result, then res, with earliest and latest strings beside
 * it. Each entry is an id, author display fields, a title, an image string and a count. There are
 * no setters, and nothing in the classes assigns a value.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 我的作品
 */
public class ZuopinBean extends BaseBean {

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
            /**
             * May be null or empty; each ResBean carries only summary fields, not the full record.
             */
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
                private String title;
                private String showImage;
                /**
                 * An int; absent reads as 0, the same as a real zero.
                 */
                private int collectionNum;

                public String getId() {
                    return this.id;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }
            }
        }
    }
}
