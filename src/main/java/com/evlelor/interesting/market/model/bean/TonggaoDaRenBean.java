/*
 * Response holder whose list, at data, then result, then res, uses the imported TongGaoBean
 * instead of a nested entry type, with an earliest string beside it.
 */
package com.evlelor.interesting.market.model.bean;

import com.mivivo.beans.tg.TongGaoBean;

import java.util.List;

/**
 * 达人页的通告列表
 */
public class TonggaoDaRenBean extends BaseBean {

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
            /**
             * The element type is the imported TongGaoBean, so each payload entry is filled into
             * that class's fields.
             */
            private List<TongGaoBean> res;

            public String getEarliest() {
                return this.earliest;
            }

            public List<TongGaoBean> getRes() {
                return this.res;
            }
        }
    }
}
