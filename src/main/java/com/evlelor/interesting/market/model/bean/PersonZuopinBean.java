/*
 * Models the works list on a personal page via getData().getResult(), which holds an earliest
 * marker string and a ResBean list but no latest marker. Each ResBean carries an id, a cover
 * image, a collection count and a video key.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 个人主页的作品列表
 */
public class PersonZuopinBean extends BaseBean {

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
            private List<ResBean> res;

            public String getEarliest() {
                return this.earliest;
            }

            public List<ResBean> getRes() {
                return this.res;
            }

            public static class ResBean {

                private String id;
                private String showImage;
                /**
                 * An int count that reads 0 when unset. Nothing links it to videoKey, which may be
                 * null even when showImage is set.
                 */
                private int collectionNum;
                private String videoKey;

                public String getId() {
                    return this.id;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }

                public String getVideoKey() {
                    return this.videoKey;
                }
            }
        }
    }
}
