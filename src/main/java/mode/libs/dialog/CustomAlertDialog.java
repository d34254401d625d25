/*
 * Shows a dialog with an optional note, title, description and up to three text buttons, and
 * reports button clicks to a listener. The setters work before or after the dialog is created.
 * Before onCreate the view fields are null, so values are only cached, and initView applies the
 * cached values once the layout is inflated. A click is mapped to a CustomDialogConfig tag and
 * passed, with the caller's flag, to the listener.
 */
package mode.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tongquan.lib.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView tvNote;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvCancel;
    private TextView tvMiddle;
    private TextView tvSure;
    private View vMiddle, vSure;

    private String note;
    private String title;
    private String des;
    private String leftButton, midButton, rightButton;

    private CustomAlertDialogListener customAlertDialogListener;

    /**
     * Passed back unchanged with every click so one listener can tell dialogs apart; stays 0
     * unless setFlag is called.
     */
    private int flag = 0; //点击回调时回传的标识

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CustomAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    public CustomAlertDialog(Context context) {
        // Applies the library's dialog style; the extra context assignment repeats what the
        // delegated constructor already did.
        this(context, R.style.mode_libs_custom_alert_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.mode_libs_custom_alert_dialog, null);
        setContentView(contentView);
        // Must follow inflation, because initView looks up the views and replays the values cached
        // by setters called earlier.
        initView(contentView);
    }

    private void initView(View contentView) {
        tvNote = contentView.findViewById(R.id.tvNote);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvDes = contentView.findViewById(R.id.tvDes);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvMiddle = contentView.findViewById(R.id.tvMiddle);
        tvSure = contentView.findViewById(R.id.tvSure);
        vMiddle = contentView.findViewById(R.id.vMiddle);
        vSure = contentView.findViewById(R.id.vSure);

        tvCancel.setOnClickListener(this);
        tvMiddle.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // Text that is null or empty is skipped, so those parts keep the visibility the layout
        // gives them.
        setTvNote(note);
        setTvDes(des);
        setTvTitle(title);
        setButton(leftButton, midButton, rightButton, customAlertDialogListener);
    }

    public void setTvNote(String value) {
        // Null or empty text leaves the view as it is and does not hide it, but the value is still
        // cached.
        if (tvNote != null && !TextUtils.isEmpty(value)) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(value);
        }
        this.note = value;
    }

    public void setTvTitle(String value) {
        if (tvTitle != null && !TextUtils.isEmpty(value)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(value);
        }
        this.title = value;
    }

    public void setTvDes(String value) {
        if (tvDes != null && !TextUtils.isEmpty(value)) {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(value);
        }
        this.des = value;
    }

    public void setButton(String left, CustomAlertDialogListener listener) {
        // Empty middle and right labels leave those buttons as the layout has them, so only the
        // left one is shown.
        setButton(left, "", "", listener);
    }

    public void setButton(String left, String right, CustomAlertDialogListener listener) {
        setButton(left, "", right, listener);
    }

    public void setButton(String left, String middle, String right, CustomAlertDialogListener listener) {
        this.customAlertDialogListener = listener;
        // The three button views are found together in initView, so before onCreate only the
        // listener and labels are stored.
        if (tvCancel != null && tvMiddle != null && tvSure != null) {
            if (!TextUtils.isEmpty(left)) {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(left);
            }
            if (!TextUtils.isEmpty(middle)) {
                tvMiddle.setVisibility(View.VISIBLE);
                // vMiddle and vSure are made visible together with their buttons.
                vMiddle.setVisibility(View.VISIBLE);
                tvMiddle.setText(middle);
            }
            if (!TextUtils.isEmpty(right)) {
                tvSure.setVisibility(View.VISIBLE);
                vSure.setVisibility(View.VISIBLE);
                tvSure.setText(right);
            }
        }
        // Cached so initView can apply the labels when the dialog is created after this call.
        this.leftButton = left;
        this.midButton = middle;
        this.rightButton = right;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Stays empty for any view other than the three buttons, so no callback fires; a click
        // never dismisses the dialog here, so the listener must do it.
        String clickEleFlag = "";
        if (vId == R.id.tvCancel) {
            clickEleFlag = CustomDialogConfig.CLICK_TAG_LEFT;
        } else if (vId == R.id.tvMiddle) {
            clickEleFlag = CustomDialogConfig.CLICK_TAG_MIDE;
        } else if (vId == R.id.tvSure) {
            clickEleFlag = CustomDialogConfig.CLICK_TAG_RIGHT;
        }
        if (!TextUtils.isEmpty(clickEleFlag) && customAlertDialogListener != null) {
            customAlertDialogListener.click(clickEleFlag, flag);
        }

    }


    public void setFlag(int flag) {
        this.flag = flag;
    }
}
