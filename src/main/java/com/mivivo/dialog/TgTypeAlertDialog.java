/*
 * A dialog that shows a title and a description with a highlighted keyword, and forwards copy and
 * call taps to a CustomAlertDialogListener together with an int flag. Text can be set before or
 * after the dialog is shown. The setters store the values, and the show methods write them only
 * once onCreate has found the views; at that point initView writes whatever was stored. The dialog
 * itself does not use flag: it passes it back so one listener can tell dialogs apart.
 */
package com.mivivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tongquan.lib.R;

import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.utils.ModeLibsUtils;

/**
 * 自定义弹窗,可接收回调.
 */

public class TgTypeAlertDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvCopy;
    private TextView tvCallPhone;
    //控件的文字
    private String title;
    private String des;
    private String key;
    //区分弹出窗口
    private int flag;

    //复制和打电话的接口回调
    private CustomAlertDialogListener customAlertDialogListener;

    /**
     * Delegates to the two-argument constructor with the library's alert dialog style.
     */
    public TgTypeAlertDialog(Context context) {
        this(context, R.style.mode_libs_custom_alert_dialog);
        this.context = context;
    }

    public TgTypeAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TgTypeAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    /**
     * Runs when the dialog is first shown, so tvTitle and tvDes stay null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        View contentView = LayoutInflater.from(context).inflate(com.tongquan.erqi.R.layout.tg_type_alert_dialog, null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View view) {
        tvCopy = view.findViewById(com.tongquan.erqi.R.id.tvCopy);
        tvCallPhone = view.findViewById(com.tongquan.erqi.R.id.tvCallPhone);
        tvTitle = view.findViewById(com.tongquan.erqi.R.id.tvTitle);
        tvDes = view.findViewById(com.tongquan.erqi.R.id.tvDes);

        tvCopy.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);

        showTitle();
        showDes();
    }


    /**
     * This overloads Dialog.setTitle(CharSequence) and does not override it, so it is chosen only
     * when the argument's static type is String. A value typed as CharSequence goes to the
     * platform method and skips the stored title.
     */
    public void setTitle(String title) {
        this.title = title;
        showTitle();
    }

    /**
     * @param key 关键字
     */
    public void setDes(String des, String key) {
        // key is the part of des to highlight. Both are stored, so a later initView can redraw
        // them if the views do not exist yet.
        this.des = des;
        this.key = key;
        showDes();
    }

    /**
     * 显示title名称
     */
    private void showTitle() {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 显示des名称
     */
    private void showDes() {
        if (tvDes != null) {
            //修改textView关键词颜色
            SpannableString spanStr = ModeLibsUtils.matcherSearchTitle(0xFF0183D9, des, key);
            tvDes.setText(spanStr);
        }
    }


    public void setFlag(int flag) {
        this.flag = flag;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Copy closes the dialog before calling back. callPhone calls back and leaves the dialog
        // open, so the listener decides when to dismiss.
        if (i == com.tongquan.erqi.R.id.tvCopy) {
            dismiss();
            if (customAlertDialogListener != null) {
                customAlertDialogListener.click("copy", flag);
            }

        } else if (i == com.tongquan.erqi.R.id.tvCallPhone) {
            if (customAlertDialogListener != null) {
                customAlertDialogListener.click("callPhone", flag);
            }

        }
    }

    /**
     * 设置点击回调
     */
    public void setCustomAlertDialogListener(CustomAlertDialogListener customAlertDialogListener) {
        this.customAlertDialogListener = customAlertDialogListener;
    }

}
