/*
 * Shows a paged feed of works fetched with souzuopin_model, either as a two-column grid or as a
 * single-column list, and lets the user narrow it through four dropdown tabs: sort order, city,
 * style, and a type panel with sex, a yes/no/any flag and a height range. initView builds the
 * adapters and the parallel tab lists, and initListenner wires the tabs, the orientation toggle
 * and pull-to-refresh. Each confirm, reset or sort choice ends in refreshData, which resets paging
 * and calls initData. The city, style and type selections live in static fields shared by all
 * instances and cleared in onDestroy, while the other filters and the paging cursor are instance
 * fields. Each request gets a sequence number, so only the newest request's response updates the
 * list.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.CityNewAdapter;
import com.evlelor.interesting.market.controller.adapter.StyleAdapter;
import com.evlelor.interesting.market.controller.adapter.TypeAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinVerticalAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CityOtherBean;
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.ModelHeightDialog;
import com.evlelor.interesting.market.widge.NoScrollGrideLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * ModelFragment
 */

public class FindModelFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    /**
     * Selected city name, sent as is; empty means no city filter. It is static, so it survives
     * across instances until onDestroy clears it.
     */
    public static String mCityName = "";
    /**
     * Holds at most one style id, because the style picker clears the list before adding. Reset
     * and onDestroy replace the list object rather than clear it, so code must read the field each
     * time instead of keeping a reference.
     */
    public static List<String> mStyleId = new ArrayList<>();
    /**
     * Type id filter, kept like mStyleId with at most one entry; checkSelectType reads this static
     * field on every call, so it also sees a list that reset has replaced.
     */
    public static List<String> leixingId = new ArrayList<>();
    /**
     * Filled from resources on each initView; notSelectColor is the color the popups' dismiss
     * handlers restore to the tab labels.
     */
    public static int selectColor;
    public static int notSelectColor;
    /**
     * Per-tab highlight boxes, indexed 0 to 3 in tab order (sort, city, style, type). It is
     * parallel to viewList, typeList and typeLists, so all four lists must keep the same order.
     */
    private List<AutoRelativeLayout> lineRects = new ArrayList<>();
    /**
     * Underline views for the same four tabs; only the tab whose popup is opening shows its
     * underline.
     */
    private List<View> viewList = new ArrayList<>();

    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;

    /**
     * Plain factory with no arguments bundle, so filter state comes from the field defaults and
     * whatever the static lists still hold.
     */
    public static FindModelFragment getInstance() {
        FindModelFragment fragment = new FindModelFragment();
        return fragment;
    }

    /**
     * Paging cursor sent to the server: 0 asks for the first page, otherwise it holds earlierTime
     * from the last non-empty response.
     */
    private long current = 0;
    /**
     * Load mode read in initData: 0 replaces the adapter's list and 2 appends to it; no other
     * value is ever assigned.
     */
    private int type = 0;
    /**
     * Sort key sent with each request; the empty string is the default order, chosen by the first
     * row of the sort popup.
     */
    private String sortType = "";
    /**
     * Index of the sort popup row that shows the check mark, 0 to 3, kept in step with sortType.
     */
    private int sortIndex = 0;
    /**
     * Sex filter: -1 means no limit, 0 is set by the male button and 1 by the female button.
     * initData sends the number as text when it is 0 or more, and an empty string otherwise.
     */
    private int sex = -1;
    /**
     * Second type-panel flag, set to 1 by the is button, 0 by isnt and -1 for no limit; initData
     * encodes it in the request the same way as sex.
     */
    private int waimo = -1;
    /**
     * Height bounds as text from ModelHeightDialog; empty means unset, and the value is passed to
     * the request unchanged.
     */
    private String mixProgress = "";
    private String maxProgress = "";
    /**
     * Chooses which adapter and layout manager are attached; both adapters exist at once, but only
     * one is shown.
     */
    private boolean isVertical = false;
    private ZuopinVerticalAdapter verticalAdapter;
    private ZuopinAdapter adapter;

    @Override
    protected void initView() {
        // Cleared first so that a second initView on the same instance doesn't append duplicates
        // and break the index pairing with typeList.
        lineRects.clear();
        viewList.clear();
        lineRects.add(one);
        lineRects.add(two);
        lineRects.add(three);
        lineRects.add(four);

        viewList.add(lineOne);
        viewList.add(lineTwo);
        viewList.add(lineThree);
        viewList.add(lineFour);


        // Start with no tab highlighted: every box loses its background and every underline is
        // hidden.
        for (int i = 0; i < lineRects.size(); i++) {
            lineRects.get(i).setBackgroundDrawable(null);
            viewList.get(i).setVisibility(View.GONE);
        }
        // These static values are reassigned from this fragment's resources every time initView
        // runs.
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);

        // Text labels and their clickable containers, in the same tab order as lineRects;
        // initListenner uses index i in both lists to wire tab i.
        typeList = new ArrayList<>();
        typeList.add(tvAll);
        typeList.add(tvCity);
        typeList.add(tvFengge);
        typeList.add(tvLeixing);
        typeLists = new ArrayList<>();
        typeLists.add(all);
        typeLists.add(city);
        typeLists.add(style);
        typeLists.add(llType);
        // A down arrow marks a closed tab and an up arrow the open one; selctorColor highlights
        // the open tab's label.
        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);


        // Both adapters are created here and must exist before initListenner sets their click
        // listeners, or those calls would hit null.
        verticalAdapter = new ZuopinVerticalAdapter(mContext);
        adapter = new ZuopinAdapter(mContext);

        // Lets RecyclerView keep up to 100 off-screen item views ready to rebind without creating
        // them again.
        recyclerView.setItemViewCacheSize(100);
        // isVertical is false on a new instance, so the first layout is the two-column grid.
        if (isVertical) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(verticalAdapter);
        } else {
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initData() {
        // Each call takes a new sequence number. Example: pull-to-refresh sends request 1, then an
        // orientation toggle sends request 2. If response 1 arrives last, seq 1 differs from
        // requestSeq 2 and it is dropped, so the old page can't overwrite the new one.
        final int seq = ++requestSeq;
        // Arguments in order: cursor, load mode, page size 20, the constant "MC", sort key, city,
        // style ids, type ids, sex and flag as text or empty, then the two height bounds.
        MyApplication.mServiceClient.souzuopin_model(current, type, 20, "MC", sortType,
                mCityName, mStyleId, leixingId, sex >= 0 ? sex + "" : "", waimo >= 0 ? waimo + "" : "", mixProgress, maxProgress,
                new ServiceClient.MyCallBack<SouzuopinBean>() {
                    @Override
                    public void onSuccess(SouzuopinBean souzuopinBean) {
                        // Only the response to the most recent request is applied.
                        if (seq != requestSeq) {
                            // A dropped response also leaves the refresh and load-more indicators
                            // running; the newer request's callback stops them.
                            return;
                        }
                        // Code 0 means success; any other code shows the server's message and
                        // leaves the list as it is.
                        if (souzuopinBean.code == 0) {

                            if (souzuopinBean.getData().getPageResult().getRes().size() != 0) {
                                // With results, mode 0 replaces the current list and mode 2
                                // appends the next page to it.
                                if (type == 0) {
                                    if (isVertical) {
                                        verticalAdapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                                    } else {
                                        adapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                                    }
                                } else if (type == 2) {
                                    if (isVertical) {
                                        verticalAdapter.addDataList(souzuopinBean.getData().getPageResult().getRes());
                                    } else {
                                        adapter.addDataList(souzuopinBean.getData().getPageResult().getRes());
                                    }
                                }
                                // earliest becomes the cursor for the next load-more; it is
                                // updated only when the page had items.
                                initTime(souzuopinBean.getData().getPageResult().getEarliest());
                            } else {
                                // An empty first page still clears the list by setting the empty
                                // result. An empty appended page adds nothing and keeps the old
                                // cursor.
                                if (type == 0) {
                                    if (isVertical) {
                                        verticalAdapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                                    } else {
                                        adapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showTextToast(souzuopinBean.msg);
                        }

                        // Both indicators are stopped whichever action started the request; the
                        // null check covers a callback that arrives while the layout isn't bound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFailure(Call<SouzuopinBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * Cursor for load-more, parsed from the last non-empty response; it stays 0 until one arrives.
     */
    private long earlierTime;
    /**
     * Incremented by every initData call and compared in its success callback; only the response
     * to the latest value is applied.
     */
    private int requestSeq = 0;

    /**
     * Long.parseLong throws NumberFormatException if earliest is null or not a decimal integer,
     * and that would surface inside the success callback.
     */
    private void initTime(String earliest) {
        earlierTime = Long.parseLong(earliest);
    }


    @Override
    protected void initListenner() {
        // Toggling swaps the layout manager and adapter and reloads from the first page, because
        // the newly attached adapter may still hold a list from an earlier query.
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVertical = !isVertical;
                if (isVertical) {
                    type = 0;
                    current = 0;
                    // The cirnot icon marks list mode and the cir icon marks grid mode.
                    orientation.setImageResource(R.drawable.cirnot);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(verticalAdapter);
                    initData();
                } else {
                    type = 0;
                    current = 0;
                    orientation.setImageResource(R.drawable.cir);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    initData();
                }
            }
        });

        // This fragment is both listeners: pulling down calls onRefresh and pulling up calls
        // onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // Both adapters open the same detail screen, passing the clicked item's id under the
        // ZUOPINID extra.
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String beanId) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", beanId);
                startActivity(intent);
            }
        });

        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String beanId) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", beanId);
                startActivity(intent);
            }
        });

        // finalI captures the tab index for the anonymous listener, so tab i's container opens
        // popup i.
        for (int i = 0; i < typeList.size(); i++) {
            final int finalI = i;
            typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked tab is highlighted (label color, up arrow, box background,
                    // underline and bottom line) and its popup opens through doPopupWindow; the
                    // other three tabs are reset.
                    for (int j = 0; j < typeList.size(); j++) {
                        if (j == finalI) {
                            typeList.get(j).setTextColor(selctorColor);
                            typeLists.get(j).setBackgroundDrawable(null);
                            typeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                            bootomline.setVisibility(View.VISIBLE);
                            lineRects.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tiaojian));
                            viewList.get(j).setVisibility(View.VISIBLE);
                            doPopupWindow(j);
                        } else {
                            typeList.get(j).setTextColor(normalColor);
                            typeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                            lineRects.get(j).setBackgroundDrawable(null);
                            viewList.get(j).setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    /**
     * Restarts from the first page in replace mode; every filter confirm, reset and sort choice
     * calls this.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Append mode with the cursor from the last page. Example: if the last page reported
        // earliest 1500, the next request sends current 1500 and its items are added after the
        // existing ones.
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same reset as refreshData, triggered by pulling down.
        type = 0;
        current = 0;
        initData();
    }

    private void doPopupWindow(int positon) {
        // Indices follow the order used to fill typeLists: 0 sort, 1 city, 2 style, 3 type. Any
        // other index opens nothing.
        switch (positon) {
            case 0:
                showZonghePopup();
                break;
            case 1:
                showCityPopup();
                break;
            case 2:
                showFenggePopup();
                break;
            case 3:
                showTypePopup();
                break;
        }
    }

    /**
     * Builds the type panel popup from a three-column grid of type options plus the sex, flag and
     * height controls, then hands all the views to initType to show and wire them.
     */
    private void showTypePopup() {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.item_type_model, null, false);
        mContext.getResources().getDisplayMetrics();

        // Each show method creates a new window and stores it in popupWindow, so the field always
        // refers to the most recent popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        TextView confirm = view.findViewById(R.id.confirm);
        TextView reset = view.findViewById(R.id.reset);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RadioButton female = view.findViewById(R.id.female);
        RadioButton male = view.findViewById(R.id.male);
        RadioButton sexNoLimit = view.findViewById(R.id.sexNoLimit);
        RadioButton is = view.findViewById(R.id.is);
        RadioButton isnt = view.findViewById(R.id.isnt);
        RadioButton hunxieNoLimit = view.findViewById(R.id.hunxie_NoLimit);
        TextView mix_height = view.findViewById(R.id.min_height);
        TextView max_height = view.findViewById(R.id.max_height);

        final TypeAdapter typeAdapter = new TypeAdapter(901, "MC");

        NoScrollGrideLayoutManager layoutManager = new NoScrollGrideLayoutManager(mContext, 3);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(typeAdapter);

        // On dismiss, this tab's label and arrow return to normal, all highlight boxes are
        // cleared, and the bottom line and the overlay vZheZhao are hidden.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);
            }
        });
        initType(typeAdapter, recyclerView, popupWindow, reset,
                confirm, male, female, sexNoLimit, is, isnt, hunxieNoLimit, mix_height, max_height);
    }

    /**
     * Shows the popup below the filter bar, then attaches listeners and syncs the controls with
     * the current fields. Reset calls it again to push the cleared values into the same views.
     */
    private void initType(final TypeAdapter typeAdapter, final RecyclerView recyclerView, final PopupWindow popupWindow,
                         final TextView reset, final TextView confirm, final RadioButton male, final RadioButton female,
                         final RadioButton sexNoLimit, final RadioButton is, final RadioButton isnt, final RadioButton hunxieNoLimit,
                         final TextView mix_height_sb, final TextView max_height_sb
    ) {
        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);
        // A tap replaces the single selected type id and redraws the grid. Tapping the id that is
        // already selected changes nothing, so a type can't be unselected by tapping it again.
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String s, int type, TextView tvAll, String typeId, ImageView ivTypeCheck) {
                if (!checkSelectType(typeId)) {
                    leixingId.clear();
                    leixingId.add(typeId);
                    typeAdapter.notifyDataSetChanged();
                }

            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new list replaces the static one; checkSelectType reads the static field on
                // each call, so it sees the empty list.
                leixingId = new ArrayList<>();
                sex = -1;
                waimo = -1;
                mixProgress = "";
                maxProgress = "";
                // Re-running initType pushes the reset values back into the radio buttons and
                // height labels before the reload and dismiss.
                initType(typeAdapter, recyclerView, popupWindow, reset,
                        confirm, male, female, sexNoLimit, is, isnt, hunxieNoLimit, mix_height_sb, max_height_sb);
                refreshData();
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm keeps whatever the controls already wrote into the fields; dismissing
                // first runs the tab reset in onDismiss, then the reload starts.
                popupWindow.dismiss();
                refreshData();
            }
        });

        // The radio listeners act only when a button becomes checked, never on uncheck; each
        // checked button writes its code into sex.
        female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = 1;
                }
            }
        });

        sexNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = -1;
                }
            }
        });

        male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = 0;
                }
            }
        });

        // Both height labels open the same dialog, which edits the minimum and maximum together.
        mix_height_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelHeightDialog(mix_height_sb, max_height_sb);
            }
        });

        max_height_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelHeightDialog(mix_height_sb, max_height_sb);
            }
        });
        // The listeners are already attached, so these setChecked calls fire them, and each
        // checked button writes back the value it was chosen from. Example: with sex 0, male is
        // checked and its listener sets sex to 0 again.
        switch (sex) {
            case -1:
                sexNoLimit.setChecked(true);
                male.setChecked(false);
                female.setChecked(false);
                break;
            case 0:
                sexNoLimit.setChecked(false);
                male.setChecked(true);
                female.setChecked(false);
                break;
            case 1:
                sexNoLimit.setChecked(false);
                male.setChecked(false);
                female.setChecked(true);
                break;
        }
        // When no height is set, the empty strings clear the labels.
        mix_height_sb.setText(mixProgress);
        max_height_sb.setText(maxProgress);

        is.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    waimo = 1;
                }
            }
        });

        hunxieNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    waimo = -1;
                }
            }
        });

        isnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    waimo = 0;
                }
            }
        });
        // Same sync for the flag: -1 checks the no-limit button, 0 checks isnt and 1 checks is.
        switch (waimo) {
            case -1:
                is.setChecked(false);
                isnt.setChecked(false);
                hunxieNoLimit.setChecked(true);
                break;
            case 0:
                is.setChecked(false);
                isnt.setChecked(true);
                hunxieNoLimit.setChecked(false);
                break;
            case 1:
                is.setChecked(true);
                isnt.setChecked(false);
                hunxieNoLimit.setChecked(false);
                break;
        }

    }

    /**
     * Opens ModelHeightDialog seeded with the current bounds. sure writes the chosen minimum and
     * maximum to both labels and both fields, and cancel keeps them. The new range takes effect
     * only when the panel is confirmed or another refresh runs.
     */
    private void showSelHeightDialog(final TextView mix_height_sb, final TextView max_height_sb) {


        ModelHeightDialog dialog = new ModelHeightDialog(mContext, new ModelHeightDialog.PickCallBack() {
            @Override
            public void sure(String min, String max) {
                mix_height_sb.setText(min);
                max_height_sb.setText(max);
                mixProgress = min;
                maxProgress = max;
            }

            @Override
            public void cancle() {

            }
        }, mixProgress, maxProgress);

        dialog.show();
    }


    /**
     * Linear search of the static list; the qualified name is needed because the parameter shadows
     * the field. Returns false for an empty list.
     */
    private boolean checkSelectType(String leixingId) {
        boolean checked = false;
        for (int i = 0; i < FindModelFragment.leixingId.size(); i++) {
            if (FindModelFragment.leixingId.get(i).equals(leixingId)) {
                checked = true;
            }
        }
        return checked;
    }

    /**
     * Style popup: a three-column grid filled from the style service. Tapping the popup's root
     * area dismisses it and resets the style tab label.
     */
    private void showFenggePopup() {
        View fenggeView =
                LayoutInflater.from(mContext).inflate(R.layout.item_fengge, null, false);
        popupWindow = new PopupWindow(fenggeView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        fenggeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(2).setTextColor(normalColor);
                typeList.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        RecyclerView recyclerView = fenggeView.findViewById(R.id.recyclerView);
        TextView confirm = fenggeView.findViewById(R.id.confirm);
        TextView reset = fenggeView.findViewById(R.id.reset);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);
            }
        });
        final StyleAdapter styleAdapter = new StyleAdapter(901);

        NoScrollGrideLayoutManager layoutManager = new NoScrollGrideLayoutManager(mContext, 3);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(styleAdapter);
        initStyle(styleAdapter, recyclerView, popupWindow, reset, confirm);
    }

    /**
     * Starts the style list request and shows the popup at once. The grid stays empty until the
     * response fills the adapter; a failure or a non-zero code only shows a toast.
     */
    private void initStyle(final StyleAdapter styleAdapter, final RecyclerView recyclerview, final PopupWindow popupWindow,
                           final TextView reset, final TextView confirm) {
        MyApplication.mServiceClient.style(new ServiceClient.MyCallBack<StyleBean>() {
            @Override
            public void onSuccess(StyleBean styleBean) {
                if (styleBean.code == 0) {
                    styleAdapter.setDataList(styleBean.getData().getStyles());
                } else {
                    ToastUtils.showTextToast(styleBean.msg);
                }
            }

            @Override
            public void onFailure(Call<StyleBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });

        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);
        // Same single-choice rule as the type grid: a new style id replaces the list, and a repeat
        // tap does nothing.
        styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String s, int type, TextView tvAll, String styleId, ImageView ivTypeCheck) {
                if (!checkSelect(styleId)) {
                    mStyleId.clear();
                    mStyleId.add(styleId);
                    styleAdapter.notifyDataSetChanged();
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the style filter and reloads. initStyle is called again with the
                // same views, which requests the style list again and attaches these listeners
                // again.
                mStyleId = new ArrayList<>();
                initStyle(styleAdapter, recyclerview, popupWindow, reset, confirm);
                refreshData();
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs a selection: with no style id the toast appears and the popup
                // stays open.
                if (mStyleId.size() == 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });
    }

    /**
     * Returns true if styleId is already in mStyleId; returns false for an empty list.
     */
    private boolean checkSelect(String styleId) {

        boolean ischeck = false;

        for (int i = 0; i < mStyleId.size(); i++) {
            if (mStyleId.get(i).equals(styleId)) {
                ischeck = true;
            }
        }

        return ischeck;
    }


    /**
     * City popup: a three-column grid of cities from cityOther. Unlike the other popups it sets
     * outside touchable to false, and a click on its root area dismisses it and resets the city
     * label.
     */
    private void showCityPopup() {
        View cityView =
                LayoutInflater.from(mContext).inflate(R.layout.item_city, null, false);
        popupWindow = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(1).setTextColor(normalColor);
                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView rvCity = cityView.findViewById(R.id.recyclerView);

        TextView confirm = cityView.findViewById(R.id.confirm);
        TextView reset = cityView.findViewById(R.id.reset);
        final CityNewAdapter cityAdapter = new CityNewAdapter(6);

        rvCity.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvCity.setAdapter(cityAdapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);
            }
        });


        initCity(cityAdapter, rvCity, popupWindow, reset, confirm);
        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);
    }

    private void initCity(final CityNewAdapter cityAdapter, final RecyclerView cityRecyclerviwe, final PopupWindow popupWindow,
                          final TextView tvReset, final TextView tvConfirm) {

        // Cities load asynchronously with the same constant "MC" used in the feed request; the
        // grid is empty until the response arrives.
        MyApplication.mServiceClient.cityOther("MC", new ServiceClient.MyCallBack<CityOtherBean>() {
            @Override
            public void onSuccess(CityOtherBean cityOtherBean) {
                if (cityOtherBean.code == 0) {
                    cityAdapter.setDataList(cityOtherBean.getData().getResult());
                } else {
                    ToastUtils.showTextToast(cityOtherBean.msg);
                }
            }

            @Override
            public void onFailure(Call<CityOtherBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
        cityRecyclerviwe.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecyclerviwe.setAdapter(cityAdapter);

        popupWindow.showAsDropDown(allType);

        // Selecting a city stores only its name, which is what the feed request filters on; the id
        // and type arguments are not used here.
        cityAdapter.setOnItemClickListener(new CityNewAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String cityId, String cityName, int cityType, TextView tvaCity) {
                mCityName = cityName;
                cityAdapter.notifyDataSetChanged();
            }
        });

        // Reset clears the city filter, restores the tab's default text and reloads.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCityName = "";
                initCity(cityAdapter, cityRecyclerviwe, popupWindow, tvReset, tvConfirm);
                tvCity.setText("城市");
                refreshData();
                popupWindow.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name means nothing was picked, so the toast appears and the popup stays
                // open; otherwise the tab shows the chosen city.
                if (mCityName.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    tvCity.setText(mCityName);
                    refreshData();
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Latest popup created by any show method; onDestroy dismisses this one.
     */
    private PopupWindow popupWindow;


    /**
     * Sort popup with four rows, each with a check mark and a label; sortIndex decides which row
     * is marked when it opens.
     */
    private void showZonghePopup() {
        List<ImageView> imageViewList = new ArrayList<>();
        List<TextView> textViewList = new ArrayList<>();
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.item_zonghe, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
                typeList.get(0).setTextColor(normalColor);
                typeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        RelativeLayout rlMultiple = view.findViewById(R.id.multiple);
        RelativeLayout rlBrowse = view.findViewById(R.id.browse);
        RelativeLayout rlLike = view.findViewById(R.id.like);
        RelativeLayout rlOrignal = view.findViewById(R.id.orignal);

        ImageView mulDui = view.findViewById(R.id.mul_dui);
        ImageView browseDui = view.findViewById(R.id.browse_dui);
        ImageView likeDui = view.findViewById(R.id.like_dui);
        ImageView orignalDui = view.findViewById(R.id.orignal_dui);

        TextView tvMultiple = view.findViewById(R.id.tv_multiple);
        TextView tvBrowse = view.findViewById(R.id.tv_browse);
        TextView tvLike = view.findViewById(R.id.tv_like);
        TextView tvOrignal = view.findViewById(R.id.tv_orignal);

        textViewList.add(tvMultiple);
        textViewList.add(tvBrowse);
        textViewList.add(tvLike);
        textViewList.add(tvOrignal);

        imageViewList.add(mulDui);
        imageViewList.add(browseDui);
        imageViewList.add(likeDui);
        imageViewList.add(orignalDui);

        // Row i is highlighted when i equals sortIndex, so the mark stays correct after the popup
        // is closed and reopened.
        for (int i = 0; i < imageViewList.size(); i++) {

            if (i == sortIndex) {
                imageViewList.get(i).setVisibility(View.VISIBLE);
                textViewList.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.title_color));
                imageViewList.get(i).setVisibility(View.GONE);
            }
        }


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAll.setTextColor(notSelectColor);
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);
            }
        });

        // Each row sets the sort key sent to the server, the row index for the check mark and the
        // tab text, then reloads from page one. The first row's empty key means default order.
        rlMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "";
                popupWindow.dismiss();
                sortIndex = 0;
                tvAll.setText("综合");
                refreshData();
            }
        });

        rlBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "VIEWS";
                popupWindow.dismiss();
                sortIndex = 1;
                tvAll.setText("浏览量");
                refreshData();
            }
        });

        rlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "LIKES";
                popupWindow.dismiss();
                sortIndex = 2;
                tvAll.setText("点赞");
                refreshData();
            }
        });

        rlOrignal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "TIMES";
                popupWindow.dismiss();
                sortIndex = 3;
                tvAll.setText("最新");
                refreshData();
            }
        });
        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);
    }


    /**
     * The fields below are injected by ButterKnife from the layout given by getViewId; they are
     * null until binding.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.LL_type)
    AutoLinearLayout llType;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.all)
    AutoLinearLayout all;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.city)
    AutoLinearLayout city;
    /**
     * Overlay shown while a popup is open and hidden by each popup's onDismiss.
     */
    @BindView(R.id.vZheZhao)
    View vZheZhao;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.one)
    AutoRelativeLayout one;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.two)
    AutoRelativeLayout two;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.three)
    AutoRelativeLayout three;
    @BindView(R.id.line_four)
    View lineFour;
    @BindView(R.id.four)
    AutoRelativeLayout four;
    @BindView(R.id.style)
    AutoLinearLayout style;
    @BindView(R.id.orientation)
    ImageView orientation;

    /**
     * Tab labels, in the order sort, city, style, type.
     */
    private List<TextView> typeList;
    /**
     * Clickable containers for the same tabs, in the same order as typeList.
     */
    private List<AutoLinearLayout> typeLists;
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    private int normalColor;
    private int selctorColor;
    /**
     * Line shown when a tab opens and hidden when its popup is dismissed.
     */
    @BindView(R.id.bootomline)
    View bootomline;
    /**
     * Anchor below which every filter popup drops down.
     */
    @BindView(R.id.all_type)
    RelativeLayout allType;

    @Override
    public void onDestroy() {
        // The static filters outlive this instance, so they are reset here for the next one. The
        // last popup is dismissed so its window isn't left showing after the fragment is gone.
        // Sort key, sex, flag and heights are instance fields and need no reset.
        super.onDestroy();
        mCityName = "";
        mStyleId = new ArrayList<>();
        leixingId = new ArrayList<>();
        current = 0;
        type = 0;

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause calls onPageEnd with the same page name, so the analytics calls pair up as one
        // page visit.
        MobclickAgent.onPageStart("MoteFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoteFragment");
    }

    @Override
    protected int getViewId() {
        // Layout resource containing the views bound above.
        return R.layout.activity_find_mote_new;
    }
}
