package com.evlelor.interesting.market.controller.adapter;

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

        // Every cell gets one look or the other, so after notifyDataSetChanged only the new choice
        // is highlighted.
        switch (mIndex) {
            case 6:
                SelectLook.show(holder.tvCity, city.equals(FindModelFragment.mCityName),
                        FindModelFragment.selectColor, FindModelFragment.notSelectColor,
                        FindModelFragment.styleSelDrawable, FindModelFragment.styleNotSelDrawable);
                break;
            case 7:
                SelectLook.show(holder.tvCity, city.equals(MengbaoFragment.mCityName),
                        MengbaoFragment.selectColor, MengbaoFragment.notSelectColor,
                        MengbaoFragment.styleSelDrawable, MengbaoFragment.styleNotSelDrawable);
                break;
            case 8:
                SelectLook.show(holder.tvCity, city.equals(PeixunFragment.mCityName),
                        PeixunFragment.selectColor, PeixunFragment.notSelectColor,
                        PeixunFragment.styleSelDrawable, PeixunFragment.styleNotSelDrawable);
                break;
            case 9:
                SelectLook.show(holder.tvCity, city.equals(SearchPindanActivity.mCityName),
                        SearchPindanActivity.selectColor, SearchPindanActivity.notSelectColor,
                        SearchPindanActivity.styleSelDrawable, SearchPindanActivity.styleNotSelDrawable);
                break;
            case 100:
                SelectLook.show(holder.tvCity, city.equals(mSelectCityName),
                        FindOtherFragment.selectColor, FindOtherFragment.notSelectColor,
                        FindOtherFragment.styleSelDrawable, FindOtherFragment.styleNotSelDrawable);
                break;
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
