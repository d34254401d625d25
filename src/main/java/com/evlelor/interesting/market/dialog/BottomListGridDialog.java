/*
 * Presents a dialog at the bottom of the screen with a title, a grid of selectable items and
 * close, reset and confirm actions, reporting the user's choices to a ClickListener. The dialog
 * and its views are built once in the private constructor, reached through instance; showDialog
 * then sets the grid column count, title, key and data and shows it. clickPosition is shared
 * state: a grid tap stores the tapped index and marks it in the adapter, reset sets it back to -1,
 * and confirm passes the current value, so -1 means nothing is selected. Confirm does not dismiss;
 * the caller closes the dialog with dimiss.
 */
package com.evlelor.interesting.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.BottomGridAdapter;

import java.util.List;

public class BottomListGridDialog implements View.OnClickListener {

    private Dialog dialog;
    private ClickListener listener;
    private TextView tvTitle;
    private TextView tvReset;
    private TextView tvConfirm;
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private BottomGridAdapter adapter;
    private int clickPosition = -1;

    private BottomListGridDialog(Context mContext, int dialogHeight) {
        initDialog(mContext, dialogHeight);
    }

    public static BottomListGridDialog instance(Context context, int dialogHeight) {
        return new BottomListGridDialog(context, dialogHeight);
    }

    //初始化dialog的相关信息
    private void initDialog(Context mContext, int dialogHeight) {
        View view = View.inflate(mContext, R.layout.style_dialog_new, null);
        dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);

        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvReset = (TextView) view.findViewById(R.id.tvReset);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        ivClose.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        //初始化recyclerview的配置
        adapter = new BottomGridAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BottomGridAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The index is kept so that confirm can report it later, and it is handed to the
                // adapter so the adapter can mark that item.
                clickPosition = position;
                adapter.setPostion(clickPosition);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose: {
                if (listener != null) {
                    listener.close();
                }
                // The listener hears close before the dialog is dismissed.
                dialog.dismiss();
                break;
            }

            case R.id.tvReset: {
                if (listener != null) {
                    listener.reset();
                }
                // The listener is called first; then the local selection is cleared and the
                // adapter is told, so no item stays marked.
                clickPosition = -1;
                adapter.setPostion(clickPosition);
                break;
            }

            case R.id.tvConfirm: {
                if (listener != null) {
                    // The position is passed as it stands, which is -1 if nothing was tapped since
                    // the last show or reset.
                    listener.confirm(clickPosition);
                }
                break;
            }
        }
    }

    public void dimiss() {
        dialog.dismiss();
    }

    //展示dialog
    public void showDialog(Context context, int span, String titStr, String key, List dataList, ClickListener listener) {
        // A new GridLayoutManager is set on each show, so the span can differ between calls; for
        // example, span 3 lays out the items three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, span));
        tvTitle.setText(titStr);
        // Each show starts with no selection, and the listener from the previous show is replaced.
        clickPosition = -1;
        this.listener = listener;
        adapter.setKey(key);
        adapter.setDatas(dataList);
        dialog.show();
    }


    public interface ClickListener {
        void close();

        void reset();

        void confirm(int position);
    }

}
