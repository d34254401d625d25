/*
 * One coupon the user has claimed, extending YouHuiJuanBean. Here id is the claim record and
 * couponId is the coupon itself, so the two ids differ and must not be swapped.
 */
package com.mivivo.beans.yhj;

/**
 * 我的优惠券bean
 */
public class YouHuiJuanMineBean extends YouHuiJuanBean {

    //领取记录id
    private String id;
    //优惠券id
    private String couponId;
    //VALID为可用
    private String type;
    //1已失效，2已使用
    private int status;
    //商家头像
    private String merchantAvatar;
    //商家名称
    private String merchantName;
    //面值
    private String faceValue;
    //有效期限
    private String endTime;

    public String getId() {
        return this.id;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * A status that was never set reads as 0, which is neither of the two listed codes.
     */
    public int getStatus() {
        return this.status;
    }

    public String getMerchantAvatar() {
        return this.merchantAvatar;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getFaceValue() {
        return this.faceValue;
    }

    public String getEndTime() {
        return this.endTime;
    }
}
