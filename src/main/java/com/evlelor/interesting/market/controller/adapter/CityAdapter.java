/*
 * Feeds a fixed list of twelve city names to a RecyclerView. onCreateViewHolder inflates an
 * item_city_adapter cell, and onBindViewHolder writes the name and asks SelectLook for its look,
 * with mIndex choosing whose static chosen city and colours apply. The adapter keeps no selection
 * of its own. It reads the screen's statics at every bind, so a screen must change its mCityName
 * before the list is rebound. Each holder's click handler passes the tapped name, its position and
 * its TextView to the single listener set through setOnItemClickListener.
 */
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
import com.evlelor.interesting.market.controller.activity.FindModelActivity;
import com.evlelor.interesting.market.controller.activity.FindOtherActivity;
import com.evlelor.interesting.market.controller.fragment.FindPdFragment;
import com.evlelor.interesting.market.controller.fragment.HouqiFragment;
import com.evlelor.interesting.market.controller.fragment.HuazhuangshiFragment;
import com.evlelor.interesting.market.controller.fragment.MoteFragment;
import com.evlelor.interesting.market.controller.fragment.SheyingFragment;
import com.evlelor.interesting.market.controller.fragment.ShipinFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市适配器
 * Fixed grid of the main cities for the city filter popups, shown by bare name ("北京"); screens
 * that need it add "市" before sending. The city equal to the owning screen's static mCityName is
 * drawn selected.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {

    /**
     * Only the constructor fills this list and nothing changes it later, so getItemCount is always
     * 12 and position n is the n-th add below.
     */
    private List<String> mCitys = new ArrayList<>();

    /**
     * 0 MoteFragment, 1 HuazhuangshiFragment, 2 SheyingFragment, 3 ShipinFragment, 4 HouqiFragment,
     * 5 FindPdFragment, 6 FindModelActivity, 100 FindOtherActivity. Other values show no selection.
     */
    private int mIndex;

    /**
     * The index is stored without a check; any int is accepted.
     */
    public CityAdapter(int index) {
        mIndex = index;
        // The order of these adds is the grid's display order, e.g. position 3 shows 深圳 and a tap
        // on it reports 3.
        mCitys.add("北京");
        mCitys.add("上海");
        mCitys.add("广州");
        mCitys.add("深圳");
        mCitys.add("杭州");
        mCitys.add("南京");
        mCitys.add("成都");
        mCitys.add("重庆");
        mCitys.add("武汉");
        mCitys.add("西安");
        mCitys.add("天津");
        mCitys.add("长沙");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the cell's layout params and
        // leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_adapter, parent, false);
        // AutoUtils.auto adapts the inflated cell's sizes to the screen before the holder wraps
        // it.
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The RecyclerView passes a position below getItemCount, so the lookup stays within 0 to
        // 11.
        String city = mCitys.get(position);
        holder.tvCity.setText(city);
        // Each cell gets the selected or the unselected look. FindPdFragment keeps its unselected
        // colour private, so there only the chosen city is restyled; the others keep the layout's
        // look, which is enough because the screens re-set this adapter after every tap and the
        // cells are then inflated again.
        switch (mIndex) {
            case 0:
                // Example: with MoteFragment.mCityName set to 上海, only position 1 gets the
                // selected look. A value with 市 appended, or a null one, matches no cell, because
                // equals compares the exact text.
                SelectLook.show(holder.tvCity, city.equals(MoteFragment.mCityName),
                        MoteFragment.selectColor, MoteFragment.notSelectColor,
                        MoteFragment.styleSelDrawable, MoteFragment.styleNotSelDrawable);
                break;
            case 1:
                SelectLook.show(holder.tvCity, city.equals(HuazhuangshiFragment.mCityName),
                        HuazhuangshiFragment.selectColor, HuazhuangshiFragment.notSelectColor,
                        HuazhuangshiFragment.styleSelDrawable, HuazhuangshiFragment.styleNotSelDrawable);
                break;
            case 2:
                SelectLook.show(holder.tvCity, city.equals(SheyingFragment.mCityName),
                        SheyingFragment.selectColor, SheyingFragment.notSelectColor,
                        SheyingFragment.styleSelDrawable, SheyingFragment.styleNotSelDrawable);
                break;
            case 3:
                SelectLook.show(holder.tvCity, city.equals(ShipinFragment.mCityName),
                        ShipinFragment.selectColor, ShipinFragment.notSelectColor,
                        ShipinFragment.styleSelDrawable, ShipinFragment.styleNotSelDrawable);
                break;
            case 4:
                SelectLook.show(holder.tvCity, city.equals(HouqiFragment.mCityName),
                        HouqiFragment.selectColor, HouqiFragment.notSelectColor,
                        HouqiFragment.styleSelDrawable, HouqiFragment.styleNotSelDrawable);
                break;
            case 5:
                if (city.equals(FindPdFragment.mCityName)) {
                    SelectLook.apply(holder.tvCity, FindPdFragment.selectColor, FindPdFragment.styleSelDrawable);
                }
                break;
            case 6:
                SelectLook.show(holder.tvCity, city.equals(FindModelActivity.mCityName),
                        FindModelActivity.selectColor, FindModelActivity.notSelectColor,
                        FindModelActivity.styleSelDrawable, FindModelActivity.styleNotSelDrawable);
                break;
            case 100:
                SelectLook.show(holder.tvCity, city.equals(FindOtherActivity.mCityName),
                        FindOtherActivity.selectColor, FindOtherActivity.notSelectColor,
                        FindOtherActivity.styleSelDrawable, FindOtherActivity.styleNotSelDrawable);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mCitys.size();
    }

    /**
     * The holder is an inner class so its click handler can read mCitys and the adapter's current
     * listener.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;

        public Holder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The handler is created once per holder and serves every cell the holder is later
            // rebound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnItemClickListener != null) {
                        // The position is read at tap time, so a recycled holder reports the cell
                        // it now shows and not the one it was created for.
                        int position = getLayoutPosition();
                        OnItemClickListener.setOnItemClickListener(mCitys.get(position), position, tvCity);
                    }
                }
            });
        }
    }

    /**
     * Only one listener is kept: a later set replaces the earlier one, and null turns taps off.
     */
    private OnItemClickListener OnItemClickListener;

    /**
     * Receives the city name, its position and the cell's TextView.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String city, int position, TextView textView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}
