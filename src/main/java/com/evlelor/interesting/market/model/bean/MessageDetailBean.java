/*
 * Response bean for one message: data.message holds the sender nickname, createTime, title and the
 * message text.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 消息详情
 */
public class MessageDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private MessageBean message;

        public MessageBean getMessage() {
            return this.message;
        }

        /**
         * This nested MessageBean is a different class from the top-level MessageBean. Inside this
         * file the name resolves to the nested one, so check which one is imported elsewhere.
         */
        public static class MessageBean {

            private String sendNickName;
            private String createTime;
            private String title;
            private String message;

            public String getSendNickName() {
                return this.sendNickName;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public String getTitle() {
                return this.title;
            }

            public String getMessage() {
                return this.message;
            }
        }
    }
}
