package com.evlelor.interesting.market.controller.wheelview;

/**
 * One choice of WheelViewSelectPop: the text the wheel shows. The whole bean is handed back to the
 * caller's handler when the choice is confirmed.
 */
public class DataBean {
    private String text;

    public DataBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
