package com.evlelor.interesting.market.controller.adapter;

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
     * The titles shown; a title is also the type id passed back, as works are published with the
     * type title (see LeixingAdapter).
     */
    private List<String> mTitles;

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

        String id = mTitles.get(position);
        // Every cell gets one look or the other, so a recycled cell never keeps an old selection.
        switch (mIndex) {
            case 0:
                SelectLook.show(holder.tvCity, holder.ivSelect, MoteFragment.leixingId.contains(id),
                        MoteFragment.selectColor, MoteFragment.notSelectColor,
                        MoteFragment.styleSelDrawable, MoteFragment.styleNotSelDrawable);
                break;
            case 1:
                SelectLook.show(holder.tvCity, holder.ivSelect, HuazhuangshiFragment.leixingId.contains(id),
                        HuazhuangshiFragment.selectColor, HuazhuangshiFragment.notSelectColor,
                        HuazhuangshiFragment.styleSelDrawable, HuazhuangshiFragment.styleNotSelDrawable);
                break;
            case 2:
                SelectLook.show(holder.tvCity, holder.ivSelect, SheyingFragment.leixingId.contains(id),
                        SheyingFragment.selectColor, SheyingFragment.notSelectColor,
                        SheyingFragment.styleSelDrawable, SheyingFragment.styleNotSelDrawable);
                break;
            case 3:
                SelectLook.show(holder.tvCity, holder.ivSelect, ShipinFragment.leixingId.contains(id),
                        ShipinFragment.selectColor, ShipinFragment.notSelectColor,
                        ShipinFragment.styleSelDrawable, ShipinFragment.styleNotSelDrawable);
                break;
            case 4:
                SelectLook.show(holder.tvCity, holder.ivSelect, HouqiFragment.leixingId.contains(id),
                        HouqiFragment.selectColor, HouqiFragment.notSelectColor,
                        HouqiFragment.styleSelDrawable, HouqiFragment.styleNotSelDrawable);
                break;
            case 100:
                SelectLook.show(holder.tvCity, holder.ivSelect, FindOtherActivity.leixingId.contains(id),
                        FindOtherActivity.selectColor, FindOtherActivity.notSelectColor,
                        FindOtherActivity.styleSelDrawable, FindOtherActivity.styleNotSelDrawable);
                break;
            case 101:
                SelectLook.show(holder.tvCity, holder.ivSelect, FindModelActivity.leixingId.contains(id),
                        FindModelActivity.selectColor, FindModelActivity.notSelectColor,
                        FindModelActivity.styleSelDrawable, FindModelActivity.styleNotSelDrawable);
                break;
            case 901:
                SelectLook.show(holder.tvCity, holder.ivSelect, FindModelFragment.leixingId.contains(id),
                        FindModelFragment.selectColor, FindModelFragment.notSelectColor,
                        FindModelFragment.styleSelDrawable, FindModelFragment.styleNotSelDrawable);
                break;
            case 902:
                SelectLook.show(holder.tvCity, holder.ivSelect, mSelectLeiXings.contains(id),
                        FindOtherFragment.selectColor, FindOtherFragment.notSelectColor,
                        FindOtherFragment.styleSelDrawable, FindOtherFragment.styleNotSelDrawable);
                break;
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
                                mTitles.get(position), ivSelect);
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
