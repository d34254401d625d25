/*
 * Models a list of appointments: getData().getResult() leads to ResultBean, which holds an
 * earliest marker string and the ResBean list. No setters exist, so every reference stays null
 * until filled from outside, and callers must check each level before iterating getRes().
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 我的预约
 */
public class MyYuyueBean extends BaseBean {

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
             * Kept as an opaque string that nothing here parses or compares. Unlike most sibling
             * list beans, ResultBean has no matching latest marker.
             */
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
                private String nickName;
                private String avatar;
                private String createTime;
                /**
                 * A raw date string, separate from createTime; neither is parsed here.
                 */
                private String appointmentDate;

                public String getId() {
                    return this.id;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getCreateTime() {
                    return this.createTime;
                }

                public String getAppointmentDate() {
                    return this.appointmentDate;
                }
            }
        }
    }
}
