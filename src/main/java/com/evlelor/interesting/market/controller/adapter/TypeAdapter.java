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
import com.evlelor.interesting.market.util.TypeConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型适配器
 * Grid of the work types of one profession for the type filter popups. mIndex names the screen
 * that owns the popup; the selected type ids and the selected and unselected looks are read from
 * that screen's static fields when a cell is bound, so reopening the popup shows the kept filter.
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {

    /**
     * Parallel lists: the title shown and the id passed back. The ids are the titles themselves,
     * as works are published with the type title (see LeixingAdapter).
     */
    private List<String> mTitles;
    private List<String> mIds = new ArrayList<>();

    /**
     * 0 MoteFragment, 1 HuazhuangshiFragment, 2 SheyingFragment, 3 ShipinFragment, 4 HouqiFragment,
     * 100 FindOtherActivity, 101 FindModelActivity, 901 FindModelFragment, 902 FindOtherFragment
     * (whose selection comes from setSelectLeiXings). Other values show no selection.
     */
    private int mIndex;

    private List<String> mSelectLeiXings = new ArrayList<>();

    /**
     * Types of the profession the screen lists: MC for the model screens (0, 101), DC for make-up
     * (1), PC for photography (2), VDO for video (3), AEC for post-production (4). Other screens get
     * TypeConfig's default list.
     */
    public TypeAdapter(int index) {
        this(index, professionOf(index));
    }

    public TypeAdapter(int index, String profession) {
        mIndex = index;
        mTitles = TypeConfig.getCurTypes(profession);
        mIds.addAll(mTitles);
    }

    private static String professionOf(int index) {
        switch (index) {
            case 0:
            case 101:
                return "MC";
            case 1:
                return "DC";
            case 2:
                return "PC";
            case 3:
                return "VDO";
            case 4:
                return "AEC";
            default:
                return "";
        }
    }

    /**
     * The selected ids for index 902. The list is kept, not copied, so later changes to it show at
     * the next bind.
     */
    public void setSelectLeiXings(List<String> selectLeiXings) {
        mSelectLeiXings = selectLeiXings;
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
        holder.tvCity.setText(mTitles.get(position));

        List<String> selected;
        int selectColor, notSelectColor;
        Drawable selDrawable, notSelDrawable;
        switch (mIndex) {
            case 0:
                selected = MoteFragment.leixingId;
                selectColor = MoteFragment.selectColor;
                notSelectColor = MoteFragment.notSelectColor;
                selDrawable = MoteFragment.styleSelDrawable;
                notSelDrawable = MoteFragment.styleNotSelDrawable;
                break;
            case 1:
                selected = HuazhuangshiFragment.leixingId;
                selectColor = HuazhuangshiFragment.selectColor;
                notSelectColor = HuazhuangshiFragment.notSelectColor;
                selDrawable = HuazhuangshiFragment.styleSelDrawable;
                notSelDrawable = HuazhuangshiFragment.styleNotSelDrawable;
                break;
            case 2:
                selected = SheyingFragment.leixingId;
                selectColor = SheyingFragment.selectColor;
                notSelectColor = SheyingFragment.notSelectColor;
                selDrawable = SheyingFragment.styleSelDrawable;
                notSelDrawable = SheyingFragment.styleNotSelDrawable;
                break;
            case 3:
                selected = ShipinFragment.leixingId;
                selectColor = ShipinFragment.selectColor;
                notSelectColor = ShipinFragment.notSelectColor;
                selDrawable = ShipinFragment.styleSelDrawable;
                notSelDrawable = ShipinFragment.styleNotSelDrawable;
                break;
            case 4:
                selected = HouqiFragment.leixingId;
                selectColor = HouqiFragment.selectColor;
                notSelectColor = HouqiFragment.notSelectColor;
                selDrawable = HouqiFragment.styleSelDrawable;
                notSelDrawable = HouqiFragment.styleNotSelDrawable;
                break;
            case 100:
                selected = FindOtherActivity.leixingId;
                selectColor = FindOtherActivity.selectColor;
                notSelectColor = FindOtherActivity.notSelectColor;
                selDrawable = FindOtherActivity.styleSelDrawable;
                notSelDrawable = FindOtherActivity.styleNotSelDrawable;
                break;
            case 101:
                selected = FindModelActivity.leixingId;
                selectColor = FindModelActivity.selectColor;
                notSelectColor = FindModelActivity.notSelectColor;
                selDrawable = FindModelActivity.styleSelDrawable;
                notSelDrawable = FindModelActivity.styleNotSelDrawable;
                break;
            case 901:
                selected = FindModelFragment.leixingId;
                selectColor = FindModelFragment.selectColor;
                notSelectColor = FindModelFragment.notSelectColor;
                selDrawable = FindModelFragment.styleSelDrawable;
                notSelDrawable = FindModelFragment.styleNotSelDrawable;
                break;
            case 902:
                selected = mSelectLeiXings;
                selectColor = FindOtherFragment.selectColor;
                notSelectColor = FindOtherFragment.notSelectColor;
                selDrawable = FindOtherFragment.styleSelDrawable;
                notSelDrawable = FindOtherFragment.styleNotSelDrawable;
                break;
            default:
                return;
        }
        // Every cell gets one look or the other, so a recycled cell never keeps an old selection.
        if (selected.contains(mIds.get(position))) {
            holder.tvCity.setTextColor(selectColor);
            holder.tvCity.setBackgroundDrawable(selDrawable);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvCity.setTextColor(notSelectColor);
            holder.tvCity.setBackgroundDrawable(notSelDrawable);
            holder.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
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
                    // The position is read at click time. Clicks are ignored until a listener is set.
                    if (OnItemClickListener != null) {
                        int position = getLayoutPosition();
                        OnItemClickListener.setOnItemClickListener(mTitles.get(position), position, tvCity,
                                mIds.get(position), ivSelect);
                    }
                }
            });
        }
    }

    private OnItemClickListener OnItemClickListener;

    /**
     * Receives the title, its position, the cell's TextView, the type id and the cell's check mark,
     * so the screen can restyle the cell itself.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String title, int position, TextView textView, String id, ImageView ivSelect);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}
