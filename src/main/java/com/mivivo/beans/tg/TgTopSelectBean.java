/*
 * Describes the filter buttons along the top of a list screen. Each button keeps a label, a pair
 * of drawable ids for its normal and selected state, and a selected flag. normalName keeps the
 * label given at construction, so rest() can restore it after setName has replaced the shown text.
 * getTgListTops builds the fixed set of four buttons.
 */
package com.mivivo.beans.tg;

import com.tongquan.erqi.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通稿界面，顶部按钮bean
 */
public class TgTopSelectBean implements Serializable {

    //按钮显示的名称
    private String name;
    //按钮图片的id
    private int imgId = -1;
    //按钮点击后的图片id
    private int selectImgId = -1;
    //按钮文字是否被选中了
    private boolean isSelect;
    //普通名称
    private String normalName;

    public TgTopSelectBean(String name, int imgId, int selectImgId) {
        this.name = name;
        this.imgId = imgId;
        this.selectImgId = selectImgId;
        this.normalName = name;
        isSelect = false;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgId() {
        return this.imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getSelectImgId() {
        return this.selectImgId;
    }

    public void setSelectImgId(int selectImgId) {
        this.selectImgId = selectImgId;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getNormalName() {
        return this.normalName;
    }

    public void setNormalName(String normalName) {
        this.normalName = normalName;
    }

    /**
     * Builds a new list on each call, in the order city, role, type, source. All four share the
     * same two drawables, so only the label tells them apart.
     */
    public static List getTgListTops() {
        List<TgTopSelectBean> list = new ArrayList<>();
        list.add(new TgTopSelectBean("城市", com.tongquan.erqi.R.drawable.tq_erqi_bottom, com.tongquan.erqi.R.drawable.tq_erqi_up));
        list.add(new TgTopSelectBean("角色", com.tongquan.erqi.R.drawable.tq_erqi_bottom, com.tongquan.erqi.R.drawable.tq_erqi_up));
        list.add(new TgTopSelectBean("类型", com.tongquan.erqi.R.drawable.tq_erqi_bottom, com.tongquan.erqi.R.drawable.tq_erqi_up));
        list.add(new TgTopSelectBean("来源", com.tongquan.erqi.R.drawable.tq_erqi_bottom, com.tongquan.erqi.R.drawable.tq_erqi_up));
        return list;
    }

    /**
     * Puts the label back to normalName and clears the selection, undoing whatever setName and
     * setSelect changed.
     */
    public void rest() {
        setName(getNormalName());
        setSelect(false);
    }
}
