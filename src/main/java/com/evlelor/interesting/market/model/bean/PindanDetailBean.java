/*
 * Models the full detail of one group order under getData().getPinDan(): author identity, title,
 * content, a price kept as a string, two location pairs, media fields and collection state. The
 * class is read-only, so after a collect or uncollect action, isCollect and collectNum here keep
 * their old values; a caller that needs the new state must get another instance.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 拼单详情
 */
public class PindanDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private PinDanBean pinDan;

        public PinDanBean getPinDan() {
            return this.pinDan;
        }

        public static class PinDanBean {

            private String userId;
            private String title;
            private String content;
            /**
             * The price is a string, so any arithmetic needs parsing by the caller; nothing here
             * checks its format.
             */
            private String price;
            /**
             * province and city are kept separate from personProvince and personCity below; the
             * class holds both pairs and never derives one from the other.
             */
            private String province;
            private String city;
            private String personProvince;
            private String personCity;
            private String verifyType;
            private String avatar;
            private String nickName;
            private String moment;
            private String createTime;
            private String serveTags;
            /**
             * An int code that reads 0 when unset, the same as a zero value.
             */
            private int topicStatus;
            private String videoKey;
            private String showImage;
            /**
             * imageNum and imageList are independent fields, and nothing keeps imageNum equal to
             * imageList.size(), so a loop over the list itself does not depend on the count.
             */
            private int imageNum;
            private List<String> imageList;
            private int collectNum;
            /**
             * isCollect is an int flag and collectNum an int counter; both read 0 when unset.
             */
            private int isCollect;

            public String getUserId() {
                return this.userId;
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

            public String getVerifyType() {
                return this.verifyType;
            }

            public String getAvatar() {
                return this.avatar;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getMoment() {
                return this.moment;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public String getServeTags() {
                return this.serveTags;
            }

            public int getTopicStatus() {
                return this.topicStatus;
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

            public int getCollectNum() {
                return this.collectNum;
            }

            public int getIsCollect() {
                return this.isCollect;
            }
        }
    }
}
