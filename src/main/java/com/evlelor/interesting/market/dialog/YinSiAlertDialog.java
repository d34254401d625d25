/*
 * Shows a custom alert with cancel and sure buttons and two link lines, each of which has a fixed
 * phrase highlighted. Each tap is reported to a CustomAlertDialogListener as a string tag. The
 * layout is inflated in onCreate, so the views exist only after the dialog has been created;
 * initView then wires every clickable view to this class's onClick. Cancel and sure dismiss the
 * dialog before reporting, while the two link taps report without dismissing, so the dialog stays
 * open.
 */
package com.evlelor.interesting.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.AppUtils;

public class YinSiAlertDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvClickNote, tvClickXieYi, tvTitle, tvDes, tvCancle, tvSure;

    private CustomAlertDialogListener customAlertDialogListener;

    /**
     * Uses the dialog style from the app's resources as the theme.
     */
    public YinSiAlertDialog(Context context) {
        this(context, R.style.mode_tools_custom_alert_dialog);
        this.context = context;
    }

    protected YinSiAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public YinSiAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The content is inflated from this dialog's layout rather than passed in, so every view
        // lookup in initView depends on the ids in that layout.
        View contentView = inflater.inflate(R.layout.mode_tools_custom_alert_dialog, null);
        setContentView(contentView);

        initView(contentView);
    }


    private void initView(View view) {

        tvClickNote = (TextView) view.findViewById(R.id.tvClickNote);
        tvClickXieYi = (TextView) view.findViewById(R.id.tvClickXieYi);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvDes = (TextView) view.findViewById(R.id.tvDes);

        tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvSure = (TextView) view.findViewById(R.id.tvSure);

        tvCancle.setOnClickListener(this);

        tvClickNote.setOnClickListener(this);
        tvClickXieYi.setOnClickListener(this);

        tvSure.setOnClickListener(this);

        // The view's current text, a colour value and a phrase are passed to
        // AppUtils.matcherSearchTitle, and the returned spannable replaces that text.
        SpannableString spannableString = AppUtils.matcherSearchTitle(0xFFF78540, tvClickNote.getText().toString(), "隐私政策");
        SpannableString spannableString1 = AppUtils.matcherSearchTitle(0xFFF78540, tvClickXieYi.getText().toString(), "用户协议");
        tvClickNote.setText(spannableString);
        tvClickXieYi.setText(spannableString1);
    }


    @Override
    public void onClick(View v) {

        int vId = v.getId();

        // Cancel and sure still dismiss when no listener is set; they just report nothing.
        if (vId == R.id.tvCancle) {
            YinSiAlertDialog.this.dismiss();
            if (customAlertDialogListener != null) {
                customAlertDialogListener.click("cancle");
            }
        } else if (vId == R.id.tvClickNote) {
            if (customAlertDialogListener != null) {
                customAlertDialogListener.click("toYinSi");
            }

        } else if (vId == R.id.tvClickXieYi) {
            if (customAlertDialogListener != null) {
                customAlertDialogListener.click("toXieYi");
            }
        }

        // Checked outside the else-if chain; it acts like cancel but reports "sure".
        if (vId == R.id.tvSure) {
            YinSiAlertDialog.this.dismiss();
            if (customAlertDialogListener != null) {
                customAlertDialogListener.click("sure");
            }
        }

    }


    /**
     * onClick reads this field at tap time, so the listener can be set before or after the dialog
     * is shown, and null turns reporting off.
     */
    public void setCustomAlertDialogListener(CustomAlertDialogListener listener) {
        this.customAlertDialogListener = listener;
    }

}
