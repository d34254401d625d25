package com.evlelor.interesting.market.controller.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.SearchPindanActivity;
import com.evlelor.interesting.market.controller.fragment.FindModelFragment;
import com.evlelor.interesting.market.controller.fragment.FindOtherFragment;
import com.evlelor.interesting.market.controller.fragment.MengbaoFragment;
import com.evlelor.interesting.market.controller.fragment.PeixunFragment;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 城市适配器
 * Grid of the cities the server reports for a category (cities that have works, venues or group
 * shoots). It is empty until setDataList. The city equal to the owning screen's chosen city is
 * drawn selected.
 */
public class CityNewAdapter extends BaseAdapter<String, CityNewAdapter.Holder> {

    /**
     * 6 FindModelFragment, 7 MengbaoFragment, 8 PeixunFragment, 9 SearchPindanActivity, 100
     * FindOtherFragment (whose city comes from setSelectCityName). Other values show no selection.
     */
    private int mIndex;

    private String mSelectCityName = "";

    public CityNewAdapter(int index) {
        mIndex = index;
    }

    /**
     * The chosen city for index 100.
     */
    public void setSelectCityName(String selectCityName) {
        mSelectCityName = selectCityName;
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
        String city = mData.get(position);
        holder.tvCity.setText(city);

        String selectCity;
        int selectColor, notSelectColor;
        Drawable selDrawable, notSelDrawable;
        switch (mIndex) {
            case 6:
                selectCity = FindModelFragment.mCityName;
                selectColor = FindModelFragment.selectColor;
                notSelectColor = FindModelFragment.notSelectColor;
                selDrawable = FindModelFragment.styleSelDrawable;
                notSelDrawable = FindModelFragment.styleNotSelDrawable;
                break;
            case 7:
                selectCity = MengbaoFragment.mCityName;
                selectColor = MengbaoFragment.selectColor;
                notSelectColor = MengbaoFragment.notSelectColor;
                selDrawable = MengbaoFragment.styleSelDrawable;
                notSelDrawable = MengbaoFragment.styleNotSelDrawable;
                break;
            case 8:
                selectCity = PeixunFragment.mCityName;
                selectColor = PeixunFragment.selectColor;
                notSelectColor = PeixunFragment.notSelectColor;
                selDrawable = PeixunFragment.styleSelDrawable;
                notSelDrawable = PeixunFragment.styleNotSelDrawable;
                break;
            case 9:
                selectCity = SearchPindanActivity.mCityName;
                selectColor = SearchPindanActivity.selectColor;
                notSelectColor = SearchPindanActivity.notSelectColor;
                selDrawable = SearchPindanActivity.styleSelDrawable;
                notSelDrawable = SearchPindanActivity.styleNotSelDrawable;
                break;
            case 100:
                selectCity = mSelectCityName;
                selectColor = FindOtherFragment.selectColor;
                notSelectColor = FindOtherFragment.notSelectColor;
                selDrawable = FindOtherFragment.styleSelDrawable;
                notSelDrawable = FindOtherFragment.styleNotSelDrawable;
                break;
            default:
                return;
        }
        // Every cell gets one look or the other, so after notifyDataSetChanged only the new choice
        // is highlighted.
        if (city.equals(selectCity)) {
            holder.tvCity.setTextColor(selectColor);
            holder.tvCity.setBackgroundDrawable(selDrawable);
        } else {
            holder.tvCity.setTextColor(notSelectColor);
            holder.tvCity.setBackgroundDrawable(notSelDrawable);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;

        public Holder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        int position = getLayoutPosition();
                        // The list holds names only, so the name is also its id.
                        OnItemClickListener.setOnItemClickListener(mData.get(position), mData.get(position), position, tvCity);
                    }
                }
            });
        }
    }

    private OnItemClickListener OnItemClickListener;

    /**
     * Receives the city's id and name (the same text), its position and the cell's TextView.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String id, String cityName, int position, TextView textView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}
