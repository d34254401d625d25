/*
 * Shows a paged list fetched with the "FIND_VIDEO" query, either as a two-column grid or as a
 * single column, with pull-to-refresh and load-more, and four filter tabs that each open a
 * drop-down popup. Every popup edits filter state (sortType, mCityName, mStyleId, leixingId), and
 * then refreshData resets paging and calls initData, which sends all filters with the request.
 * Paging is kept in current and type: a refresh sends current 0 and replaces the list, and a
 * load-more sends the earliest value from the last page and appends. The filter lists, city name
 * and popup styling values are static, so they are shared by every instance and survive this
 * fragment being destroyed.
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
 * Fragment that lays out the list, handles refresh and load-more itself, and opens the filter
 * popups; initView must run before initListenner, because the listeners use the adapters and tab
 * lists built there.
 */
public class ShipinFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout ;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView ;
    @BindView(R.id.type)
    AutoLinearLayout typel ;
    @BindView(R.id.orientation)
    ImageView orientation ;
    @BindView(R.id.all)
    AutoLinearLayout all ;
    @BindView(R.id.city)
    AutoLinearLayout city ;
    @BindView(R.id.style)
    AutoLinearLayout style ;
    @BindView(R.id.all_type)
    AutoLinearLayout allType ;
    @BindView(R.id.tv_all)
    TextView tvAll ;
    @BindView(R.id.tv_city)
    TextView tvCity ;
    @BindView(R.id.tv_fengge)
    TextView tvFengge ;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing ;


    /**
     * Selected ids from the type popup; toggled by item clicks and sent with every request, and an
     * empty list means no filter is applied.
     */
    public static List<String> leixingId = new ArrayList<>() ;
    /**
     * Paging cursor sent as the first request argument: 0 for the first page, otherwise the
     * earliest value of the last page received.
     */
    private long current = 0 ;
    /**
     * Selects how a response is applied: 0 replaces the adapter list and 2 appends to it; no other
     * value is assigned in this class.
     */
    private int type = 0 ;
    /**
     * Incremented by each initData call; only the response to the latest call is applied.
     */
    private int mRequestSeq = 0;
    /**
     * Page size sent with each request.
     */
    private int mPageSize = 20;
    /**
     * Parsed from the response's earliest value and used as the cursor for the next load-more.
     */
    private long earlierTime ;
    private long latestTime ;
    /**
     * Sort key sent with requests: "" for the default order, or "VIEWS", "LIKES" or "TIMES", set
     * together with sortIndex in showZonghePopup.
     */
    private String sortType = "";
    private int sortIndex = 0 ;//0综合 1浏览 2点赞 3最新
    /**
     * City filter; the empty string means no city, and the confirm button refuses to apply it
     * while it is empty.
     */
    public static String mCityName = "" ;
    private List<TextView> mCityTextviews = new ArrayList<>() ;
    /**
     * Selected style ids from the style popup, kept like leixingId.
     */
    public static List<String> mStyleId = new ArrayList<>() ;
    /**
     * Sent with every request; nothing in this class assigns sex or waimo, so both stay 0.
     */
    private int sex = 0 ;
    private int waimo = 0 ;
    /**
     * Holds only the most recently created popup, because each show method replaces it; onDestroy
     * dismisses just that one.
     */
    private PopupWindow popupWindow ;
    /**
     * Tab labels, indexed in the same order as typeLists (sort, city, style, type); index i of one
     * list matches index i of the other.
     */
    private List<TextView> typeList ;
    private int normalColor ;
    private int selctorColor ;
    private Drawable bottomDrawable ;
    private Drawable upDrawable ;
    /**
     * Static so adapters and popups can share the selected and unselected chip styling; set in
     * initView.
     */
    public static Drawable styleSelDrawable ;
    public static Drawable styleNotSelDrawable ;
    public static int selectColor ;
    public static int notSelectColor ;
    /**
     * false shows the two-column grid with adapter; true shows one column with verticalAdapter.
     */
    private boolean isVertical = false ;
    private ZuopinVerticalAdapter verticalAdapter ;
    private ZuopinAdapter adapter ;
    /**
     * Clickable tab containers, whose index picks the popup in doPopupWindow.
     */
    private List<AutoLinearLayout> typeLists ;
    @Override
    protected int getViewId() {
        return R.layout.fragment_mote ;
    }

    /**
     * Paired with onPause so analytics records the time this page is visible between onPageStart
     * and onPageEnd.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShipinFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShipinFragment");
    }

    /**
     * Loads the shared drawables and colors, fills the two parallel tab lists, creates both
     * adapters once and attaches the one that matches isVertical; the grid is used at first,
     * because isVertical starts false.
     */
    @Override
    protected void initView() {
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable) ;
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg) ;
        selectColor = getResources().getColor(R.color.city_select_color) ;
        notSelectColor = getResources().getColor(R.color.title_color) ;

        typeList = new ArrayList<>() ;
        typeList.add(tvAll) ;
        typeList.add(tvCity) ;
        typeList.add(tvFengge) ;
        typeList.add(tvLeixing) ;
        typeLists = new ArrayList<>() ;
        typeLists.add(all) ;
        typeLists.add(city) ;
        typeLists.add(style) ;
        typeLists.add(typel) ;
        bottomDrawable = getResources().getDrawable(R.drawable.bottom) ;
        upDrawable = getResources().getDrawable(R.drawable.up) ;
        normalColor = getResources().getColor(R.color.title_color) ;
        selctorColor = getResources().getColor(R.color.sociate_nav_color) ;
        verticalAdapter = new ZuopinVerticalAdapter(getActivity())  ;
        adapter = new ZuopinAdapter(getActivity()) ;
        if(isVertical){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            recyclerView.setAdapter(verticalAdapter);
        }else {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows a wait dialog and requests one page using every filter and paging field; the callback
     * applies the result depending on type and then ends the refresh or load-more animation.
     */
    @Override
    protected void initData() {
        DialogUtils.showDialog(getActivity(),"请稍后...");
        // Captured by the callback so that a response can tell whether a newer request was sent
        // after it.
        final int requestSeq = ++mRequestSeq;
        mServicelient.souzuopin(current, type, mPageSize, "FIND_VIDEO", sortType, mCityName, mStyleId, leixingId, sex, waimo, new ServiceClient.MyCallBack<SouzuopinBean>() {
            @Override
            public void onSuccess(SouzuopinBean info) {
                if (requestSeq != mRequestSeq) {
                    // A newer request has been sent; its response fills the list.
                } else if(info.code == 0){
                    // A non-empty page is applied to the adapter that is currently showing, chosen
                    // by isVertical.
                    if(info.getData().getPageResult().getRes().size()!=0){
                        // type 0 (first page) replaces the list, and type 2 (load-more) appends to
                        // it.
                        if(type == 0){
                            if(isVertical){
                                verticalAdapter.setDataList(info.getData().getPageResult().getRes());
                            }else {
                                adapter.setDataList(info.getData().getPageResult().getRes());
                            }
                        }else if(type == 2){
                            if(isVertical){
                                verticalAdapter.addDataList(info.getData().getPageResult().getRes());
                            }else {
                                adapter.addDataList(info.getData().getPageResult().getRes());
                            }
                        }
                        // Stores the page bounds for the next load-more, so a page reporting
                        // earliest "1000" makes onLoadmore send current = 1000.
                        initTime(info.getData().getPageResult().getEarliest(),info.getData().getPageResult().getLatest()) ;
                    }else {
                        // An empty first page clears the list; an empty load-more page leaves the
                        // list and the cursor as they are.
                        if(type == 0) {
                            if(isVertical){
                                verticalAdapter.setDataList(info.getData().getPageResult().getRes());
                            }else {
                                adapter.setDataList(info.getData().getPageResult().getRes());
                            }
                        }
                    }
                }else {
                    // A non-zero code shows the server's message and leaves the list untouched.
                    ToastUtils.showTextToast(info.msg);
                }
                // Runs for every response, stale ones included, so the refresh or load-more
                // indicator always stops.
                if(refreshLayout!= null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();

            }

            @Override
            public void onFailure(Call<SouzuopinBean> call, String e) {
                // A failure shows the error text whatever the request's sequence number was, and
                // still stops the indicators and closes the dialog.
                ToastUtils.showTextToast(e);
                if(refreshLayout!= null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }
        });
    }

    /**
     * Both values arrive as strings; Long.parseLong throws NumberFormatException if either is not
     * a decimal long.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest) ;
        latestTime = Long.parseLong(latest) ;
    }


    /**
     * Wires the layout toggle, refresh and load-more, item navigation and the four filter tabs.
     */
    @Override
    protected void initListenner() {
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two adapters keep separate lists, so after swapping the layout manager and
                // adapter the first page is fetched again from cursor 0 into the adapter now
                // showing.
                isVertical = !isVertical;
                if(isVertical){
                    type = 0 ;
                    current = 0 ;
                    orientation.setImageResource(R.drawable.cirnot);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),GridLayoutManager.VERTICAL,false));
                    recyclerView.setAdapter(verticalAdapter);
                    initData();
                }else {
                    type = 0 ;
                    current = 0 ;
                    orientation.setImageResource(R.drawable.cir);
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    initData();
                }
            }
        });
        // This fragment handles refresh and load-more itself through onRefresh and onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Both adapters open the same detail screen, passing the clicked id as the "ZUOPINID"
        // extra.
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID",id) ;
                startActivity(intent);
            }
        });
        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID",id) ;
                startActivity(intent);
            }
        });
        // typeList and typeLists both hold four entries, so the index also names the same tab in
        // typeLists.
        for(int i=0;i<typeList.size();i++){
            final int finalI = i;
            typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(int i=0;i<typeList.size();i++){
                        // Highlights only the tapped tab with the up arrow and opens its popup;
                        // every other tab is reset to the normal color and down arrow.
                        if(i == finalI){
                            typeList.get(i).setTextColor(selctorColor);
                            typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null,null,upDrawable,null);
                            //显示
                            doPopupWindow(i) ;
                        }else {
                            typeList.get(i).setTextColor(normalColor);
                            typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null,null,bottomDrawable,null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps a tab index to its popup: 0 sort, 1 city, 2 style, 3 type; any other index does
     * nothing.
     */
    private void doPopupWindow(int i) {
        switch (i){
            case 0 ://综合
                showZonghePopup();
                break;
            case 1 ://地域
                showCityPopup() ;
                break;
            case 2 ://风格
                showFenggePopup() ;
                break;
            case 3 ://类型
                showTypePopup() ;
                break;
        }
    }

    /**
     * Builds a new type popup each time it is opened, fills a three-column grid and hands the
     * parts to initType, which shows it and wires selection.
     */
    private void showTypePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_type_momote, null, false);
        AutoUtils.auto(view);
        // A focusable popup takes touches, and outside touches dismiss it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setOutsideTouchable(true);
        // Tapping the popup's root view closes it and puts the type tab back to normal styling.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(3).setTextColor(normalColor);
                typeList.get(3).setCompoundDrawablesWithIntrinsicBounds(null,null,bottomDrawable,null);
            }
        });
        TextView confirm = view.findViewById(R.id.confirm);
        TextView reset = view.findViewById(R.id.reset);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView) ;
        TypeAdapter typeAdapter = new TypeAdapter(3) ;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setAdapter(typeAdapter);
        //关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Whatever closes the popup, the type tab goes back to the unselected color and down
            // arrow.
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.bottom),null);
            }
        });
        initType(typeAdapter, recyclerView, popupWindow, reset, confirm);
    }


    /**
     * Shows the popup under allType and wires the item toggle, reset and confirm; reset calls this
     * method again on the same views.
     */
    private void initType(TypeAdapter typeAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView reset, TextView confirm) {
        popupWindow.showAsDropDown(allType);
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String s, int pos, TextView textView, String id, ImageView dui) {
                // checkSelectType decides the direction: an id already in leixingId is removed and
                // shown unselected, otherwise it is added and shown with the check mark.
                if(checkSelectType(id)){
                    textView.setBackground(styleNotSelDrawable);
                    textView.setTextColor(notSelectColor);
                    dui.setVisibility(View.GONE);
                    for(int i=0;i<leixingId.size();i++){
                        if(leixingId.get(i).equals(id)){
                            leixingId.remove(i) ;
                        }
                    }
                }else {
                    textView.setBackground(styleSelDrawable);
                    textView.setTextColor(selectColor);
                    dui.setVisibility(View.VISIBLE);
                    leixingId.add(id) ;
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空
                leixingId = new ArrayList<>() ;
                // Reset swaps leixingId for a new empty list, re-runs initType, reloads the first
                // page without type filters and closes the popup.
                initType(typeAdapter, recyclerView, popupWindow, reset, confirm);
                refreshData();
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one selected type; if none is selected it only shows a
                // toast and keeps the popup open.
                if(leixingId.size() == 0){
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                }else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });
    }

    /**
     * Style popup, built the same way as the type popup; initStyle loads its choices from the
     * server.
     */
    private void showFenggePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fengge, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(2).setTextColor(normalColor);
                typeList.get(2).setCompoundDrawablesWithIntrinsicBounds(null,null,bottomDrawable,null);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView) ;
        TextView confirm = view.findViewById(R.id.confirm) ;
        TextView reset = view.findViewById(R.id.reset) ;
        //关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.bottom),null);
            }
        });
        StyleAdapter styleAdapter = new StyleAdapter(3) ;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(styleAdapter);
        // Loading and wiring are done in initStyle so the reset button can call it again to
        // refetch the choices.
        initStyle(styleAdapter, recyclerView, popupWindow, reset, confirm);
    }

    private void initStyle(StyleAdapter styleAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView reset, TextView confirm) {
        // Asynchronous request: the adapter is filled when the response arrives, after the popup
        // is already shown, and a failure leaves the grid empty with a toast.
        mServicelient.style(new ServiceClient.MyCallBack<StyleBean>() {
            @Override
            public void onSuccess(StyleBean info) {
                if(info.code == 0){
                    styleAdapter.setDataList(info.getData().getStyles());
                }else {
                    ToastUtils.showTextToast(info.msg);
                }
            }

            @Override
            public void onFailure(Call<StyleBean> call, String e) {
                ToastUtils.showTextToast(e);
            }
        });
        popupWindow.showAsDropDown(allType);
        styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String s, int pos, TextView textView, String styleId, ImageView dui) {
                // Toggles styleId in mStyleId and flips the chip styling; no check mark view is
                // changed here, unlike the type popup.
                if(checkSelect(styleId)){
                    textView.setBackground(styleNotSelDrawable);
                    textView.setTextColor(notSelectColor);
                    for(int i=0;i<mStyleId.size();i++){
                        if(mStyleId.get(i).equals(styleId)){
                            mStyleId.remove(i) ;
                        }
                    }
                }else {
                    textView.setBackground(styleSelDrawable);
                    textView.setTextColor(selectColor);
                    mStyleId.add(styleId) ;
                }
            }
        });
        // Clears the style filter, refetches the choices, reloads the first page and closes the
        // popup.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空
                mStyleId = new ArrayList<>() ;
                initStyle(styleAdapter, recyclerView, popupWindow, reset, confirm);
                refreshData();
                popupWindow.dismiss();
            }
        });
        // Like the type popup, confirm refuses an empty selection.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mStyleId.size() == 0){
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                }else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });
    }

    /**
     * Linear scan that returns true if any entry equals styleId; an empty list gives false.
     */
    private boolean checkSelect(String styleId) {
        boolean select = false ;
        for(int i=0;i<mStyleId.size();i++){
            if(mStyleId.get(i).equals(styleId)){
                select = true ;
            }
        }
        return select ;
    }

    /**
     * Same scan over leixingId.
     */
    private boolean checkSelectType(String id) {
        boolean select = false ;
        for(int i=0;i<leixingId.size();i++){
            if(leixingId.get(i).equals(id)){
                select = true ;
            }
        }
        return select;
    }


    /**
     * City popup; unlike the others, outside touches are not set to dismiss it, so it closes from
     * its root view, confirm or reset.
     */
    private void showCityPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setOutsideTouchable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(1).setTextColor(normalColor);
                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null,null,bottomDrawable,null);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView) ;
        TextView confirm = view.findViewById(R.id.confirm) ;
        TextView reset = view.findViewById(R.id.reset) ;
        // initCity sets the same three-column grid and adapter again, so the setup here is
        // repeated there.
        CityAdapter cityAdapter = new CityAdapter(3) ;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setAdapter(cityAdapter);
        //关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.bottom),null);
            }
        });
        initCity(cityAdapter, recyclerView, popupWindow, reset, confirm);
    }

    /**
     * Reattaches the layout manager and adapter, shows the popup under allType and wires item,
     * reset and confirm clicks; item clicks and reset call it again.
     */
    private void initCity(CityAdapter cityAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView reset, TextView confirm) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String s, int pos, TextView textView) {
                // Reattaching rebinds the rows before the tapped name is stored; the tapped view
                // then gets the unselected styling.
                initCity(cityAdapter, recyclerView, popupWindow, reset, confirm);
                // Only one city is kept: each tap overwrites mCityName with the tapped name.
                mCityName = s ;
                textView.setBackground(styleNotSelDrawable);
                textView.setTextColor(notSelectColor);
            }
        });
        // Reset clears the city, sets the tab label back to "城市", reloads without a city filter
        // and closes the popup.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空
                mCityName = "" ;
                initCity(cityAdapter, recyclerView, popupWindow, reset, confirm) ;
                tvCity.setText("城市");
                refreshData() ;
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty mCityName means nothing was picked, so only a toast is shown; otherwise
                // the tab shows the city name and the list reloads.
                if(mCityName.equals("")){
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                }else {
                    tvCity.setText(mCityName);
                    refreshData() ;
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Sort popup: four rows, each setting sortType and sortIndex, renaming the tab and reloading
     * the first page.
     */
    private void showZonghePopup() {
        // Check marks, in the same order as sortIndex values 0 to 3.
        List<ImageView> imageViews = new ArrayList<>() ;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_zonghe, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(0).setTextColor(normalColor);
                typeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null,null,bottomDrawable,null);
            }
        });
        AutoRelativeLayout mZhon = (AutoRelativeLayout) view.findViewById(R.id.multiple) ;
        AutoRelativeLayout mBrowse = view.findViewById(R.id.browse) ;
        AutoRelativeLayout mLike = view.findViewById(R.id.like) ;
        AutoRelativeLayout orignal = view.findViewById(R.id.orignal) ;

        ImageView zonghedui = view.findViewById(R.id.mul_dui) ;
        ImageView browsedui = view.findViewById(R.id.browse_dui) ;
        ImageView likedui = view.findViewById(R.id.like_dui) ;
        ImageView oridui = view.findViewById(R.id.orignal_dui) ;
        imageViews.add(zonghedui) ;
        imageViews.add(browsedui) ;
        imageViews.add(likedui) ;
        imageViews.add(oridui) ;
        //根据sortIndex来判断显示哪个对勾
        for(int i=0;i<imageViews.size();i++){
            // Only the check mark at sortIndex is visible; for example, after tapping mLike
            // sortIndex is 2, so likedui is shown the next time this popup opens.
            if(i == sortIndex){
                imageViews.get(i).setVisibility(View.VISIBLE);
            }else {
                imageViews.get(i).setVisibility(View.GONE);
            }
        }
        //关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Any dismissal puts the sort tab back to the unselected color and down arrow, even
            // though its label may have changed.
            @Override
            public void onDismiss() {
                tvAll.setTextColor(notSelectColor);
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.bottom),null);
            }
        });
        mZhon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty sortType asks for the default order; the other rows send "VIEWS",
                // "LIKES" or "TIMES".
                sortType = "";
                popupWindow.dismiss() ;
                //0综合 1浏览 2点赞 3最新
                sortIndex = 0 ;
                tvAll.setText("综合");
                refreshData() ;
            }
        });
        mBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "VIEWS";
                popupWindow.dismiss() ;
                //0综合 1浏览 2点赞 3最新
                sortIndex = 1 ;
                tvAll.setText("浏览量");
                refreshData() ;
            }
        });
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "LIKES";
                popupWindow.dismiss() ;
                //0综合 1浏览 2点赞 3最新
                sortIndex = 2 ;
                tvAll.setText("点赞");
                refreshData() ;
            }
        });
        orignal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "TIMES";
                popupWindow.dismiss() ;
                //0综合 1浏览 2点赞 3最新
                sortIndex = 3 ;
                tvAll.setText("最新");
                refreshData() ;
            }
        });
        // Shown only after all rows are wired, below the allType bar like the other popups.
        popupWindow.showAsDropDown(allType);
    }

    /**
     * Shared by all filter actions: back to the first page with replace mode, then a new request.
     */
    private void refreshData() {
        type = 0 ;
        current = 0 ;
        initData() ;
    }

    /**
     * Appends the next page, using the earliest value of the last page received as the cursor.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type = 2 ;
        current = earlierTime ;
        initData() ;
    }

    /**
     * Same reset as refreshData, triggered by pull-to-refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        type = 0 ;
        current = 0 ;
        initData() ;
    }


    /**
     * Resets paging and closes the popup that is still referenced; the static filter fields are
     * not touched here, so they keep their values for the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        current = 0 ;
        type = 0 ;
        if(popupWindow!= null){
            popupWindow.dismiss();
        }
    }
}
