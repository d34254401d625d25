/*
 * Home screen response: data carries five separate lists (banners, mcs entries, works, videos and
 * recommends), each with its own element class. Works, videos and recommends all identify an item
 * through a model and modelId string pair and carry collectNum and isCollect ints. Works adds
 * author details, a title and imageOrVideo. Every list is null rather than empty when unset, so
 * each one needs its own check.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 首页
 */
public class HomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<BannerListBean> bannerList;
        private List<McsBean> mcs;
        private List<WorksBean> works;
        private List<VideosBean> videos;
        private List<RecommendsBean> recommends;

        public List<BannerListBean> getBannerList() {
            return this.bannerList;
        }

        public List<McsBean> getMcs() {
            return this.mcs;
        }

        public List<WorksBean> getWorks() {
            return this.works;
        }

        public List<VideosBean> getVideos() {
            return this.videos;
        }

        public List<RecommendsBean> getRecommends() {
            return this.recommends;
        }

        /**
         * A banner carries an image and three jump fields: jumpType as an int, and number and url
         * as strings. The class itself holds them without interpreting any of them.
         */
        public static class BannerListBean {

            private String image;
            /**
             * jumpType is an int, so a missing value reads as 0.
             */
            private int jumpType;
            private String number;
            private String url;

            public String getImage() {
                return this.image;
            }

            public int getJumpType() {
                return this.jumpType;
            }

            public String getNumber() {
                return this.number;
            }

            public String getUrl() {
                return this.url;
            }
        }

        /**
         * An mcs entry is keyed by userId rather than by model and modelId, and it adds an address
         * string next to the collect count.
         */
        public static class McsBean {

            private String userId;
            private String showImage;
            private String userNickName;
            private String address;
            private int collectNum;

            public String getUserId() {
                return this.userId;
            }

            public String getShowImage() {
                return this.showImage;
            }

            public String getUserNickName() {
                return this.userNickName;
            }

            public String getAddress() {
                return this.address;
            }

            public int getCollectNum() {
                return this.collectNum;
            }
        }

        /**
         * The richest of the three item kinds: besides model, modelId, the image and the counts,
         * it carries the author avatar, nickname, title and imageOrVideo.
         */
        public static class WorksBean {

            private String model;
            private String modelId;
            private String userAvatar;
            private String showImage;
            private String userNickName;
            private String title;
            private int collectNum;
            /**
             * isCollect is an int here, unlike the string isCollect on TopicBean in
             * DarenDetailBean.
             */
            private int isCollect;
            /**
             * imageOrVideo is an int flag whose values this class does not define; an absent value
             * reads as 0.
             */
            private int imageOrVideo;

            public String getModel() {
                return this.model;
            }

            public String getModelId() {
                return this.modelId;
            }

            public String getUserAvatar() {
                return this.userAvatar;
            }

            public String getShowImage() {
                return this.showImage;
            }

            public String getUserNickName() {
                return this.userNickName;
            }

            public String getTitle() {
                return this.title;
            }

            public int getCollectNum() {
                return this.collectNum;
            }

            public int getIsCollect() {
                return this.isCollect;
            }

            public int getImageOrVideo() {
                return this.imageOrVideo;
            }
        }

        /**
         * VideosBean and RecommendsBean declare identical fields but are separate classes. Code
         * that handles both must either repeat its logic for each or map them to one shape.
         */
        public static class VideosBean {

            private String model;
            private String modelId;
            private String showImage;
            private int collectNum;
            private int isCollect;

            public String getModel() {
                return this.model;
            }

            public String getModelId() {
                return this.modelId;
            }

            public String getShowImage() {
                return this.showImage;
            }

            public int getCollectNum() {
                return this.collectNum;
            }

            public int getIsCollect() {
                return this.isCollect;
            }
        }

        /**
         * Same five fields as VideosBean; changing one class leaves the other untouched.
         */
        public static class RecommendsBean {

            private String model;
            private String modelId;
            private String showImage;
            private int collectNum;
            private int isCollect;

            public String getModel() {
                return this.model;
            }

            public String getModelId() {
                return this.modelId;
            }

            public String getShowImage() {
                return this.showImage;
            }

            public int getCollectNum() {
                return this.collectNum;
            }

            public int getIsCollect() {
                return this.isCollect;
            }
        }
    }
}
