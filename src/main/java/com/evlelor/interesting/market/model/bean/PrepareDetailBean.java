/*
 * Models one appointment's detail under getData().getAppointment(): who made it, their type and
 * area strings, the appointment date, the creation time, a content text and an image list.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 预约详情
 */
public class PrepareDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private AppointmentBean appointment;

        public AppointmentBean getAppointment() {
            return this.appointment;
        }

        public static class AppointmentBean {

            private String avatar;
            private String nickName;
            /**
             * userType and userArea are kept as given strings; nothing here maps codes to text.
             */
            private String userType;
            private String userArea;
            private String appointmentDate;
            private String createTime;
            private String content;
            /**
             * May be null as well as empty, so check before iterating. The date fields above are
             * raw strings and are not parsed.
             */
            private List<String> imageList;

            public String getAvatar() {
                return this.avatar;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getUserType() {
                return this.userType;
            }

            public String getUserArea() {
                return this.userArea;
            }

            public String getAppointmentDate() {
                return this.appointmentDate;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public String getContent() {
                return this.content;
            }

            public List<String> getImageList() {
                return this.imageList;
            }
        }
    }
}
