/*
 * Binds a TongGaoBean to a list row showing its title, price, type, city, days left to sign up,
 * sign-up count and a top badge.
 */
package com.mivivo.provider.tg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.tongquan.erqi.R;
import com.mivivo.beans.tg.TongGaoBean;
import com.mivivo.provider.ProviderType;

public class TGListProvider extends BaseItemProvider {
    @Override
    public int viewType() {
        return ProviderType.PROVIDE_TYPE.TYPE_TONGGAO_LIST.ordinal();
    }

    @Override
    public int layout() {
        return R.layout.tq_erqi_item_tg_list;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        FrameLayout flTop = holder.getView(R.id.flTgTop);
        TextView tvTgTop = holder.getView(R.id.tvTgTop);
        TextView tvTgTitle = holder.getView(R.id.tvTgTile);
        TextView tvTgType = holder.getView(R.id.tvTgType);
        TextView tvTgDingWei = holder.getView(R.id.tvTgDingWei);
        TextView tvTgTimeLimit = holder.getView(R.id.tvTgTimeLimit);
        TextView tvTgPrice = holder.getView(R.id.tvTgPrice);
        TextView tvBmNum = holder.getView(R.id.tvBmNum);
        // Registers the sign-up button for child clicks, so taps on it go to the adapter's
        // child-click listener and not to the row click.
        holder.addOnClickListener(R.id.tvBtnBM);
        TongGaoBean bean = (TongGaoBean) data;
        tvTgTitle.setText(bean.getTitle());
        tvTgPrice.setText(bean.getAnnouncePrice());
        tvTgType.setText(bean.getAnnounceType());
        tvTgDingWei.setText(bean.getCity());
        // Numbers are joined into fixed text. For example, a stopDay of 3 gives "剩余3天报名截止" and an
        // announceNum of 5 gives "有5人报名了".
        tvTgTimeLimit.setText("剩余" + bean.getStopDay() + "天报名截止");
        tvBmNum.setText("有" + bean.getAnnounceNum() + "人报名了");
        // Only isTop 1 shows the top badge. Both branches set visibility because rows are
        // recycled.
        if(bean.getIsTop() == 1) {
            flTop.setVisibility(View.VISIBLE);
        }else {
            flTop.setVisibility(View.GONE);
        }
    }
}
