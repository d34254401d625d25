/*
 * Holds one detailed record at data, then production, with a short list of related entries inside
 * it as hotList. The record mixes strings, int flags, counters and several string lists, and none
 * of them has a setter. Absent strings and lists read as null and absent ints as 0. HotListBean
 * entries are a reduced form with only id, image, nickname and city.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 作品详情
 */
public class ZuopinDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private ProductionBean production;

        public ProductionBean getProduction() {
            return this.production;
        }

        public static class ProductionBean {

            private String userId;
            private String nickName;
            private String avatar;
            private String mobile;
            private String category;
            /**
             * province and city sit beside personProvince and personCity as two separate pairs;
             * the class never copies one pair into the other, so each can be null on its own.
             */
            private String province;
            private String city;
            private String personProvince;
            private String personCity;
            private String title;
            private String content;
            /**
             * price is a String, not a number; parsing or formatting is left to the caller.
             */
            private String price;
            private String promise;
            private String experience;
            private String environment;
            /**
             * productionTime and createTime are both raw strings with no date parsing here.
             */
            private String productionTime;
            private String createTime;
            /**
             * An int status code with no constants in this class; absent reads as 0.
             */
            private int status;
            private String videoKey;
            private String showImage;
            /**
             * imageNum is sent alongside imageList and not checked against it; imageNum 5 with a
             * four-item list is kept unchanged.
             */
            private int imageNum;
            private List<String> imageList;
            /**
             * infoImgList is a second image list independent of imageList; neither is merged into
             * the other.
             */
            private List<String> infoImgList;
            /**
             * styleIdList and styleNameList are separate lists, and the class does not check that
             * they have equal length, so pairing them by index needs a bounds check.
             */
            private List<String> styleIdList;
            private List<String> styleNameList;
            private int collectionNum;
            private int likeNum;
            /**
             * isLike, isCollect and isFollow are int flags, and none has a setter here, unlike
             * isFollow in VideoTuijianBean.
             */
            private int isLike;
            private int isCollect;
            private int isFollow;
            /**
             * Nested inside production rather than beside it under data; null if the payload has
             * no hotList.
             */
            private List<HotListBean> hotList;

            public String getUserId() {
                return this.userId;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getAvatar() {
                return this.avatar;
            }

            public String getMobile() {
                return this.mobile;
            }

            public String getCategory() {
                return this.category;
            }

            public String getProvince() {
                return this.province;
            }

            public String getCity() {
                return this.city;
            }

            public String getPersonProvince() {
                return this.personProvince;
            }

            public String getPersonCity() {
                return this.personCity;
            }

            public String getTitle() {
                return this.title;
            }

            public String getContent() {
                return this.content;
            }

            public String getPrice() {
                return this.price;
            }

            public String getPromise() {
                return this.promise;
            }

            public String getExperience() {
                return this.experience;
            }

            public String getEnvironment() {
                return this.environment;
            }

            public String getProductionTime() {
                return this.productionTime;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public int getStatus() {
                return this.status;
            }

            public String getVideoKey() {
                return this.videoKey;
            }

            public String getShowImage() {
                return this.showImage;
            }

            public int getImageNum() {
                return this.imageNum;
            }

            public List<String> getImageList() {
                return this.imageList;
            }

            public List<String> getInfoImgList() {
                return this.infoImgList;
            }

            public List<String> getStyleIdList() {
                return this.styleIdList;
            }

            public List<String> getStyleNameList() {
                return this.styleNameList;
            }

            public int getCollectionNum() {
                return this.collectionNum;
            }

            public int getLikeNum() {
                return this.likeNum;
            }

            public int getIsLike() {
                return this.isLike;
            }

            public int getIsCollect() {
                return this.isCollect;
            }

            public int getIsFollow() {
                return this.isFollow;
            }

            public List<HotListBean> getHotList() {
                return this.hotList;
            }

            public static class HotListBean {

                private String id;
                private String showImage;
                private String nickName;
                private String city;

                public String getId() {
                    return this.id;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getCity() {
                    return this.city;
                }
            }
        }
    }
}
