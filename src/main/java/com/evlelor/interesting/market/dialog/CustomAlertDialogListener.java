package com.evlelor.interesting.market.dialog;

/**
 * Told which control was tapped, as one of the type strings listed below.
 */
public interface CustomAlertDialogListener {

    /**
     * 点击的按钮类型
     * @param type 点击类型，如 cancle、sure、toYinSi、toXieYi
     */
    void click(String type);

}
