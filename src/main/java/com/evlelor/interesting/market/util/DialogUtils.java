package com.evlelor.interesting.market.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evlelor.interesting.market.R;

/**
 * The one loading dialog of the app, shown while a request runs. Only one exists at a time:
 * showDialog replaces a dialog that is still open, and closeDialog closes whichever is open.
 */
public class DialogUtils {
    private static Dialog mDialog;

    /**
     * Shows a spinner with msg below it; an empty msg shows the spinner alone. Touching outside
     * doesn't close it, the back key does.
     */
    public static void showDialog(Context context, String msg) {
        closeDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_loading, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_loading_msg);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        mDialog = dialog;
        dialog.show();
    }

    /**
     * Closes the open loading dialog; does nothing when none is open.
     */
    public static void closeDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
