/*
 * One coupon in a type's list, extending YouHuiJuanBean. Here id is the coupon's own id, and the
 * merchant fields use business names where the claimed-coupon row uses merchant names.
 */
package com.mivivo.beans.yhj;

/**
 * 某类型下的优惠券bean
 */
public class YouHuiJuanTypeBean extends YouHuiJuanBean {

    //优惠券id
    private String id;
    //商家头像
    private String businessAvatar;
    //商家名称
    private String businessName;
    //面值
    private String faceValue;
    //有效期限
    private String endTime;

    public String getId() {
        return this.id;
    }

    public String getBusinessAvatar() {
        return this.businessAvatar;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getFaceValue() {
        return this.faceValue;
    }

    public String getEndTime() {
        return this.endTime;
    }
}
