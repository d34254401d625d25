/*
 * A drop-down popup with a grid of choices, three per row unless changed, plus reset and confirm
 * buttons; it reports the outcome through BackListener. Callers get an instance, fill it with
 * setDatas, then call showDialog with an anchor view and a listener. Tapping an item only records
 * clickPosition and highlights it, and confirm turns that position into a label. Every way of
 * closing goes through popupWindow.dismiss, so onDimiss fires after onConfirm or onReset as well
 * as on a plain close.
 */
package com.mivivo.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tongquan.erqi.R;
import com.mivivo.adapter.TopGridAdapter;
import com.mivivo.beans.tg.TgCityBean;

import java.util.List;

import mode.libs.utils.ToastUtils;

/**
 * 下拉显示城市、类型等选项的网格弹窗
 */

public class TopListGridDialog implements View.OnClickListener{

    private PopupWindow popupWindow;
    private Context mContext;
    private View vZheZhao;
    private TextView tvReset, tvConfirm;
    private RecyclerView recyclerView;
    private TopGridAdapter adapter;

    private BackListener listener;
    private GridLayoutManager gridLayoutManager;


    private TopListGridDialog(Context context, int sortType) {
        this.initDialog(context, sortType);
    }

    //当前选中的集合角标，-1 代表未选中
    private int clickPosition = -1;


    /**
     * Builds a new popup each time; nothing is cached between instances.
     */
    public static TopListGridDialog instance(Context context, int sortType) {
        return new TopListGridDialog(context, sortType);
    }


    /**
     * 点击关闭的接口
     */
    public interface BackListener {
        /**
         * 选中监听
         *
         * @param position 选中的在栏目中的位置
         * @param str      选中的字符串
         */
        void onConfirm(int position, String str);

        /**
         * 消失
         */
        void onDimiss();

        /**
         * 重置
         */
        void onReset();
    }

    private void initDialog(final Context context, int sortType) {
        mContext = context;
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.tq_erqi_item_top_gride, null, false);
        // A focusable popup that spans the full width and is as tall as its content.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);

        vZheZhao = popupWindowView.findViewById(R.id.vZheZhao);
        tvReset = popupWindowView.findViewById(R.id.tvReset);
        tvConfirm = popupWindowView.findViewById(R.id.tvConfirm);
        recyclerView = popupWindowView.findViewById(R.id.recyclerView);

        vZheZhao.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDimiss();
                }
            }
        });

        adapter = new TopGridAdapter(mContext);
        recyclerView.setAdapter(adapter);

        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);


        // Item taps are not reported to the listener. They only update clickPosition and the
        // adapter's highlighted position until confirm is pressed.
        adapter.setOnItemClickListener(new TopGridAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                clickPosition = position;
                adapter.setPostion(position);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.vZheZhao) {
            popupWindow.dismiss();

        } else if (i == R.id.tvReset) {
            if (listener != null) {
                listener.onReset();
            }

            popupWindow.dismiss();

        } else if (i == R.id.tvConfirm) {
            // clickPosition stays -1 until an item is tapped after showDialog. The window closes
            // below in either branch.
            if (clickPosition < 0) {
                //没有选中任何一项
                ToastUtils.showToast("请选择一项");

            } else {
                if (listener != null) {
                    String typeName;
                    // Items are expected to be TgCityBean, which yields its city name, or plain
                    // String. For a String list ["A","B"] and position 1, the label is "B".
                    if ((adapter.getDatas().get(clickPosition) instanceof TgCityBean)) {
                        typeName = ((TgCityBean) adapter.getDatas().get(clickPosition)).getCity();
                    } else {
                        typeName = (String) adapter.getDatas().get(clickPosition);
                    }

                    listener.onConfirm(clickPosition, typeName);
                }
            }

            popupWindow.dismiss();
        }
    }




    /**
     * clickPosition is cleared on each show, so a choice from an earlier showing cannot be
     * confirmed. The new listener replaces any earlier one, and the popup opens below view.
     */
    public void showDialog(Context context, View view, BackListener listener) {
        this.listener = listener;
        //每次都重置吧
        clickPosition = -1;
        popupWindow.showAsDropDown(view);
    }

    /**
     * 设置每行显示的条数
     */
    public void setShowNum(int num) {
        // Changes the column count of the existing layout manager; for example, 4 gives four items
        // per row.
        gridLayoutManager.setSpanCount(num);
    }


    /**
     * 设置datas
     */
    public void setDatas(List list) {
        // The adapter's highlight is cleared before the new data arrives, so no old index stays
        // marked against a different list.
        adapter.setPostion(-1);//重置适配器的选中下标
        adapter.setDatas(list);
    }
}
