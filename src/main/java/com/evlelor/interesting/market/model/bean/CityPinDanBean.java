/*
 * Unlike CityOtherBean, this string list sits directly on the bean with no data wrapper.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 有拼单的城市列表
 */
public class CityPinDanBean extends BaseBean {

    private List<String> list;

    public List<String> getList() {
        return this.list;
    }
}
