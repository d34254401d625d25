/*
 * Models the list of group orders the user published: getData().getResult() yields a ResultBean
 * with earliest and latest marker strings and a ResBean list. ResBean is the only type here with a
 * setter, on isRead, so a caller can change the read state of an item it already holds without
 * rebuilding the list. All other fields stay null or 0 until filled from outside.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 我发布的拼单
 */
public class MypbPindanBean extends BaseBean {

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

            /**
             * Both markers are plain strings; nothing in this class compares or parses them.
             */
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

                private String id;
                private String title;
                private int joinNum;
                /**
                 * Stored apart from imageList, and nothing here keeps the two in step, so imageNum
                 * and imageList.size() can differ.
                 */
                private int imageNum;
                private List<String> imageList;
                private String createTime;
                private String avatar;
                private String nickName;
                private String verifyType;
                private int isRead;

                public String getId() {
                    return this.id;
                }

                public String getTitle() {
                    return this.title;
                }

                public int getJoinNum() {
                    return this.joinNum;
                }

                public int getImageNum() {
                    return this.imageNum;
                }

                public List<String> getImageList() {
                    return this.imageList;
                }

                public String getCreateTime() {
                    return this.createTime;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getVerifyType() {
                    return this.verifyType;
                }

                public int getIsRead() {
                    return this.isRead;
                }

                /**
                 * The only mutator in this file. The change applies to this item object alone and
                 * is seen by anyone holding the same reference.
                 */
                public void setIsRead(int isRead) {
                    this.isRead = isRead;
                }
            }
        }
    }
}
