/*
 * Carries a flat list of styles under data, each an id and a text content, with no setters and
 * nothing assigned inside the class.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 风格列表
 */
public class StyleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        /**
         * Null when the payload lacks the key, so iterate only after a null check.
         */
        private List<StylesBean> styles;

        public List<StylesBean> getStyles() {
            return this.styles;
        }

        public static class StylesBean {

            private String id;
            private String content;

            public String getId() {
                return this.id;
            }

            public String getContent() {
                return this.content;
            }
        }
    }
}
