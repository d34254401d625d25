/*
 * Offers a list of type names as selectable text rows, each paired by index with a key that clicks
 * report. Titles and keys come either from two fixed twelve-entry lists or from TypeConfig for a
 * given profession. Binding highlights the row whose title equals the selected key held statically
 * by PublishZuopinActivity, and every bound text view is also added to a shared static list.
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
import com.evlelor.interesting.market.controller.activity.PublishZuopinActivity;
import com.evlelor.interesting.market.util.TypeConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型适配器
 */

public class LeixingAdapter extends RecyclerView.Adapter<LeixingAdapter.Holder> {


  private List<String> mTitles = new ArrayList<>();
  /**
   * Static, so every instance shares it and it outlives each adapter; a text view is added on
   * every bind, including when the same view is bound again.
   */
  public static List<TextView> textViewList = new ArrayList<>();
  /**
   * Keys run parallel to mTitles, so index 3 pairs the fourth title with Automobile_advertising.
   */
  private List<String> mKey = new ArrayList<String>();

  public LeixingAdapter() {
    mTitles.add("时尚人像");
    mTitles.add("时装拍摄");
    mTitles.add("婚纱样片");
    mTitles.add("汽车广告");
    mTitles.add("泳装拍摄");
    mTitles.add("内衣拍摄");
    mTitles.add("个护化妆");
    mTitles.add("珠宝配饰");
    mTitles.add("游戏动漫");
    mTitles.add("数码产品");
    mTitles.add("家居用品");
    mTitles.add("其他产品");

    mKey.add("Fashion_portrait");
    mKey.add("Fashion_shoot");
    mKey.add("Studio_scenes");
    mKey.add("Automobile_advertising");
    mKey.add("Swimsuit_photo_shoot");
    mKey.add("Underwear_shooting");
    mKey.add("Personal_care_makeup");
    mKey.add("Jewelry_accessories");
    mKey.add("Game_Animation");
    mKey.add("Digital_products");
    mKey.add("Household_supplies");
    mKey.add("Other_products");

  }

  /**
   * The key list copies the titles, so each key here equals its displayed title. If TypeConfig
   * returns null, mTitles stays null and the adapter reports zero items.
   */
  public LeixingAdapter(String profession) {
    mTitles = TypeConfig.getCurTypes(profession);
    if (mTitles != null) {
      mKey.addAll(mTitles);
    }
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
    textViewList.add(holder.tvCity);
    // A row is highlighted when the selected key is not empty and equals its title, using the
    // activity's color and drawable; rows that do not match get no styling here.
    if (!PublishZuopinActivity.mTypeKey.equals("")) {
      for (int i = 0; i < mTitles.size(); i++) {
        if (PublishZuopinActivity.mTypeKey.equals(mTitles.get(position))) {
          holder.tvCity.setTextColor(PublishZuopinActivity.selectColor);
          holder.tvCity.setBackgroundDrawable(PublishZuopinActivity.styleSelDrawable);
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    return mTitles == null ? 0 : mTitles.size();
  }

  public interface OnItemClickListener {
    public void setOnItemClickListener(String name, int pos, TextView textView, String key);
  }

  private OnItemClickListener OnItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    OnItemClickListener = onItemClickListener;
  }

  @Override
  public int getItemViewType(int position) {
    return position;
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
            // Reports the trimmed shown text, the position, the text view itself and the key at
            // that position.
            OnItemClickListener.setOnItemClickListener(tvCity.getText().toString().trim(), getLayoutPosition(), tvCity, mKey.get(getLayoutPosition()));
          }
        }
      });
    }
  }
}
