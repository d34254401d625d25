/*
 * Shows a fixed list of five training categories as selectable chips in a RecyclerView and reports
 * taps to a registered listener. The constructor fills two parallel lists, display titles and
 * category ids. The index passed in picks whose static selection state onBindViewHolder reads to
 * highlight the chosen chip: MengbaoFragment, PeixunFragment or PeixunJigouActivity. Each click
 * hands back the title, position, text view and id at the holder's current layout position.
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
import com.evlelor.interesting.market.controller.activity.PeixunJigouActivity;
import com.evlelor.interesting.market.controller.fragment.MengbaoFragment;
import com.evlelor.interesting.market.controller.fragment.PeixunFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class PxTypeAdapter extends RecyclerView.Adapter<PxTypeAdapter.CityHolder> {

    /**
     * Display titles; index i matches index i of mIds, so both lists must change together.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mIds = new ArrayList<>();

    /**
     * Selects the highlight source in onBindViewHolder: 0, 1 or 100; any other value leaves chips
     * with only their text set.
     */
    private int mIndex;

    public PxTypeAdapter(int index) {
        mIndex = index;
        mTitles.add("模特");
        mTitles.add("舞蹈");
        mTitles.add("音乐");
        mTitles.add("国学");
        mTitles.add("传统教育");

        // Ids in the same order as the titles, e.g. position 1 is "DANCE" and position 4 is
        // "TRADITIONAL_EDUCATION".
        mIds.add("MODEL");
        mIds.add("DANCE");
        mIds.add("MUSIC");
        mIds.add("GUOXUE");
        mIds.add("TRADITIONAL_EDUCATION");

    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_adapter, parent, false);
        AutoUtils.auto(view);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {

        holder.tvCity.setText(mTitles.get(position));

        switch (mIndex) {
            // Runs only when MengbaoFragment.placeType is set, and matches it against the id at
            // this position; a matching chip gets the selected color, background and the delete
            // icon.
            case 0:
                if (!MengbaoFragment.placeType.equals("")) {
                    for (int i = 0; i < mTitles.size(); i++) {
                        if (MengbaoFragment.placeType.equals(mIds.get(position))) {
                            holder.tvCity.setTextColor(MengbaoFragment.selectColor);
                            holder.tvCity.setBackgroundDrawable(MengbaoFragment.styleSelDrawable);
                            holder.iv_delete.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
            // Same as case 0, but compares PeixunFragment.placeType with the title rather than the
            // id.
            case 1:
                if (!PeixunFragment.placeType.equals("")) {
                    for (int i = 0; i < mTitles.size(); i++) {
                        if (PeixunFragment.placeType.equals(mTitles.get(position))) {
                            holder.tvCity.setTextColor(PeixunFragment.selectColor);
                            holder.tvCity.setBackgroundDrawable(PeixunFragment.styleSelDrawable);
                            holder.iv_delete.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            // Applies the selected style when PeixunJigouActivity.curSelectType equals this title
            // and the not-selected style otherwise, so in this case a recycled holder never keeps
            // an earlier highlight.
            case 100:
                for (int i = 0; i < mTitles.size(); i++) {
                    if (PeixunJigouActivity.curSelectType.equals(mTitles.get(position))){
                        holder.tvCity.setTextColor(PeixunJigouActivity.selectColor);
                        holder.tvCity.setBackgroundDrawable(PeixunJigouActivity.styleSelDrawable);
                        holder.iv_delete.setVisibility(View.VISIBLE);
                    }else{
                        holder.tvCity.setTextColor(PeixunJigouActivity.notSelectColor);
                        holder.tvCity.setBackgroundDrawable(PeixunJigouActivity.styleNotSelDrawable);
                        holder.iv_delete.setVisibility(View.GONE);
                    }

                }

                break;
        }


    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    class CityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public CityHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until setOnItemClickListener has been called; the layout
                    // position is read at click time, so it reflects the list as currently laid
                    // out.
                    if (null != OnItemClickListener) {
                        OnItemClickListener.setOnItemClickListener(mTitles.get(CityHolder.this.getLayoutPosition()),
                                CityHolder.this.getLayoutPosition(), tvCity, mIds.get(CityHolder.this.getLayoutPosition()));


                    }
                }
            });

        }

    }


    private OnItemClickListener OnItemClickListener;

    /**
     * Receives the title, position, tapped TextView and category id of the clicked chip.
     */
    public interface OnItemClickListener {
        public void setOnItemClickListener(String str, int position, TextView textView, String id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }

}
