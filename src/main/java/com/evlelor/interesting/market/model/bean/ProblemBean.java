/*
 * Models the help-centre question list through getData().getResult(), which holds earliest and
 * latest marker strings plus the ResBean items.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 帮助中心的问题列表
 */
public class ProblemBean extends BaseBean {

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
             * The markers are plain strings, neither parsed nor compared here.
             */
            private String earliest;
            private String latest;
            private List<ResBean> res;

            public String getEarliest() {
                return this.earliest;
            }

            public String getLatest() {
                return this.latest;
            }

            public List<ResBean> getRes() {
                return this.res;
            }

            public static class ResBean {

                /**
                 * Items carry only an id and a title; in this package the answer text appears only
                 * in ProbleDetilBean.
                 */
                private String id;
                private String questionTitle;

                public String getId() {
                    return this.id;
                }

                public String getQuestionTitle() {
                    return this.questionTitle;
                }
            }
        }
    }
}
