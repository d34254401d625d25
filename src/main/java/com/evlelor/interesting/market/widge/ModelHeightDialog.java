/*
 * Builds the height-range picker in code: a title, two NumberPicker wheels limited to 50–200 cm
 * with a dash between them, and a row of two text buttons. Cancelling goes through
 * Dialog.cancel(), so the cancel listener is the one place that reports cancle. Confirming reads
 * both wheels and dismisses the dialog, which does not fire that listener, and then reports the
 * two bounds in order.
 */
package com.evlelor.interesting.market.widge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks a height range in cm with two wheels (lowest and highest). "确定" hands both bounds back
 * as text, the lower one first; "取消", back or a tap outside hand back nothing.
 */
public class ModelHeightDialog extends Dialog {

    public interface PickCallBack {
        void sure(String min, String max);

        void cancle();
    }

    private static final int LOWEST = 50;
    private static final int HIGHEST = 200;

    private final NumberPicker minPicker;
    private final NumberPicker maxPicker;

    /**
     * min and max are the bounds to start from; an empty one starts at the end of the range.
     */
    public ModelHeightDialog(Context context, final PickCallBack callBack, String min, String max) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in px, used for the outer padding, the gap around the dash and the buttons' top
        // padding; at density 2 this gives 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("选择身高(cm)");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // A start value must be digits only: a non-empty text such as "170cm" makes
        // Integer.parseInt throw NumberFormatException.
        minPicker = newPicker(context, TextUtils.isEmpty(min) ? LOWEST : Integer.parseInt(min));
        maxPicker = newPicker(context, TextUtils.isEmpty(max) ? HIGHEST : Integer.parseInt(max));
        TextView dash = new TextView(context);
        dash.setText("—");
        dash.setPadding(pad, 0, pad, 0);
        wheels.addView(minPicker);
        wheels.addView(dash);
        wheels.addView(maxPicker);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = newButton(context, "取消", pad);
        TextView sure = newButton(context, "确定", pad);
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        // Reached through cancel(), from the cancel button, the back key or a tap outside, so
        // cancle is reported only when nothing was picked.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBack.cancle();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels may cross, so the bounds are ordered: 180 and 160 give sure("160",
                // "180"), and equal wheels give the same text twice.
                int a = minPicker.getValue();
                int b = maxPicker.getValue();
                dismiss();
                callBack.sure(String.valueOf(Math.min(a, b)), String.valueOf(Math.max(a, b)));
            }
        });
    }

    private static NumberPicker newPicker(Context context, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(LOWEST);
        picker.setMaxValue(HIGHEST);
        picker.setValue(value);
        // Without wrapping, a wheel stops at 50 and 200 instead of running from 200 back round to
        // 50.
        picker.setWrapSelectorWheel(false);
        // Stops the wheel's text field from taking focus, so values are changed by scrolling
        // rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static TextView newButton(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad, 0, 0);
        return button;
    }
}
