/*
 * Shows the StylesBean items held in the inherited mData, with each item's content as the label
 * and its id for selection. On bind, mIndex picks whose id list is asked whether it contains the
 * item's id: a screen's static mStyleId, or, for 902, the list passed to setSelectTyles.
 * SelectLook then sets the text colour and background and shows or hides the check mark. Because
 * the test is contains on a list, several styles can be selected at once. A tap passes the label,
 * position, TextView, id and check mark to the single listener, and that listener owns any change
 * to the selection.
 */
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

    /**
     * Starts empty, so index 902 shows nothing selected until setSelectTyles is called. A list
     * given there must not be null, because every bind at 902 calls contains on it.
     */
    private List<String> mSelectStyles = new ArrayList<>();

    /**
     * The index is stored without a check; any int is accepted.
     */
    public StyleAdapter(int index) {
        mIndex = index;
    }

    /**
     * The selected style ids for index 902. The list is kept, not copied.
     */
    public void setSelectTyles(List<String> selectStyles) {
        // Because the caller's list is kept, adding or removing ids in it changes the looks at the
        // next bind without calling this again.
        mSelectStyles = selectStyles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell layout is the same one the city grids use, with the check mark view taken from
        // iv_delete.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_adapter, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The label comes from content, while selection goes by id, so two styles with the same
        // text are still told apart.
        holder.tvCity.setText(mData.get(position).getContent());

        String id = mData.get(position).getId();
        switch (mIndex) {
            case 0:
                // Example: with MoteFragment.mStyleId holding "3" and "7", an item with id "7"
                // gets the selected colour, background and a VISIBLE check mark, while id "5" gets
                // the normal look and a GONE check mark.
                SelectLook.show(holder.tvCity, holder.ivSelect, MoteFragment.mStyleId.contains(id),
                        MoteFragment.selectColor, MoteFragment.notSelectColor,
                        MoteFragment.styleSelDrawable, MoteFragment.styleNotSelDrawable);
                break;
            case 1:
                SelectLook.show(holder.tvCity, holder.ivSelect, HuazhuangshiFragment.mStyleId.contains(id),
                        HuazhuangshiFragment.selectColor, HuazhuangshiFragment.notSelectColor,
                        HuazhuangshiFragment.styleSelDrawable, HuazhuangshiFragment.styleNotSelDrawable);
                break;
            case 2:
                SelectLook.show(holder.tvCity, holder.ivSelect, SheyingFragment.mStyleId.contains(id),
                        SheyingFragment.selectColor, SheyingFragment.notSelectColor,
                        SheyingFragment.styleSelDrawable, SheyingFragment.styleNotSelDrawable);
                break;
            case 3:
                SelectLook.show(holder.tvCity, holder.ivSelect, ShipinFragment.mStyleId.contains(id),
                        ShipinFragment.selectColor, ShipinFragment.notSelectColor,
                        ShipinFragment.styleSelDrawable, ShipinFragment.styleNotSelDrawable);
                break;
            case 4:
                SelectLook.show(holder.tvCity, holder.ivSelect, HouqiFragment.mStyleId.contains(id),
                        HouqiFragment.selectColor, HouqiFragment.notSelectColor,
                        HouqiFragment.styleSelDrawable, HouqiFragment.styleNotSelDrawable);
                break;
            case 11:
                SelectLook.show(holder.tvCity, holder.ivSelect, FindModelActivity.mStyleId.contains(id),
                        FindModelActivity.selectColor, FindModelActivity.notSelectColor,
                        FindModelActivity.styleSelDrawable, FindModelActivity.styleNotSelDrawable);
                break;
            case 100:
                SelectLook.show(holder.tvCity, holder.ivSelect, FindOtherActivity.mStyleId.contains(id),
                        FindOtherActivity.selectColor, FindOtherActivity.notSelectColor,
                        FindOtherActivity.styleSelDrawable, FindOtherActivity.styleNotSelDrawable);
                break;
            case 901:
                SelectLook.show(holder.tvCity, holder.ivSelect, FindModelFragment.mStyleId.contains(id),
                        FindModelFragment.selectColor, FindModelFragment.notSelectColor,
                        FindModelFragment.styleSelDrawable, FindModelFragment.styleNotSelDrawable);
                break;
            case 902:
                // Only this case takes its selection from the adapter, while its colours and
                // drawables still come from FindOtherFragment's statics.
                SelectLook.show(holder.tvCity, holder.ivSelect, mSelectStyles.contains(id),
                        FindOtherFragment.selectColor, FindOtherFragment.notSelectColor,
                        FindOtherFragment.styleSelDrawable, FindOtherFragment.styleNotSelDrawable);
                break;
        }
    }

    /**
     * The holder is an inner class so its click handler can read mData and the adapter's current
     * listener.
     */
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
                        // The position is read at tap time, so a recycled holder reports the item
                        // it now shows.
                        int position = getLayoutPosition();
                        // The label goes first and the id fourth, and the check mark is passed too
                        // so the listener can show or hide it at once without a rebind.
                        OnItemClickListener.setOnItemClickListener(mData.get(position).getContent(), position, tvCity,
                                mData.get(position).getId(), ivSelect);
                    }
                }
            });
        }
    }

    /**
     * Only one listener is kept: a later set replaces the earlier one, and while it is null taps
     * do nothing.
     */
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
