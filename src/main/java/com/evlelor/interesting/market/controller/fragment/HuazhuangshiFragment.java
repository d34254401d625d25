/*
 * Shows a paged list of works fetched through mServicelient.souzuopin, either as a two-column grid
 * or as a single vertical list, under a bar of four filter tabs. The tabs open popups for sort
 * order, city, style and type, and each choice is written to fields that the next request reads.
 * Some of those fields are static, so every instance shares them and they outlive the fragment. A
 * confirmed choice, a pull-down refresh or a layout switch starts again from the first page.
 * Load-more sends the earliest timestamp of the last page as a cursor and appends the results, and
 * a request sequence number drops any response that a newer request has replaced.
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
import android.widget.ImageView;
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
 * Acts as its own pull-down refresh and load-more listener; initListenner registers it on
 * refreshLayout.
 */
public class HuazhuangshiFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Cursor sent as the first request argument: 0 asks for the first page, and onLoadmore sets it
     * to earlierTime to ask for the page after the last one loaded.
     */
    private long current = 0;
    /**
     * Selects how a successful response is applied: 0 replaces the adapter's list and 2 appends to
     * it; no other value is assigned here.
     */
    private int type = 0;
    /**
     * Incremented by each initData call; only the response to the latest call is applied.
     */
    private int mRequestSeq = 0;
    /**
     * Number of items requested per page.
     */
    private int mPageSize = 20;
    private ZuopinAdapter adapter;
    private ZuopinVerticalAdapter verticalAdapter;
    /**
     * Earliest timestamp of the last non-empty page, parsed by initTime; it starts at 0, so a
     * load-more before any page arrives sends the same cursor as a first-page request.
     */
    private long earlierTime;
    /**
     * Latest timestamp of the last non-empty page; it is stored by initTime but not read anywhere
     * in this class.
     */
    private long latestTime;
    @BindView(R.id.all_type)
    AutoLinearLayout allType;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.all)
    AutoLinearLayout all;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.style)
    AutoLinearLayout style;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.type)
    AutoLinearLayout typel;
    @BindView(R.id.orientation)
    ImageView orientation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Down arrow for a closed tab and up arrow for the tab whose popup is open.
     */
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    /**
     * Holds only the most recently created popup; each show*Popup call replaces it, and onDestroy
     * dismisses whichever one it holds.
     */
    private PopupWindow popupWindow;
    /**
     * Tab label colours; normalColor comes from the same resource as notSelectColor, so the
     * dismiss listeners and the root-click handlers both reset a tab to one colour.
     */
    private int normalColor;
    private int selctorColor;
    /**
     * Tab labels in a fixed order: 0 sort, 1 city, 2 style, 3 type. The same index picks the popup
     * in doPopupWindow and the label reset in each popup's root click handler.
     */
    private List<TextView> typeList;
    /**
     * Clickable tab containers, kept in the same order as typeList, so index i of this list
     * toggles label i of typeList.
     */
    private List<AutoLinearLayout> typeLists;
    /**
     * Sort key sent with each request: "" by default, or "VIEWS", "LIKES" or "TIMES" once a row in
     * the sort popup is picked.
     */
    private String sortType = "";
    /**
     * Index 0 to 3 of the sort row last chosen; showZonghePopup uses it to show only that row's
     * check mark.
     */
    private int sortIndex = 0;
    /**
     * Static single-city filter sent with every request; "" is the starting and reset value, and
     * the confirm button refuses to apply it.
     */
    public static String mCityName = "";
    private List<TextView> mCityTextviews = new ArrayList<>();
    /**
     * Static styling shared by the style and type popups; initView fills these values before any
     * popup can open.
     */
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    public static int selectColor;
    public static int notSelectColor;
    /**
     * Static list of selected style ids; a tap in the style popup toggles an id, and the whole
     * list is sent with each request.
     */
    public static List<String> mStyleId = new ArrayList<>();
    /**
     * Static list of selected type ids; the type popup maintains it the same way mStyleId is
     * maintained.
     */
    public static List<String> leixingId = new ArrayList<>();
    /**
     * Passed to every request but never assigned in this class, so they are always sent as 0.
     */
    private int sex = 0;
    private int waimo = 0;
    /**
     * false (the default) shows the grid; the orientation button flips it and swaps both the
     * layout manager and the adapter.
     */
    private boolean isVertical;

    @Override
    protected int getViewId() {
        return R.layout.fragment_mote;
    }

    /**
     * Loads the shared drawables and colours, builds the two parallel tab lists and creates both
     * adapters. initListenner dereferences all of these, so it needs this method to have run
     * first.
     */
    @Override
    protected void initView() {
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);
        typeList = new ArrayList<>();
        typeList.add(tvAll);
        typeList.add(tvCity);
        typeList.add(tvFengge);
        typeList.add(tvLeixing);
        typeLists = new ArrayList<>();
        typeLists.add(all);
        typeLists.add(city);
        typeLists.add(style);
        typeLists.add(typel);
        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);
        verticalAdapter = new ZuopinVerticalAdapter(getActivity());
        adapter = new ZuopinAdapter(getActivity());
        // Both adapters are created every time, but only the one matching isVertical is attached;
        // on first creation this is the grid adapter.
        if (isVertical) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(verticalAdapter);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Sends one page request with the current cursor, paging mode, sort and filters. In the
     * callback it replaces or appends the adapter data and records the page's time range. It also
     * stops the refresh and load-more indicators and closes the loading dialog.
     */
    @Override
    protected void initData() {
        DialogUtils.showDialog(getActivity(), "请稍后...");
        // Captures this request's number so the callback can tell whether a later initData call
        // has taken over.
        final int requestSeq = ++mRequestSeq;
        // Arguments in order: cursor, paging mode, page size, a fixed "DC" value, sort key, city,
        // style ids, type ids, and the two fixed zeros.
        mServicelient.souzuopin(current, type, mPageSize, "DC", sortType, mCityName, mStyleId, leixingId, sex, waimo, new ServiceClient.MyCallBack<SouzuopinBean>() {
            @Override
            public void onSuccess(SouzuopinBean souzuopinBean) {
                if (requestSeq != mRequestSeq) {
                    // A newer request has been sent; its response fills the list.
                } else if (souzuopinBean.code == 0) {
                    // The adapter targeted is whichever one isVertical names when the response
                    // arrives, not the one in use when the request was sent.
                    if (souzuopinBean.getData().getPageResult().getRes().size() != 0) {
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                            }else {
                                adapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                            }
                        } else if (type == 2) {
                            if (isVertical) {
                                verticalAdapter.addDataList(souzuopinBean.getData().getPageResult().getRes());
                            }else {
                                adapter.addDataList(souzuopinBean.getData().getPageResult().getRes());
                            }
                        }
                        // The time range is updated only for non-empty pages, so an empty
                        // load-more leaves earlierTime unchanged and the next load-more repeats
                        // the same cursor.
                        initTime(souzuopinBean.getData().getPageResult().getEarliest(), souzuopinBean.getData().getPageResult().getLatest());
                    } else {
                        // An empty first page still clears the list by setting it empty, while an
                        // empty appended page (type 2) changes nothing.
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                            }else {
                                adapter.setDataList(souzuopinBean.getData().getPageResult().getRes());
                            }
                        }
                    }
                } else {
                    ToastUtils.showTextToast(souzuopinBean.msg);
                }
                // The callback can run after the bound views are gone, which is why refreshLayout
                // is checked for null before use.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Runs for stale responses as well, so the dialog is closed by whichever response
                // comes back first.
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<SouzuopinBean> call, String msg) {
                // Failures show their message whatever their sequence number and then end both
                // indicators in the same way as onSuccess.
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }
        });
    }

    /**
     * Both values arrive as strings and are parsed as decimal longs; Long.parseLong throws
     * NumberFormatException on null or on any non-numeric text.
     */
    private void initTime(String minTime, String maxTime) {
        earlierTime = Long.parseLong(minTime);
        latestTime = Long.parseLong(maxTime);
    }

    /**
     * Wires the layout switch, the refresh and load-more callbacks, item clicks on both adapters,
     * and the four filter tabs.
     */
    @Override
    protected void initListenner() {
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each switch resets paging to a fresh first page and reloads, because the newly
                // attached adapter may hold stale or empty data.
                isVertical = !isVertical;
                if(isVertical){
                    type = 0;
                    current = 0;
                    orientation.setImageResource(R.drawable.cirnot);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(verticalAdapter);
                    initData();
                }else {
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
        // Both adapters open the same detail screen, passing the clicked item's id under the
        // "ZUOPINID" extra.
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", id);
                startActivity(intent);
            }
        });
        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", id);
                startActivity(intent);
            }
        });
        // One listener per tab; a click highlights the tapped tab with the up arrow, returns the
        // other three to normal, and opens the tapped tab's popup.
        for (int i = 0; i < typeList.size(); i++) {
            // Copied into a final local so the anonymous listener can read this iteration's index.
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
     * Maps a tab index to its popup; the indices follow the order of typeList, and any other index
     * opens nothing.
     */
    private void doPopupWindow(int position) {
        switch (position) {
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
     * Builds the type filter popup: a three-column grid of types with reset and confirm buttons,
     * and its handlers set up by initType.
     */
    private void showTypePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_type_momote, null, false);
        AutoUtils.auto(view);
        // The popup is focusable and as wide as the screen; a tap on its root view dismisses it
        // and returns tab 3 to its normal look.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(3).setTextColor(normalColor);
                typeList.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView resetView = (TextView) view.findViewById(R.id.reset);
        final RecyclerView typeRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        TypeAdapter adapter = new TypeAdapter(1);
        typeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        typeRecycler.setAdapter(adapter);
        // Every way of closing the popup ends here, returning the type tab to the unselected
        // colour and the down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });
        initType(adapter, typeRecycler, popupWindow, resetView, confirmView);
    }

    /**
     * Shows the popup below allType and binds the item, reset and confirm handlers. Reset calls
     * this method again, which shows the popup and binds the handlers once more before the popup
     * is dismissed.
     */
    private void initType(TypeAdapter typeAdapter, RecyclerView typeRecyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        popupWindow.showAsDropDown(allType);
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id, int position, TextView textView, String idNum, ImageView imageView) {
                // A tap toggles membership: an id already in leixingId is styled unselected and
                // removed, otherwise it is styled selected and added.
                if (checkSelectType(idNum)) {
                    textView.setBackground(styleNotSelDrawable);
                    textView.setTextColor(notSelectColor);
                    for (int j = 0; j < leixingId.size(); j++) {
                        if (leixingId.get(j).equals(idNum)) {
                            leixingId.remove(j);
                        }
                    }
                } else {
                    textView.setBackground(styleSelDrawable);
                    textView.setTextColor(selectColor);
                    leixingId.add(idNum);
                }
            }
        });

        // Reset swaps in a new empty list instead of clearing the old one, then reloads the first
        // page with no type filter.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leixingId = new ArrayList<>();
                initType(typeAdapter, typeRecyclerView, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();
            }
        });
        // Confirm needs at least one selected type; with none it only shows a toast and leaves the
        // popup open.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leixingId.size() == 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });
    }

    /**
     * Builds the style filter popup in the same way as the type popup, except that initStyle
     * fetches its options from the server.
     */
    private void showFenggePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fengge, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(2).setTextColor(normalColor);
                typeList.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView styleRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView resetView = (TextView) view.findViewById(R.id.reset);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });
        // The adapter starts empty; initStyle fills it when the style list arrives.
        StyleAdapter adapter = new StyleAdapter(1);
        styleRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        styleRecycler.setAdapter(adapter);
        initStyle(adapter, styleRecycler, popupWindow, resetView, confirmView);
    }

    /**
     * Asks the server for the style list, shows the popup at once and binds the handlers. The grid
     * fills whenever the response arrives, so it can appear empty at first; an error code or a
     * failure shows a toast and leaves it empty.
     */
    private void initStyle(StyleAdapter styleAdapter, RecyclerView styleRecyclerview, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        mServicelient.style(new ServiceClient.MyCallBack<StyleBean>() {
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
        // Toggles a style id in mStyleId with the same select and unselect styling as the type
        // popup.
        styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id, int position, TextView textView, String idNum, ImageView imageView) {
                if (checkSelect(idNum)) {
                    textView.setBackground(styleNotSelDrawable);
                    textView.setTextColor(notSelectColor);
                    for (int j = 0; j < mStyleId.size(); j++) {
                        if (mStyleId.get(j).equals(idNum)) {
                            mStyleId.remove(j);
                        }
                    }
                } else {
                    textView.setBackground(styleSelDrawable);
                    textView.setTextColor(selectColor);
                    mStyleId.add(idNum);
                }
            }
        });

        // Reset clears the styles, calls initStyle again, which repeats the server fetch, then
        // reloads the first page and dismisses the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStyleId = new ArrayList<>();
                initStyle(styleAdapter, styleRecyclerview, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();
            }
        });
        // Confirm needs at least one style; otherwise it shows a toast and keeps the popup open.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Linear scan returning true if any entry of mStyleId equals id; an empty list gives false.
     */
    private boolean checkSelect(String id) {
        boolean bl = false;
        for (int i = 0; i < mStyleId.size(); i++) {
            if (mStyleId.get(i).equals(id)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Same scan as checkSelect, run over leixingId.
     */
    private boolean checkSelectType(String id) {
        boolean bl = false;
        for (int i = 0; i < leixingId.size(); i++) {
            if (leixingId.get(i).equals(id)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Builds the city popup: a three-column city grid in which only one city can be chosen.
     */
    private void showCityPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Unlike the other three popups, this one is not set as outside-touchable.
        popupWindow.setOutsideTouchable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(1).setTextColor(normalColor);
                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        final RecyclerView cityRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView resetView = (TextView) view.findViewById(R.id.reset);
        CityAdapter adapter = new CityAdapter(1);
        cityRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecycler.setAdapter(adapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });

        initCity(adapter, cityRecycler, popupWindow, resetView, confirmView);
    }

    /**
     * Reattaches the layout manager and adapter, shows the popup and binds the handlers. Because
     * the adapter is set again, the recycler rebinds its rows each time this method runs.
     */
    private void initCity(CityAdapter cityAdapter, RecyclerView cityRecyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        cityRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecyclerView.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String cityName, int position, TextView textView) {
                // A city tap runs initCity again before recording the name, so the one stored
                // value replaces any earlier city.
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                mCityName = cityName;
                textView.setBackground(styleNotSelDrawable);
                textView.setTextColor(notSelectColor);
            }
        });
        // Reset clears the city, puts the default label back on the tab, reloads the first page
        // and closes the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCityName = "";
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                tvCity.setText("城市");
                refreshData();
                popupWindow.dismiss();
            }
        });

        // Confirm needs a chosen city; it writes the city name onto the tab before reloading.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Builds the sort popup with four rows, each setting the sort key, sortIndex and tab label,
     * then reloading the first page. For example, after the like row is picked, sortIndex is 2, so
     * the next time this popup opens only likeDui is visible.
     */
    private void showZonghePopup() {
        List<ImageView> list = new ArrayList<>();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_zonghe, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(0).setTextColor(normalColor);
                typeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        AutoRelativeLayout multipleLayout = (AutoRelativeLayout) view.findViewById(R.id.multiple);
        AutoRelativeLayout browseLayout = (AutoRelativeLayout) view.findViewById(R.id.browse);
        AutoRelativeLayout likeLayout = (AutoRelativeLayout) view.findViewById(R.id.like);
        AutoRelativeLayout orignalLayout = (AutoRelativeLayout) view.findViewById(R.id.orignal);
        ImageView mulDui = (ImageView) view.findViewById(R.id.mul_dui);
        ImageView browseDui = (ImageView) view.findViewById(R.id.browse_dui);
        ImageView likeDui = (ImageView) view.findViewById(R.id.like_dui);
        ImageView orignalDui = (ImageView) view.findViewById(R.id.orignal_dui);
        list.add(mulDui);
        list.add(browseDui);
        list.add(likeDui);
        list.add(orignalDui);
        // The four check marks follow row order 0 to 3, matching the sortIndex values set by the
        // row handlers below.
        for (int i = 0; i < list.size(); i++) {
            if (i == sortIndex) {
                list.get(i).setVisibility(View.VISIBLE);
            } else {
                list.get(i).setVisibility(View.GONE);
            }
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAll.setTextColor(notSelectColor);
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });
        // Every row dismisses the popup before reloading, so the dismiss listener resets the tab
        // colour while the tab text keeps the new label.
        multipleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "";
                popupWindow.dismiss();
                sortIndex = 0;
                tvAll.setText("综合");
                refreshData();
            }
        });
        browseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "VIEWS";
                popupWindow.dismiss();
                sortIndex = 1;
                tvAll.setText("浏览量");
                refreshData();
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "LIKES";
                popupWindow.dismiss();
                sortIndex = 2;
                tvAll.setText("点赞");
                refreshData();
            }
        });
        orignalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "TIMES";
                popupWindow.dismiss();
                sortIndex = 3;
                tvAll.setText("最新");
                refreshData();
            }
        });
        // Unlike the other popups, this one is shown only after all its handlers are bound.
        popupWindow.showAsDropDown(allType);
    }

    /**
     * Starts again from the first page with the current filters; the result replaces the list
     * instead of being appended.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }


    /**
     * Appends the page older than the last one loaded by sending earlierTime as the cursor with
     * mode 2.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        current = earlierTime;
        initData();
    }

    /**
     * A pull-down refresh works the same as refreshData: cursor 0 and replace mode.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();
    }

    /**
     * Resets the paging fields and dismisses any open popup. The static filters, city, style ids
     * and type ids, are left in place and remain set for the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        current = 0;
        type = 0;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Starts the page analytics record; onPause ends it with the same page name, so the two calls
     * must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HuazhuangshiFragment"); //统计页面
    }



    /**
     * Ends the analytics record that onResume started, using the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HuazhuangshiFragment");
    }
}
