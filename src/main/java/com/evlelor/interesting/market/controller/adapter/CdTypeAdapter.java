/*
 * Shows six fixed venue types, each a title paired with an id, in item_city_adapter cells. On each
 * bind, a cell's title is compared with a static field of the screen picked by mIndex, and that
 * screen's static colours and drawables style the cell as selected or not. A tap passes title,
 * position, text view and id to the single registered listener; the adapter itself keeps no
 * selection and triggers no redraw.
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
import com.evlelor.interesting.market.controller.activity.SheYingJiDiActivity;
import com.evlelor.interesting.market.controller.fragment.MengbaoFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 场地类型适配器
 * Grid of the fixed venue types. The chosen type is kept as its title by the owning screen (the
 * venue filter and the photo base certification), and that title is drawn selected.
 */
public class CdTypeAdapter extends RecyclerView.Adapter<CdTypeAdapter.Holder> {

    /**
     * mTitles and mIds are parallel lists: position i pairs a title with an id, e.g. 0 is "摄影棚"
     * with "STUDIO".
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mIds = new ArrayList<>();

    /**
     * 0 MengbaoFragment (placeType), 100 SheYingJiDiActivity (curSelectType). Other values show no
     * selection.
     */
    private int mIndex;

    /**
     * index is fixed for the adapter's life; both lists are filled in the same order so titles and
     * ids stay aligned.
     */
    public CdTypeAdapter(int index) {
        mIndex = index;
        mTitles.add("摄影棚");
        mTitles.add("外景基地");
        mTitles.add("主题场景");
        mTitles.add("别墅庄园");
        mTitles.add("酒店会所");
        mTitles.add("其他场地");

        mIds.add("STUDIO");
        mIds.add("OUTDOOR");
        mIds.add("THEME");
        mIds.add("VILLA");
        mIds.add("HOTEL");
        mIds.add("OTHER");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_adapter, parent, false);
        // AutoUtils.auto is applied to each new cell before the Holder binds it.
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String title = mTitles.get(position);
        holder.tvCity.setText(title);
        // Any mIndex other than 0 or 100 matches no case, so only the text is set and a recycled
        // cell keeps its earlier look.
        switch (mIndex) {
            case 0:
                // For example, when MengbaoFragment.placeType is "外景基地", only position 1 is drawn
                // selected.
                SelectLook.show(holder.tvCity, holder.ivSelect, title.equals(MengbaoFragment.placeType),
                        MengbaoFragment.selectColor, MengbaoFragment.notSelectColor,
                        MengbaoFragment.styleSelDrawable, MengbaoFragment.styleNotSelDrawable);
                break;
            case 100:
                SelectLook.show(holder.tvCity, holder.ivSelect, title.equals(SheYingJiDiActivity.curSelectType),
                        SheYingJiDiActivity.selectColor, SheYingJiDiActivity.notSelectColor,
                        SheYingJiDiActivity.styleSelDrawable, SheYingJiDiActivity.styleNotSelDrawable);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always 6, the length of mTitles.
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
                    if (OnItemClickListener != null) {
                        // getLayoutPosition picks the title and id from the same index of both
                        // lists.
                        int position = getLayoutPosition();
                        OnItemClickListener.setOnItemClickListener(mTitles.get(position), position, tvCity, mIds.get(position));
                    }
                }
            });
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener OnItemClickListener;

    /**
     * Receives the type's title, its position, the cell's TextView and the type id.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(String title, int position, TextView textView, String id);
    }

    /**
     * A later call replaces the previous listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}
