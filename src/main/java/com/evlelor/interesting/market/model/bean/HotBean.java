/*
 * Response bean for a search list: data.searchList holds entries made of an id and a searchContent
 * string, both null when unset.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 热门搜索
 */
public class HotBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<SearchListBean> searchList;

        public List<SearchListBean> getSearchList() {
            return this.searchList;
        }

        /**
         * Each entry is just two strings, with no numeric field.
         */
        public static class SearchListBean {

            private String id;
            private String searchContent;

            public String getId() {
                return this.id;
            }

            public String getSearchContent() {
                return this.searchContent;
            }
        }
    }
}
