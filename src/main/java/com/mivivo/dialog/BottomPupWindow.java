/*
 * Shows a full-screen popup from the bottom of an activity and reports a save tap to the caller.
 * Each call inflates a new popup. Every tap on its three controls closes it, and only tvSave
 * invokes the listener, passing the string "save".
 */
package com.mivivo.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tongquan.erqi.R;

public class BottomPupWindow {

    public static void showPopwindow(Activity context, final BottomPupWindowListener listener) {
        //得到最外层的layout布局
        View parent = ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        View content = View.inflate(context, R.layout.tg_bottom_popupwindow, null);
        final PopupWindow popWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // The popup is focusable so it takes touches and the back key, and a touch outside it
        // dismisses it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);


        FrameLayout flCancle = content.findViewById(R.id.flCancle);
        TextView tvSave = content.findViewById(R.id.tvSave);
        TextView tvCancle = content.findViewById(R.id.tvCancle);

        View.OnClickListener onClickListen = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on flCancle and tvCancle skip the callback and only reach dismiss.
                int i = view.getId();
                if (i == R.id.tvSave) {
                    if (listener != null) {
                        listener.backListener("save");
                    }
                }

                popWindow.dismiss();
            }
        };

        flCancle.setOnClickListener(onClickListen);
        tvSave.setOnClickListener(onClickListen);
        tvCancle.setOnClickListener(onClickListen);


        // parent is the first child of the activity's content frame, so the activity must have set
        // its content view before this call, or getChildAt(0) is null. The popup fills the screen
        // because both of its sizes are MATCH_PARENT.
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
