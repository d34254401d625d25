/*
 * Shows a phone number as blue underlined text. Tapping it opens a dialog at the bottom of the
 * screen with call, copy and cancel buttons. The number from the constructor is stored unchanged
 * and is only cleaned up when a button is pressed. Each button closes the dialog.
 */
package com.evlelor.interesting.market.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.utils.AutoUtils;

public class PhoneClickableSpan extends ClickableSpan {

    private Context mContext;
    private String curPhoneNum;
    /**
     * The same context inflates the dialog layout, starts the call and shows the copy toast.
     */
    public PhoneClickableSpan(Context activity, String str) {
        mContext = activity;
        curPhoneNum = str;
    }

    @Override
    public void onClick(View widget) {
        copyAndCallPhone();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLUE);    //设置颜色
        ds.setUnderlineText(true);  //设置下划线
    }


    /**
     * 弹出拨打或复制电话号码的对话框
     */
    public void copyAndCallPhone() {
        // A new dialog is built on every click, so each tap gets a fresh set of listeners.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        View view2 = View.inflate(mContext, R.layout.dialog_call_phone, null);
        AutoUtils.auto(view2);
        dialog.setContentView(view2);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Bottom gravity, full width and wrap-content height lay the dialog out as a sheet along
        // the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击事件

        view2.findViewById(R.id.model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is trimmed first, and "tel:" is added only if it is missing: " 123 "
                // becomes "tel:123", and "tel:123" stays the same.
                String phone = curPhoneNum.trim().startsWith("tel:")?curPhoneNum.trim():("tel:" + curPhoneNum.trim());
                AppUtils.startCallPhone(mContext,phone);
                dialog.dismiss();
            }
        });

        view2.findViewById(R.id.sheying).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every "tel:" is removed, but the number is not trimmed, so " 123 " is copied and
                // shown with its spaces.
                String num = curPhoneNum.replace("tel:","");
                AppUtils.copyStringToClip(mContext,num);
                Toast.makeText(mContext,"已复制电话号码:" + num, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        view2.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
