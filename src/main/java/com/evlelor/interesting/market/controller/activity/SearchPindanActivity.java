/*
 * Shows a two-column list of pindan entries, fetched page by page, and lets the user narrow it by
 * city, time and project type through three drop-down filter tabs. Each filter popup writes its
 * choice into fields (mConfirmedCity, mTime, moment, mXiangmu) and calls refreshData. refreshData
 * resets the paging cursor and re-runs initData, and pull-to-refresh does the same. Load-more
 * instead sends the earliest timestamp of the last non-empty page as the cursor. initData passes
 * all these fields to findPindan and either replaces or appends the adapter's list depending on
 * the request mode. A tab click turns its highlight on, and that popup's dismiss listener turns it
 * off.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.CityNewAdapter;
import com.evlelor.interesting.market.controller.adapter.PindanAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CityPinDanBean;
import com.evlelor.interesting.market.model.bean.FindPindanBean;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * Implements both refresh-layout listeners so the SmartRefreshLayout, once wired in initListener,
 * calls back into onRefresh and onLoadmore here.
 */
public class SearchPindanActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.line_three)
    View lineThree;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.all_type)
    AutoRelativeLayout allType;


    @BindView(R.id.bootomline)
    View bootomline;
    @BindView(R.id.one)
    AutoRelativeLayout one;
    @BindView(R.id.two)
    AutoRelativeLayout two;
    @BindView(R.id.three)
    AutoRelativeLayout three;

    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.conditions)
    AutoLinearLayout conditions;
    @BindView(R.id.time)
    AutoLinearLayout time;
    @BindView(R.id.xiangmu)
    AutoLinearLayout xiangmu;


    /**
     * Arrow icons for a collapsed tab (bottom) and an open tab (up); loaded in initView, so they
     * are null until it runs.
     */
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    private int normalColor;
    /**
     * Public static colors and drawables so other classes can read them; they hold values only
     * after some instance has run initView, and each new screen overwrites them.
     */
    public static int selctorColor;
    public static Drawable styleNotSelDrawable;

    public static int notSelectColor;
    public static int selectColor;
    public static Drawable styleSelDrawable;
    /**
     * Static, so that the city adapter reads the choice; a new screen clears it and the city in
     * initView, so it starts with no city filter.
     */
    public static String mProvince = "";

    /**
     * Grid adapter for the result list; refresh responses replace its data and load-more responses
     * append to it.
     */
    private PindanAdapter adapter;
    /**
     * Tab background containers, indexed 0 city, 1 time, 2 project; the click handlers and dismiss
     * listeners rely on this order, set in initView.
     */
    private List<AutoRelativeLayout> lineRects = new ArrayList<>();
    /**
     * Tab indicator lines, in the same index order as lineRects.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * The most recently created popup; each show method replaces it, and the click handlers inside
     * a popup dismiss whatever this field refers to when they run.
     */
    private PopupWindow popupWindow;
    // 0 = refresh, 2 = load more
    private int type = 0;
    /**
     * Paging cursor sent as the first argument to findPindan: 0 for a fresh load, otherwise
     * earlierTime from the last non-empty page.
     */
    private long current = 0;
    /**
     * Number of entries requested per call.
     */
    private int mPageSize = 12;
    /**
     * Time filter sent to the server; the time popup sets it to empty, ONE_WEEK, TWO_WEEK or
     * EXACT.
     */
    private String mTime = "";
    /**
     * Project filter sent to the server; the project popup sets it to empty, MODEL or PHOTO.
     */
    private String mXiangmu = "";
    /**
     * Earliest and latest timestamps of the last non-empty page, parsed in initTime; earlierTime
     * becomes the load-more cursor.
     */
    private long earlierTime;
    private long latestTime;
    /**
     * City tapped in the popup list but not yet confirmed; only the confirm button copies it into
     * mConfirmedCity, which is the value requests actually send.
     */
    public static String mCityName = "";
    private String mConfirmedCity = "";
    /**
     * Row indexes of the current project and time choices, used to mark the selected row when a
     * popup is rebuilt: sortIndex 0 to 2, timeIndex 0 to 3.
     */
    private int sortIndex = 0;
    private int timeIndex = 0;
    /**
     * mdate keeps the confirmed exact date so the time popup can show it again; moment is the date
     * string sent with requests.
     */
    private String mdate = "";
    private String moment = "";

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_searchpindan;
    }

    @Override
    protected void initView() {
        // The statics outlive any single screen, so they are cleared here; otherwise a new screen
        // would inherit the previous screen's tentative city.
        mProvince = "";
        mCityName = "";
        lineRects.add(one);
        lineRects.add(two);
        lineRects.add(three);
        viewList.add(lineOne);
        viewList.add(lineTwo);
        viewList.add(lineThree);
        // Starts with every tab unhighlighted and every indicator line hidden.
        for (int i = 0; i < lineRects.size(); i++) {
            lineRects.get(i).setBackgroundDrawable(null);
            viewList.get(i).setVisibility(View.GONE);
        }

        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);

        // Keeps up to 100 off-screen item views cached instead of rebinding them while scrolling.
        recyclerView.setItemViewCacheSize(100);
        adapter = new PindanAdapter(mContext);
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void initData() {
        // Copies the mode at request time into a final local, so a refresh or load-more that
        // changes type before this response arrives does not change how the response is applied.
        final int requestType = type;
        mServiceClient.findPindan(current, type, mPageSize, mConfirmedCity, mXiangmu, mTime, moment, new ServiceClient.MyCallBack<FindPindanBean>() {
            @Override
            public void onSuccess(FindPindanBean bean) {
                if (bean.code == 0) {
                    // A non-empty page replaces the list on refresh and is appended on load-more,
                    // and its time range becomes the new cursor.
                    if (bean.getData().getPageResult().getRes().size() != 0) {
                        if (requestType == 0) {
                            adapter.setDataList(bean.getData().getPageResult().getRes());
                        } else if (requestType == 2) {
                            adapter.addDataList(bean.getData().getPageResult().getRes());
                        }
                        initTime(bean.getData().getPageResult().getEarliest(), bean.getData().getPageResult().getLatest());

                    } else {
                        // An empty page clears the list only on refresh; an empty load-more leaves
                        // the list and the cursor unchanged.
                        if (requestType == 0) {
                            adapter.setDataList(bean.getData().getPageResult().getRes());
                        }
                    }
                } else {
                    // A non-zero code shows the server message and leaves the list as it was.
                    ToastUtils.showTextToast(bean.msg);
                }
                // Both finish calls run on every success or failure outcome, so whichever
                // indicator is spinning, refresh or load-more, stops.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<FindPindanBean> call, String message) {
                ToastUtils.showTextToast(message);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Long.parseLong throws NumberFormatException if either string is null or not a plain integer,
     * and that exception would escape the success callback. Example: earliest "1500" makes the
     * next load-more send current 1500.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        adapter.setOnItemClickListener(new PindanAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String pindanId) {
                Intent intent = new Intent(mContext, PindanDetailActivity.class);
                intent.putExtra("PINDANID", pindanId);
                startActivity(intent);
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCity.setTextColor(selctorColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                viewList.get(0).setVisibility(View.VISIBLE);
                lineRects.get(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tiaojian));
                bootomline.setVisibility(View.VISIBLE);
                city.setBackgroundDrawable(null);
                viewList.get(0).setVisibility(View.VISIBLE);
                showCityPopup();
            }
        });

        xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewList.get(2).setVisibility(View.VISIBLE);
                tvXiangmu.setTextColor(selctorColor);
                tvXiangmu.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                lineRects.get(2).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tiaojian));
                bootomline.setVisibility(View.VISIBLE);
                xiangmu.setBackgroundDrawable(null);
                viewList.get(2).setVisibility(View.VISIBLE);
                showXiangmuPopup();
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewList.get(1).setVisibility(View.VISIBLE);
                tvTime.setTextColor(selctorColor);
                tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                lineRects.get(1).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tiaojian));
                bootomline.setVisibility(View.VISIBLE);
                time.setBackgroundDrawable(null);
                viewList.get(1).setVisibility(View.VISIBLE);
                showTimePopup();
            }
        });
    }

    /**
     * Builds a new time popup on every open, shows it under the tab row, then wires four choices.
     * These are all, one week, two weeks and an exact date, indexed 0 to 3 to match timeIndex.
     * Every choice except opening the date picker dismisses the popup and reloads from the first
     * page.
     */
    private void showTimePopup() {
        List<ImageView> imageViews = new ArrayList<>();
        List<TextView> textViews = new ArrayList<>();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_time, null, false);
        AutoUtils.auto(view);
        // Focusable, so touches outside it and the back key dismiss it and run the dismiss
        // listener below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTime.setTextColor(notSelectColor);
                tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                lineRects.get(1).setBackgroundDrawable(null);
                viewList.get(1).setVisibility(View.GONE);
                bootomline.setVisibility(View.GONE);
                viewList.get(1).setVisibility(View.GONE);
            }
        });

        // A tap on the popup's root view, outside any option row, closes it and restores the tab's
        // normal color and down arrow.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvTime.setTextColor(normalColor);
                tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        popupWindow.showAsDropDown(allType);
        ImageView oneImage = (ImageView) view.findViewById(R.id.one);
        ImageView twoImage = (ImageView) view.findViewById(R.id.two);
        ImageView threeImage = (ImageView) view.findViewById(R.id.three);
        ImageView fourImage = (ImageView) view.findViewById(R.id.four);
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        TextView tv_three = (TextView) view.findViewById(R.id.tv_three);
        TextView tv_four = (TextView) view.findViewById(R.id.tv_four);
        textViews.add(tv_one);
        textViews.add(tv_two);
        textViews.add(tv_three);
        textViews.add(tv_four);
        imageViews.add(oneImage);
        imageViews.add(twoImage);
        imageViews.add(threeImage);
        imageViews.add(fourImage);
        // Marks only the row at timeIndex with its check image and accent color; for example,
        // timeIndex 2 marks the third row.
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == timeIndex) {
                imageViews.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textViews.get(i).setTextColor(getResources().getColor(R.color.title_color));
                imageViews.get(i).setVisibility(View.GONE);
            }
        }

        // If an exact date was confirmed earlier, the new popup shows that date in the date field,
        // styled as selected.
        if (!mdate.equals("")) {
            ((TextView) view.findViewById(R.id.tv_time)).setTextColor(selectColor);
            ((TextView) view.findViewById(R.id.tv_time)).setText(mdate);
            ((TextView) view.findViewById(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
            view.findViewById(R.id.opentime).setBackground(getResources().getDrawable(R.drawable.shape_time1));
        }
        // The id names in this layout are shared with the project layout; here they refer to the
        // time options.
        view.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only mTime; the moment left from an earlier exact choice is still passed
                // to the request.
                mTime = "";
                popupWindow.dismiss();
                timeIndex = 0;
                tvTime.setText("时间");
                refreshData();
            }
        });

        view.findViewById(R.id.mote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTime = "ONE_WEEK";
                popupWindow.dismiss();
                timeIndex = 1;
                tvTime.setText("一周内");
                refreshData();
            }
        });

        view.findViewById(R.id.sheying).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTime = "TWO_WEEK";
                popupWindow.dismiss();
                timeIndex = 2;
                tvTime.setText("二周内");
                refreshData();
            }
        });


        view.findViewById(R.id.trueTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Accepts the exact-date option only when the date label no longer holds the
                // placeholder text compared here; otherwise it shows a toast and keeps the popup
                // open.
                if (!((TextView) view.findViewById(R.id.tv_time)).getText().toString().trim().equals("开始时间")) {
                    mTime = "EXACT";
                    popupWindow.dismiss();
                    timeIndex = 3;
                    tvTime.setText("指定时间");
                    // Both fields take the same label text: moment for the request, mdate so a
                    // later popup can show the date again.
                    moment = ((TextView) view.findViewById(R.id.tv_time)).getText().toString().trim();
                    mdate = ((TextView) view.findViewById(R.id.tv_time)).getText().toString().trim();
                    refreshData();
                } else {
                    ToastUtils.showTextToast("请选择时间");
                }

            }
        });

        view.findViewById(R.id.opentime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Opens the day picker, which is given the popup's date label as its target view.
                DataUtil.showDateJustDayPickerDialog(SearchPindanActivity.this, 0, (TextView) view.findViewById(R.id.tv_time), Calendar.getInstance());
                // When the label already holds a date rather than the placeholder, that date is
                // stored as moment and the field is styled as chosen.
                if (!((TextView) view.findViewById(R.id.tv_time)).getText().toString().trim().equals("开始时间")) {
                    moment = ((TextView) view.findViewById(R.id.tv_time)).getText().toString().trim();
                    ((TextView) view.findViewById(R.id.tv_time)).setTextColor(selectColor);
                    ((TextView) view.findViewById(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                    view.findViewById(R.id.opentime).setBackground(getResources().getDrawable(R.drawable.shape_time1));
                }
            }
        });

    }

    /**
     * Same pattern as the time popup with three choices: all, MODEL and PHOTO, indexed 0 to 2 to
     * match sortIndex. Each choice updates the tab text and reloads from the first page.
     */
    private void showXiangmuPopup() {
        List<ImageView> imageViews = new ArrayList<>();
        List<TextView> textViews = new ArrayList<>();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_xiangmu, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvXiangmu.setTextColor(normalColor);
                tvXiangmu.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        AutoRelativeLayout all = (AutoRelativeLayout) view.findViewById(R.id.all);
        AutoRelativeLayout motexiangmu = (AutoRelativeLayout) view.findViewById(R.id.mote);
        AutoRelativeLayout sheyingxiangmu = (AutoRelativeLayout) view.findViewById(R.id.sheying);
        TextView one = (TextView) view.findViewById(R.id.tv_one);
        TextView two = (TextView) view.findViewById(R.id.tv_two);
        TextView three = (TextView) view.findViewById(R.id.tv_three);

        ImageView oneImage = (ImageView) view.findViewById(R.id.one);
        ImageView twoImage = (ImageView) view.findViewById(R.id.two);
        ImageView threeImage = (ImageView) view.findViewById(R.id.three);
        imageViews.add(oneImage);
        imageViews.add(twoImage);
        imageViews.add(threeImage);
        textViews.add(one);
        textViews.add(two);
        textViews.add(three);
        // Marks only the row at sortIndex; for example, sortIndex 0 marks the all row.
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == sortIndex) {
                imageViews.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textViews.get(i).setTextColor(getResources().getColor(R.color.title_color));
                imageViews.get(i).setVisibility(View.GONE);
            }
        }

        // Runs on every dismissal, whether from a choice, a tap on the root view or a touch
        // outside, and resets the tab to its unselected look.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvXiangmu.setTextColor(notSelectColor);
                tvXiangmu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                lineRects.get(2).setBackgroundDrawable(null);
                viewList.get(2).setVisibility(View.GONE);
                bootomline.setVisibility(View.GONE);
                viewList.get(2).setVisibility(View.GONE);
            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                mXiangmu = "";
                popupWindow.dismiss();
                sortIndex = 0;
                tvXiangmu.setText("拼单项目");
                refreshData();
            }
        });

        motexiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                mXiangmu = "MODEL";
                popupWindow.dismiss();
                sortIndex = 1;
                tvXiangmu.setText("拼模特");
                refreshData();
            }
        });

        sheyingxiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                mXiangmu = "PHOTO";
                popupWindow.dismiss();
                sortIndex = 2;
                tvXiangmu.setText("拼摄影");
                refreshData();
            }
        });
        popupWindow.showAsDropDown(allType);
    }

    /**
     * Builds the city popup with a three-column city grid and confirm and reset buttons, then
     * hands them to initCity to load cities and wire the buttons. The popup is not
     * outside-touchable, unlike the other two.
     */
    private void showCityPopup() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvCity.setTextColor(normalColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView reset = (TextView) view.findViewById(R.id.reset);
        // The constructor argument is passed as given; its meaning lies in CityNewAdapter.
        CityNewAdapter adapter = new CityNewAdapter(9);
        GridLayoutManager manger = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manger);
        recyclerView.setAdapter(adapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                bootomline.setVisibility(View.GONE);
                lineRects.get(0).setBackgroundDrawable(null);
                viewList.get(0).setVisibility(View.GONE);
            }
        });
        // initCity also calls showAsDropDown on the same popup.
        initCity(adapter, recyclerView, popupWindow, reset, confirm);
        popupWindow.showAsDropDown(allType);
    }

    /**
     * Loads the city list into the adapter and wires item selection, reset and confirm. Parameters
     * are captured by the listeners, so reset can call this again with the same objects to reload
     * the list.
     */
    private void initCity(CityNewAdapter adapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView reset, TextView confirm) {
        GridLayoutManager manger = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manger);
        recyclerView.setAdapter(adapter);
        mServiceClient.cityPinDan(new ServiceClient.MyCallBack<CityPinDanBean>() {
            @Override
            public void onSuccess(CityPinDanBean bean) {
                // A non-zero code shows the server message and leaves the grid as it was; a
                // failure shows the failure message.
                if (bean.code == 0) {
                    adapter.setDataList(bean.getList());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<CityPinDanBean> call, String message) {
                ToastUtils.showTextToast(message);
            }
        });
        popupWindow.showAsDropDown(allType);
        adapter.setOnItemClickListener(new CityNewAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id, String cityName, int pos, TextView textView) {
                // Only records the tentative choice and redraws the grid so the tapped city shows
                // as selected; no request is made until confirm.
                mCityName = cityName;
                adapter.notifyDataSetChanged();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the tentative, province and confirmed city, reloads the city list,
                // restores the tab label and fetches the first page without a city filter.
                mCityName = "";
                mProvince = "";
                mConfirmedCity = "";
                initCity(adapter, recyclerView, popupWindow, reset, confirm);
                tvCity.setText("城市");
                refreshData();
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no city tapped, only a toast is shown and the popup stays open.
                if (mCityName.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    // Long names are shortened for the tab label; for example, a seven-character
                    // name shows its first five characters followed by "...".
                    if (mCityName.length() > 5) {
                        tvCity.setText(mCityName.substring(0, 5) + "...");
                    } else {
                        tvCity.setText(mCityName);
                    }
                    // From here on requests filter by this city until reset or another confirm.
                    mConfirmedCity = mCityName;
                    refreshData();
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Starts over from the first page with the current filters; type 0 makes initData replace the
     * list rather than append.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the next older page by sending the earliest timestamp of the last non-empty
        // page; if no page has loaded yet, earlierTime is still 0.
        type = 2;
        current = earlierTime;
        initData();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same reset as refreshData, triggered by pull-to-refresh.
        type = 0;
        current = 0;
        initData();
    }
}
