/*
 * Shows a loading dialog with an animated indicator and a text message. The message can be set
 * before or after creation: the field caches it and initView applies it once the layout exists.
 * Touches outside do not close it, and its key listener consumes back-key presses, so the calling
 * code has to dismiss it.
 */
package mode.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tongquan.lib.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomProgressDialog extends Dialog {
    private Context context;
    private AVLoadingIndicatorView ivIconLoading;
    private TextView tvDialogInfo;
    /**
     * Default message, applied by initView unless setShowDialogInfo replaced it first.
     */
    private String showDialogInfo = "正在加载中...";

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CustomProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CustomProgressDialog(Context context) {
        this(context, R.style.mode_libs_custom_alert_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.mode_libs_progress_dialog, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        // Cancelable stays true, but keylistener intercepts the back key before the dialog's own
        // handling sees it.
        setCancelable(true);
        setOnKeyListener(keylistener);
        initView(contentView);
    }

    private void initView(View contentView) {
        ivIconLoading = contentView.findViewById(R.id.ivIconLoading);
        tvDialogInfo = contentView.findViewById(R.id.tvDialogInfo);
        setShowDialogInfo(showDialogInfo);
        // Starts the indicator animation; this needs ivIconLoading in the layout, or the call
        // throws.
        ivIconLoading.show();

    }

    public void setShowDialogInfo(String value) {
        // Before onCreate tvDialogInfo is null, so only the field changes; null or empty text
        // leaves the current text shown.
        if (tvDialogInfo != null && !TextUtils.isEmpty(value)) {
            tvDialogInfo.setVisibility(View.VISIBLE);
            tvDialogInfo.setText(value);
        }
        this.showDialogInfo = value;
    }

    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the back key's down event is consumed; every other key and event falls through
            // to the dialog's normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
            return false;
        }
    };
}
