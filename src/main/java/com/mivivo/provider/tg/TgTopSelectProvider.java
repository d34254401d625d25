/*
 * Binds one filter tab of the notice-list header from a TgTopSelectBean, styling it as selected or
 * unselected according to isSelect.
 */
package com.mivivo.provider.tg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.tg.TgTopSelectBean;
import com.mivivo.provider.ProviderType;

public class TgTopSelectProvider extends BaseItemProvider {
    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_LIST_TOP_SELECT.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_tg_list_top_select;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        TextView tvName = holder.getView(R.id.tvName);
        FrameLayout flSelctBg = holder.getView(R.id.flSelctBg);
        View vBottomLine = holder.getView(R.id.vBottomLine);
        TgTopSelectBean bean = (TgTopSelectBean) data;
         tvName.setText(bean.getName());
        // A selected tab shows the bottom line and background, uses tg_top_select_color and puts
        // tq_erqi_up after the name. An unselected tab hides both views, uses text_black and shows
        // tq_erqi_bottom. Each branch sets all four properties, so a recycled tab never keeps the
        // other state.
        if(bean.isSelect()) {
            vBottomLine.setVisibility(View.VISIBLE);
            flSelctBg.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.tg_top_select_color));
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom in that
            // order, so only the right slot is filled and the other three are cleared.
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.tq_erqi_up), null);
        }else {
            vBottomLine.setVisibility(View.GONE);
            flSelctBg.setVisibility(View.GONE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.tq_erqi_bottom), null);
        }
    }
}
