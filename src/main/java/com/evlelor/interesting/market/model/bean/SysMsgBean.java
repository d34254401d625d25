/*
 * Holds a list of messages at data, then result, then res, with an earliest string beside the
 * list. Each entry has an id, a sender nickname, a title and a createTime string, none of which
 * can be set through this class.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 系统消息
 */
public class SysMsgBean extends BaseBean {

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
                /**
                 * sendNickName is the only sender detail kept; no sender id comes with the entry.
                 */
                private String sendNickName;
                private String title;
                /**
                 * Kept as the raw string from the payload; no date parsing happens here.
                 */
                private String createTime;

                public String getId() {
                    return this.id;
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
            }
        }
    }
}
