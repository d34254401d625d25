/*
 * Declares the record shape for one entry in the user's group orders as ResBean, reached only
 * through the nested type path DataBean.ResultBean.ResBean. DataBean and ResultBean declare no
 * fields of their own, and the outer class adds none beyond what BaseBean supplies.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 我的拼单
 */
public class MinerPindanBean extends BaseBean {

    public static class DataBean {

        public static class ResultBean {

            public static class ResBean {

                /**
                 * There are no setters and no constructor, so each getter returns null or 0 until
                 * the object is filled from outside.
                 */
                private String id;
                private String title;
                private int joinNum;
                private String showImage;
                private String createTime;
                private String avatar;
                private String nickName;
                private String verifyType;

                public String getId() {
                    return this.id;
                }

                public String getTitle() {
                    return this.title;
                }

                /**
                 * Kept as an int, so it reads 0 both when unset and when the count is truly zero.
                 */
                public int getJoinNum() {
                    return this.joinNum;
                }

                public String getShowImage() {
                    return this.showImage;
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
            }
        }
    }
}
