/*
 * Message list response combining two row kinds: data.gmMessage is a flat list of GmMessageBean,
 * and data.result holds earliest plus res, a list of ResBean. Both row classes extend the empty
 * AllMsgBean, so a single List<AllMsgBean> can hold them together. Only isRead has a setter on
 * each, which lets a read state be flipped locally.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 消息列表：官方消息gmMessage和分页的普通消息
 */
public class MessageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<GmMessageBean> gmMessage;
        /**
         * result has earliest but, unlike CollectBean or GetYuyueBean, no latest field.
         */
        private ResultBean result;

        public List<GmMessageBean> getGmMessage() {
            return this.gmMessage;
        }

        public ResultBean getResult() {
            return this.result;
        }

        /**
         * This row is identified by id, whereas ResBean uses messageId. Code that reads either row
         * from a mixed list must check the subclass before picking the key.
         */
        public static class GmMessageBean extends AllMsgBean {

            private String id;
            /**
             * type is a string on both row kinds; this class does not interpret its values.
             */
            private String type;
            private String sendNickName;
            private String title;
            private String createTime;
            /**
             * isRead is an int; an absent value reads as 0.
             */
            private int isRead;

            public String getId() {
                return this.id;
            }

            public String getType() {
                return this.type;
            }

            public String getSendNickName() {
                return this.sendNickName;
            }

            public String getTitle() {
                return this.title;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public int getIsRead() {
                return this.isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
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

            /**
             * Differs from GmMessageBean by having messageId in place of id and an extra
             * sendAvatar. type, sendNickName, title, createTime and isRead match.
             */
            public static class ResBean extends AllMsgBean {

                private String messageId;
                private String type;
                private String sendAvatar;
                private String sendNickName;
                private String title;
                private String createTime;
                private int isRead;

                public String getMessageId() {
                    return this.messageId;
                }

                public String getType() {
                    return this.type;
                }

                public String getSendAvatar() {
                    return this.sendAvatar;
                }

                public String getSendNickName() {
                    return this.sendNickName;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getCreateTime() {
                    return this.createTime;
                }

                public int getIsRead() {
                    return this.isRead;
                }

                /**
                 * Changes only the field on this object.
                 */
                public void setIsRead(int isRead) {
                    this.isRead = isRead;
                }
            }
        }
    }
}
