/*
 * Models one help question's detail, with title and answer text at getData().getQuestion(); either
 * wrapper level may be null.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 问题详情
 */
public class ProbleDetilBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private QuestionBean question;

        public QuestionBean getQuestion() {
            return this.question;
        }

        public static class QuestionBean {

            private String questionTitle;
            /**
             * The answer is a plain string that nothing here formats or checks.
             */
            private String questionAnswer;

            public String getQuestionTitle() {
                return this.questionTitle;
            }

            public String getQuestionAnswer() {
                return this.questionAnswer;
            }
        }
    }
}
