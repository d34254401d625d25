/*
 * Shows a paged list of works from mServicelient.souzuopin, either in a two-column grid or in a
 * single-column list, with four filter tabs above it that each open a drop-down popup for sort
 * order, city, style or type. The popups write their choices into the static fields mCityName,
 * mStyleId and leixingId and the instance field sortType, then call refreshData, which resets
 * current and type to the first page and calls initData. Pull-to-refresh does the same; load-more
 * sets type to 2 and current to the earliest time kept from the last page, so initData appends
 * instead of replacing. initListenner needs initView to have run first, since it attaches
 * listeners to the lists and adapters built there. mRequestSeq lets only the reply to the latest
 * initData call touch the list.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.CityAdapter;
import com.evlelor.interesting.market.controller.adapter.StyleAdapter;
import com.evlelor.interesting.market.controller.adapter.TypeAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinVerticalAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as its own refresh and load-more listener; both are registered on refreshLayout in
 * initListenner.
 */
public class SheyingFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Holds only the most recently opened filter popup; each show...Popup method overwrites it,
     * and onDestroy dismisses whichever one is held.
     */
    private PopupWindow popupWindow;
    /**
     * Tab labels in the same order as typeLists; index 0 to 3 is the same index doPopupWindow maps
     * to the sort, city, style and type popups.
     */
    private List<TextView> typeList;
    /**
     * Clickable tab containers; entry i gets the listener that highlights typeList entry i and
     * opens popup i.
     */
    private List<AutoLinearLayout> typeLists;

    private Drawable bottomDrawable;
    private Drawable upDrawable;//分别表示向上和向下的箭头
    /**
     * Idle and open text colors for the tab labels, loaded in initView.
     */
    private int normalColor;
    private int selctorColor;

    /**
     * Static, so this filter state is shared by all instances of the class; an empty string means
     * no city filter and is also what the city confirm button rejects.
     */
    public static String mCityName = "";
    /**
     * Filled in initView and read by the popup item listeners to paint chosen and unchosen items.
     */
    public static int selectColor, notSelectColor;
    public static Drawable styleSelDrawable, styleNotSelDrawable;
    /**
     * Type ids toggled in the type popup; reset replaces the list with a new empty one, and every
     * initData request sends whatever it holds.
     */
    public static List<String> leixingId = new ArrayList<>();//筛选的类型id
    public static List<String> mStyleId = new ArrayList<>();//传递的风格id

    /**
     * Paging cursor sent to souzuopin: onRefresh and refreshData set it to 0, onLoadmore sets it
     * to earlierTime from the last non-empty page.
     */
    private long current = 0;//第一页值为0 往下加载 值为上一页返回的earliest
    /**
     * Read in initData to decide whether a non-empty page replaces (0) or is appended to (2) the
     * adapter's list; an empty page clears the list only when this is 0.
     */
    private int type = 0;//0为正常加载 2为往下加载
    /**
     * Incremented by each initData call; only the response to the latest call is applied.
     */
    private int mRequestSeq = 0;
    /**
     * Page size sent unchanged with every request.
     */
    private int mPageSize = 20;
    private String sortType = "";//排序类型 综合为空 浏览量VIEWS 点赞LIKES 最新TIMES
    /**
     * Index 0 to 3 of the sort option picked last, used to show its tick when the sort popup
     * reopens; the four option listeners set it together with sortType.
     */
    private int sortIndex = 0;

    @BindView(R.id.type)
    AutoLinearLayout typel;
    @BindView(R.id.all)
    AutoLinearLayout all;
    @BindView(R.id.all_type)
    AutoLinearLayout allType;
    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.style)
    AutoLinearLayout style;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<TextView> mCityTextviews = new ArrayList<>();

    /**
     * Sent as-is with every request; nothing in this class changes either field from 0.
     */
    private int sex = 0;
    private int waimo = 0;
    @BindView(R.id.orientation)
    ImageView orientation;
    private ZuopinAdapter adapter;
    /**
     * Selects which adapter and layout manager are active; initData writes results only into the
     * matching adapter, so the hidden one keeps older data until it is shown and reloaded.
     */
    private boolean isVertical = false;
    private ZuopinVerticalAdapter verticalAdapter;
    /**
     * Set from each non-empty page's earliest and latest values; earlierTime becomes the load-more
     * cursor, while latestTime is only stored.
     */
    private long earlierTime;
    private long latestTime;


    @Override
    protected int getViewId() {
        // The inflated layout must contain every id bound by the BindView fields below.
        return R.layout.fragment_mote;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause so the tracked time covers only
        // the span this fragment is resumed.
        MobclickAgent.onPageStart("SheyingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SheyingFragment");
    }

    @Override
    protected void initView() {
        // The shared static drawables and colors used by popup items are loaded here, before any
        // tab can open a popup.
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);

        // Labels and containers are added in the same order so that index i in both lists refers
        // to the same tab.
        typeList = new ArrayList<>();
        typeList.add(tvAll);
        typeList.add(tvCity);
        typeList.add(tvFengge);
        typeList.add(tvLeixing);//将这四个控件加到列表中

        typeLists = new ArrayList<>();
        typeLists.add(all);
        typeLists.add(city);
        typeLists.add(style);
        typeLists.add(typel);//点击布局的监听

        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);

        verticalAdapter = new ZuopinVerticalAdapter(getActivity());
        adapter = new ZuopinAdapter(getActivity());

        // Attaches the layout manager and adapter that match isVertical; the orientation toggle in
        // initListenner repeats this same pairing.
        if (isVertical) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(verticalAdapter);

        } else {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initData() {
        // This dialog is closed at the end of both callbacks, whatever the reply.
        DialogUtils.showDialog(getActivity(), "请稍后...");
        // Captured per call so the callback can tell whether a newer initData has run since; for
        // example a refresh followed quickly by a sort change sends sequence 1 then 2, and a late
        // reply to 1 leaves the list alone.
        final int requestSeq = ++mRequestSeq;
        // current, type, sortType and every filter field are read at call time, so callers must
        // set them before calling.
        mServicelient.souzuopin(current, type, mPageSize, "PC", sortType, mCityName, mStyleId, leixingId, sex, waimo, new ServiceClient.MyCallBack<SouzuopinBean>() {
            @Override
            public void onSuccess(SouzuopinBean child) {
                if (requestSeq != mRequestSeq) {
                    // A newer request has been sent; its response fills the list.
                } else if (child.code == 0) {
                    if (child.getData().getPageResult().getRes().size() != 0) {//当返回的数据不为空的时候
                        // type 0 replaces the shown list with this page, type 2 appends it; any
                        // other value leaves the list unchanged.
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(child.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(child.getData().getPageResult().getRes());
                            }

                        } else if (type == 2) {
                            if (isVertical) {
                                verticalAdapter.addDataList(child.getData().getPageResult().getRes());
                            } else {
                                adapter.addDataList(child.getData().getPageResult().getRes());
                            }

                        }
                        // Only a non-empty page moves the cursor, so a load-more that returns
                        // nothing leaves earlierTime as it was and the next load-more asks for the
                        // same point again.
                        initTime(child.getData().getPageResult().getEarliest(), child.getData().getPageResult().getLatest());

                    } else {//当返回的数据为空的时候
                        // An empty first page clears the list through setDataList, while an empty
                        // appended page changes nothing.
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(child.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(child.getData().getPageResult().getRes());
                            }
                        }
                    }
                } else {
                    // A non-zero code shows the server message and leaves both the list and the
                    // cursor as they were.
                    ToastUtils.showTextToast(child.msg);
                }
                // Both finish calls run for every reply, including one skipped as outdated, so
                // whichever indicator is spinning stops.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<SouzuopinBean> call, String errorMsg) {
                ToastUtils.showTextToast(errorMsg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }
        });

    }

    /**
     * Both values arrive as strings and must be decimal long text, since Long.parseLong throws
     * NumberFormatException otherwise.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    protected void initListenner() {
        // Flipping orientation swaps both layout manager and adapter and reloads from the first
        // page, because the newly shown adapter may still hold data from an earlier filter state.
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVertical = !isVertical;
                if (isVertical) {
                    type = 0;
                    current = 0;
                    orientation.setImageResource(R.drawable.cirnot);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(verticalAdapter);
                    initData();
                } else {
                    type = 0;
                    current = 0;
                    orientation.setImageResource(R.drawable.cir);
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    initData();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Both adapters open the same detail screen, passing the clicked id under the ZUOPINID
        // extra.
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String zuopinid) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", zuopinid);
                startActivity(intent);
            }
        });
        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String zuopinid) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", zuopinid);
                startActivity(intent);
            }
        });
        // A tab click colors its own label and turns its arrow up, opens its popup, and resets the
        // other three labels to the idle color and down arrow.
        for (int i = 0; i < typeList.size(); i++) {
            // Copied to a final local so the anonymous listener captures this iteration's index.
            final int finalI = i;
            typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < typeList.size(); j++) {
                        if (j == finalI) {
                            typeList.get(j).setTextColor(selctorColor);
                            typeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                            doPopupWindow(j);
                        } else {
                            typeList.get(j).setTextColor(normalColor);
                            typeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps a tab index to its popup; an index outside 0 to 3 opens nothing.
     */
    private void doPopupWindow(int i) {
        switch (i) {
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

    private void showTypePopup() {

        // Inflated afresh on each open; chosen type ids live in leixingId, not in this view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_type_momote, null, false);
        AutoUtils.auto(view);
        // Full-width, content-height popup created as focusable; outside touches are allowed so a
        // tap beside it can close it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Tapping the popup's root view, outside its inner controls, closes it and resets tab 3 to
        // the idle look.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(3).setTextColor(normalColor);
                typeList.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);
        RecyclerView typeRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final TypeAdapter typeAdapter = new TypeAdapter(2);
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        typeRecyclerView.setAdapter(typeAdapter);

        // Every way of closing the popup resets the type tab label, using notSelectColor and a
        // freshly loaded down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });

        // initType shows the popup and wires the item, reset and confirm handlers.
        initType(typeAdapter, typeRecyclerView, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Shows the popup under allType and wires its handlers; reset calls this method again with the
     * same arguments before refreshing and dismissing.
     */
    private void initType(final TypeAdapter typeAdapter, final RecyclerView typeRecyclerView, final PopupWindow popupWindow, final TextView tvReset, final TextView tvConfirm) {
        popupWindow.showAsDropDown(allType);
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String typeName, int index, TextView tv, String typeId, ImageView ivPic) {
                // A tapped id already in leixingId is unmarked and removed, otherwise it is marked
                // and added, so each tap toggles that item.
                if (checkSelectType(typeId)) {//如果已经存在 为选中状态
                    tv.setBackground(styleNotSelDrawable);
                    tv.setTextColor(notSelectColor);
                    // Ids are added only when absent, so the list holds at most one copy and this
                    // loop removes exactly that one.
                    for (int i = 0; i < leixingId.size(); i++) {
                        if (leixingId.get(i).equals(typeId)) {
                            leixingId.remove(i);
                        }
                    }
                } else {//不存在 没有选中
                    tv.setBackground(styleSelDrawable);
                    tv.setTextColor(selectColor);
                    leixingId.add(typeId);
                }
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new empty list replaces the old one instead of clearing it; the next initData
                // sends this empty list.
                leixingId = new ArrayList<String>();
                initType(typeAdapter, typeRecyclerView, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();

            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one type; with none picked it only shows a toast and
                // keeps the popup open.
                if (leixingId.size() == 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });
    }

    private void showFenggePopup() {
        // Same structure as the type popup, but its options come from a network call made in
        // initStyle.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fengge, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Tapping the root view closes the popup and resets tab 2 to the idle look.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(2).setTextColor(normalColor);
                typeList.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView styleRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);

        // Every close path resets the style tab label to the idle color and down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });
        // The adapter starts empty and is filled when the style reply arrives in initStyle.
        final StyleAdapter styleAdapter = new StyleAdapter(2);
        styleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        styleRecyclerView.setAdapter(styleAdapter);
        initStyle(styleAdapter, styleRecyclerView, popupWindow, tvReset, tvConfirm);

    }

    private void initStyle(final StyleAdapter styleAdapter, final RecyclerView styleRecyclerview,
                           final PopupWindow popupWindow, final TextView tvReset, final TextView tvConfirm) {
        // Style options are fetched every time this runs, including after reset, and fill the
        // adapter on a zero code; the popup is shown right away, before the list arrives.
        mServicelient.style(new ServiceClient.MyCallBack<StyleBean>() {
            @Override
            public void onSuccess(StyleBean child) {
                if (child.code == 0) {
                    styleAdapter.setDataList(child.getData().getStyles());
                } else {
                    ToastUtils.showTextToast(child.msg);
                }
            }

            @Override
            public void onFailure(Call<StyleBean> call, String errorMsg) {
                ToastUtils.showTextToast(errorMsg);
            }
        });

        popupWindow.showAsDropDown(allType);
        styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String typeName, int index, TextView tv, String typeId, ImageView ivPic) {
                // Same toggle rule as the type popup, applied to mStyleId: present ids are
                // unmarked and removed, absent ones are marked and added.
                if (checkSelect(typeId)) {//如果已经存在 为选中状态
                    tv.setBackground(styleNotSelDrawable);
                    tv.setTextColor(notSelectColor);
                    // Ids are added only when absent, so at most one entry matches and is removed.
                    for (int i = 0; i < mStyleId.size(); i++) {
                        if (mStyleId.get(i).equals(typeId)) {
                            mStyleId.remove(i);
                        }
                    }
                } else {//不存在 没有选中
                    tv.setBackground(styleSelDrawable);
                    tv.setTextColor(selectColor);
                    mStyleId.add(typeId);
                }
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset swaps in a new empty list, refetches the style options and reloads the
                // works without a style filter.
                mStyleId = new ArrayList<String>();
                initStyle(styleAdapter, styleRecyclerview, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one style; with none picked it only shows a toast and
                // keeps the popup open.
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
     * Linear scan of mStyleId with String.equals; it keeps scanning after a match, so it always
     * walks the whole list.
     */
    private boolean checkSelect(String typeId) {
        boolean selected = false;
        for (int i = 0; i < mStyleId.size(); i++) {
            if (mStyleId.get(i).equals(typeId)) {
                selected = true;
            }
        }
        return selected;
    }

    /**
     * Same scan as checkSelect, over leixingId.
     */
    private boolean checkSelectType(String typeId) {
        boolean selected = false;
        for (int i = 0; i < leixingId.size(); i++) {
            if (leixingId.get(i).equals(typeId)) {
                selected = true;
            }
        }
        return selected;
    }

    private void showCityPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Outside touch is set to false here, while the sort, style and type popups set it to
        // true.
        popupWindow.setOutsideTouchable(false);

        // Tapping the root view closes the popup and resets tab 1 to the idle look.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(1).setTextColor(normalColor);
                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);

            }
        });

        RecyclerView cityRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);
        // Its layout manager and adapter are set here and again at the start of initCity.
        final CityAdapter cityAdapter = new CityAdapter(2);
        cityRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecyclerView.setAdapter(cityAdapter);

        // Every close path resets the city tab label to the idle color and down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });

        initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);

    }

    /**
     * Sets the grid and adapter again and shows the popup; an item tap calls this method again
     * before storing the name, and reset does the same after clearing it.
     */
    private void initCity(final CityAdapter cityAdapter, final RecyclerView cityRecyclerView, final PopupWindow popupWindow,
                          final TextView tvReset, final TextView tvConfirm) {
        cityRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecyclerView.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String cityName, int position, TextView cityText) {
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                // mCityName is read by every initData call, so a tapped name applies to the next
                // request whatever triggers it; confirm also writes it into the tab label.
                mCityName = cityName;
                cityText.setBackground(styleNotSelDrawable);
                cityText.setTextColor(notSelectColor);
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name means no city filter, and the tab label goes back to its default
                // text.
                mCityName = "";
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                tvCity.setText("城市");
                refreshData();
                popupWindow.dismiss();

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs a non-empty name; otherwise it only shows a toast and keeps the
                // popup open.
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

    private void showZonghePopup() {
        // Tick images in the same order as the four options and the sortIndex values 0 to 3.
        List<ImageView> list = new ArrayList<>();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_zonghe, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Tapping the root view closes the popup and resets tab 0 to the idle look.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(0).setTextColor(normalColor);
                typeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        AutoRelativeLayout multiple = (AutoRelativeLayout) view.findViewById(R.id.multiple);
        AutoRelativeLayout browse = (AutoRelativeLayout) view.findViewById(R.id.browse);
        AutoRelativeLayout like = (AutoRelativeLayout) view.findViewById(R.id.like);
        AutoRelativeLayout orignal = (AutoRelativeLayout) view.findViewById(R.id.orignal);

        ImageView mul_dui = (ImageView) view.findViewById(R.id.mul_dui);
        ImageView browse_dui = (ImageView) view.findViewById(R.id.browse_dui);
        ImageView like_dui = (ImageView) view.findViewById(R.id.like_dui);
        ImageView orignal_dui = (ImageView) view.findViewById(R.id.orignal_dui);

        list.add(mul_dui);
        list.add(browse_dui);
        list.add(like_dui);
        list.add(orignal_dui);

        // Shows only the tick of the last chosen option; for example sortIndex 2 makes like_dui
        // visible and hides the other three.
        for (int i = 0; i < list.size(); i++) {
            if (i == sortIndex) {
                list.get(i).setVisibility(View.VISIBLE);
            } else {
                list.get(i).setVisibility(View.GONE);
            }
        }

        // Every close path resets the sort tab label to the idle color and down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAll.setTextColor(notSelectColor);
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });

        // Each option sets sortType and sortIndex together, updates the tab label and reloads from
        // the first page; the empty sortType pairs with index 0.
        multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "";
                popupWindow.dismiss();
                sortIndex = 0;
                tvAll.setText("综合");
                refreshData();
            }
        });
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "VIEWS";
                popupWindow.dismiss();
                sortIndex = 1;
                tvAll.setText("浏览量");
                refreshData();
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "LIKES";
                popupWindow.dismiss();
                sortIndex = 2;
                tvAll.setText("点赞");
                refreshData();
            }
        });
        orignal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "TIMES";
                popupWindow.dismiss();
                sortIndex = 3;
                tvAll.setText("最新");
                refreshData();
            }
        });

        // Shown after all wiring is done, whereas the city, style and type popups are shown inside
        // their init methods before their handlers are set.
        popupWindow.showAsDropDown(allType);
    }

    /**
     * Resets paging the same way as onRefresh; every filter change uses it so results restart from
     * the first page.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        current = 0;
        type = 0;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
