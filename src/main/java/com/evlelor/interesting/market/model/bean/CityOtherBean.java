/*
 * Response bean holding a list of strings under data.result. The list stays null if it is never
 * filled.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 有作品的城市列表
 */
public class CityOtherBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<String> result;

        public List<String> getResult() {
            return this.result;
        }
    }
}
