package com.evlelor.interesting.market.controller.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.FindModelActivity;
import com.evlelor.interesting.market.controller.activity.FindOtherActivity;
import com.evlelor.interesting.market.controller.fragment.FindModelFragment;
import com.evlelor.interesting.market.controller.fragment.FindOtherFragment;
import com.evlelor.interesting.market.controller.fragment.HouqiFragment;
import com.evlelor.interesting.market.controller.fragment.HuazhuangshiFragment;
import com.evlelor.interesting.market.controller.fragment.MoteFragment;
import com.evlelor.interesting.market.controller.fragment.SheyingFragment;
import com.evlelor.interesting.market.controller.fragment.ShipinFragment;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 风格适配器
 * Grid of the styles the server lists, for the style filter popups. It is empty until the screen
 * passes the list to setDataList. Like TypeAdapter, mIndex names the owning screen, whose static
 * style ids and looks decide how each cell is drawn.
 */
public class StyleAdapter extends BaseAdapter<StyleBean.DataBean.StylesBean, StyleAdapter.Holder> {

    /**
     * 0 MoteFragment, 1 HuazhuangshiFragment, 2 SheyingFragment, 3 ShipinFragment, 4 HouqiFragment,
     * 11 FindModelActivity, 100 FindOtherActivity, 901 FindModelFragment, 902 FindOtherFragment
     * (whose selection comes from setSelectTyles). Other values show no selection.
     */
    private int mIndex;

    private List<String> mSelectStyles = new ArrayList<>();

    public StyleAdapter(int index) {
        mIndex = index;
    }

    /**
     * The selected style ids for index 902. The list is kept, not copied.
     */
    public void setSelectTyles(List<String> selectStyles) {
        mSelectStyles = selectStyles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_adapter, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvCity.setText(mData.get(position).getContent());

        List<String> selected;
        int selectColor, notSelectColor;
        Drawable selDrawable, notSelDrawable;
        switch (mIndex) {
            case 0:
                selected = MoteFragment.mStyleId;
                selectColor = MoteFragment.selectColor;
                notSelectColor = MoteFragment.notSelectColor;
                selDrawable = MoteFragment.styleSelDrawable;
                notSelDrawable = MoteFragment.styleNotSelDrawable;
                break;
            case 1:
                selected = HuazhuangshiFragment.mStyleId;
                selectColor = HuazhuangshiFragment.selectColor;
                notSelectColor = HuazhuangshiFragment.notSelectColor;
                selDrawable = HuazhuangshiFragment.styleSelDrawable;
                notSelDrawable = HuazhuangshiFragment.styleNotSelDrawable;
                break;
            case 2:
                selected = SheyingFragment.mStyleId;
                selectColor = SheyingFragment.selectColor;
                notSelectColor = SheyingFragment.notSelectColor;
                selDrawable = SheyingFragment.styleSelDrawable;
                notSelDrawable = SheyingFragment.styleNotSelDrawable;
                break;
            case 3:
                selected = ShipinFragment.mStyleId;
                selectColor = ShipinFragment.selectColor;
                notSelectColor = ShipinFragment.notSelectColor;
                selDrawable = ShipinFragment.styleSelDrawable;
                notSelDrawable = ShipinFragment.styleNotSelDrawable;
                break;
            case 4:
                selected = HouqiFragment.mStyleId;
                selectColor = HouqiFragment.selectColor;
                notSelectColor = HouqiFragment.notSelectColor;
                selDrawable = HouqiFragment.styleSelDrawable;
                notSelDrawable = HouqiFragment.styleNotSelDrawable;
                break;
            case 11:
                selected = FindModelActivity.mStyleId;
                selectColor = FindModelActivity.selectColor;
                notSelectColor = FindModelActivity.notSelectColor;
                selDrawable = FindModelActivity.styleSelDrawable;
                notSelDrawable = FindModelActivity.styleNotSelDrawable;
                break;
            case 100:
                selected = FindOtherActivity.mStyleId;
                selectColor = FindOtherActivity.selectColor;
                notSelectColor = FindOtherActivity.notSelectColor;
                selDrawable = FindOtherActivity.styleSelDrawable;
                notSelDrawable = FindOtherActivity.styleNotSelDrawable;
                break;
            case 901:
                selected = FindModelFragment.mStyleId;
                selectColor = FindModelFragment.selectColor;
                notSelectColor = FindModelFragment.notSelectColor;
                selDrawable = FindModelFragment.styleSelDrawable;
                notSelDrawable = FindModelFragment.styleNotSelDrawable;
                break;
            case 902:
                selected = mSelectStyles;
                selectColor = FindOtherFragment.selectColor;
                notSelectColor = FindOtherFragment.notSelectColor;
                selDrawable = FindOtherFragment.styleSelDrawable;
                notSelDrawable = FindOtherFragment.styleNotSelDrawable;
                break;
            default:
                return;
        }
        if (selected.contains(mData.get(position).getId())) {
            holder.tvCity.setTextColor(selectColor);
            holder.tvCity.setBackgroundDrawable(selDrawable);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvCity.setTextColor(notSelectColor);
            holder.tvCity.setBackgroundDrawable(notSelDrawable);
            holder.ivSelect.setVisibility(View.GONE);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.iv_delete)
        ImageView ivSelect;

        public Holder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        int position = getLayoutPosition();
                        OnItemClickListener.setOnItemClickListener(mData.get(position).getContent(), position, tvCity,
                                mData.get(position).getId(), ivSelect);
                    }
                }
            });
        }
    }

    private OnItemClickListener OnItemClickListener;

    /**
     * Receives the style's text, its position, the cell's TextView, the style id and the cell's
     * check mark.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String title, int position, TextView textView, String id, ImageView ivSelect);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}
