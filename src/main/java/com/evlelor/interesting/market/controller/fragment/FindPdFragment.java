/*
 * Shows a two-column, pull-to-refresh list of pindan entries fetched through
 * MyApplication.mServiceClient.findPindan, filtered by three drop-down popups for city, pindan
 * project and time. Each popup writes its choice into fields (mCityName, mXiangmu, mTime, moment)
 * and then calls refreshData, which resets the paging fields and re-runs initData with every
 * current filter. Paging uses a time cursor: a refresh sends 0 and replaces the list, while
 * load-more sends the earliest time from the last non-empty page and appends. The tab row uses
 * index 0 for city, 1 for time and 2 for project in both lineRects and viewList; a tab's click
 * handler lights its index and its popup's dismiss listener turns it off again.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PindanDetailActivity;
import com.evlelor.interesting.market.controller.adapter.CityAdapter;
import com.evlelor.interesting.market.controller.adapter.PindanAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FindPindanBean;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.ToastUtils;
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
 * Implements the BaseFragment hooks getViewId, initView, initData and initListenner, and is itself
 * the refresh and load-more listener that initListenner registers on refreshLayout.
 */
public class FindPdFragment extends BaseFragment implements OnLoadmoreListener,OnRefreshListener {
    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.conditions)
    AutoLinearLayout conditions;
    @BindView(R.id.xiangmu)
    AutoLinearLayout xiangmu;
    @BindView(R.id.time)
    AutoLinearLayout time;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bootomline)
    View bootomline;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.all_type)
    AutoRelativeLayout allType;
    @BindView(R.id.one)
    AutoRelativeLayout one;
    @BindView(R.id.two)
    AutoRelativeLayout two;
    @BindView(R.id.three)
    AutoRelativeLayout three;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tab backgrounds in the order one, two, three; indexes 0, 1 and 2 stand for city, time and
     * project in every click and dismiss handler.
     */
    private List<AutoRelativeLayout> lineRects = new ArrayList<>();
    /**
     * Indicator lines matched by index to lineRects; they start GONE and only the line of the open
     * popup is made visible.
     */
    private List<View> viewList = new ArrayList<>();
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    private int normalColor;
    /**
     * The colors and drawables held in public static fields are assigned in initView, so they stay
     * at 0 or null until some instance has run initView, and each later instance overwrites them.
     */
    public static int selctorColor;
    public static int selectColor;
    private int notSelectColor;
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    /**
     * City filter kept in a static field, so a chosen city outlives this instance; empty means no
     * city, and initData adds the suffix "市" only when it is non-empty.
     */
    public static String mCityName = "";
    /**
     * Holds whichever popup was shown last; every show method replaces it, and the handlers of the
     * time and project popups, plus the city popup's root tap, read this field rather than a local
     * copy.
     */
    private PopupWindow popupWindow;
    /**
     * Request mode passed to findPindan: 0 makes a non-empty response replace the adapter list, 2
     * makes it append; with any other value onSuccess leaves the list untouched.
     */
    private int type = 0;
    /**
     * Paging cursor sent as the first findPindan argument: 0 on a refresh, the stored earlierTime
     * on load-more.
     */
    private long current = 0;
    /**
     * Page size sent with every request; it is only set here.
     */
    private int mPageSize = 12;
    /**
     * Time filter code sent to the server: empty for all, or "ONE_WEEK", "TWO_WEEK" or "EXACT",
     * set by the time popup's options.
     */
    private String mTime = "";
    private String mXiangmu = "";
    /**
     * sortIndex marks the checked project option (0 all, 1 MODEL, 2 PHOTO) and timeIndex the
     * checked time option (0 to 3); the popups read them to show the check image and accent color
     * when reopened.
     */
    private int sortIndex = 0;
    private int timeIndex = 0;
    /**
     * mdate keeps the last confirmed exact date so a reopened time popup shows it highlighted;
     * moment is the date sent to the server and is also set when the picker row changes tv_time,
     * before confirmation.
     */
    private String mdate = "";
    private String moment = "";
    private PindanAdapter adapter;
    /**
     * Earliest and latest values from the last non-empty page, parsed by initTime; earlierTime
     * becomes the load-more cursor.
     */
    private long earlierTime;
    private long latestTime;

    /**
     * Each call builds a new fragment with default instance fields; static fields such as
     * mCityName keep their values.
     */
    public static FindPdFragment getInstance() {
        return new FindPdFragment();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_searchpindan_new;
    }

    @Override
    protected void initView() {
        // The order of these adds fixes the index mapping used by every handler, so reordering
        // them changes which tab each handler highlights.
        lineRects.add(one);
        lineRects.add(two);
        lineRects.add(three);
        viewList.add(lineOne);
        viewList.add(lineTwo);
        viewList.add(lineThree);
        // Clears every tab background and hides every indicator line, so nothing looks selected
        // before a popup opens.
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
        // Keeps up to 100 off-screen item views before they go back to the recycled pool.
        recyclerView.setItemViewCacheSize(100);
        adapter = new PindanAdapter(mContext);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Example: with mCityName "X" the request carries "X市"; with "" it carries "" as the city.
        String cityName = mCityName;
        if (!mCityName.equals("")) {
            cityName = mCityName + "市";
        }
        // Every filter field is read at call time, so callers set type, current and the filters
        // first and call this last, as refreshData, onRefresh and onLoadmore do.
        MyApplication.mServiceClient.findPindan(current, type, mPageSize, cityName, mXiangmu, mTime, moment, new ServiceClient.MyCallBack<FindPindanBean>() {
            @Override
            public void onSuccess(FindPindanBean bean) {
                if (bean.code == 0) {
                    // A non-empty page either replaces (type 0) or extends (type 2) the list, and
                    // only then are the earliest and latest times stored for the next load-more.
                    if (bean.getData().getPageResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getPageResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getPageResult().getRes());
                        }
                        // Stored only from a non-empty page; the next onLoadmore reads
                        // earlierTime.
                        initTime(bean.getData().getPageResult().getEarliest(), bean.getData().getPageResult().getLatest());
                    } else {
                        // An empty page clears the list on a refresh but leaves both the list and
                        // the cursor as they were on load-more, so a repeated load-more sends the
                        // same earlierTime again.
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getPageResult().getRes());
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Both finish calls run whichever gesture started the request, which stops either
                // spinner; the null check skips them when the bound field is null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<FindPindanBean> call, String msg) {
                // On failure the list, filters and cursor stay unchanged; only the message is
                // shown and the spinners stopped.
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * 数据中包含最新最早时间
     */
    private void initTime(String earliest, String latest) {
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so both
        // strings must hold plain decimal numbers.
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    protected void initListenner() {
        // The fragment handles both gestures itself, through onRefresh and onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        adapter.setOnItemClickListener(new PindanAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String pindanId) {
                // The detail screen gets the tapped item's id under the key "PINDANID".
                Intent intent = new Intent(mContext, PindanDetailActivity.class);
                intent.putExtra("PINDANID", pindanId);
                startActivity(intent);
            }
        });
        //点击城市
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights tab 0 (text color, up arrow, indicator line, background shape) before
                // the popup opens; the city popup's dismiss listener restores the color, arrow,
                // shape and lines.
                tvCity.setTextColor(selctorColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                viewList.get(0).setVisibility(View.VISIBLE);
                lineRects.get(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tiaojian));
                bootomline.setVisibility(View.VISIBLE);
                city.setBackgroundDrawable(null);
                viewList.get(0).setVisibility(View.VISIBLE);
                //创建城市弹窗
                showCityPopup();
            }
        });
        //拼单项目
        xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The project tab uses index 2 in lineRects and viewList; showXiangmuPopup's
                // dismiss listener clears that same index.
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
        //拼单时间
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time tab uses index 1; showTimePopup's dismiss listener clears that same
                // index.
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
     * Builds a fresh time popup on each open: four options whose check marks follow timeIndex,
     * plus a date row (opentime) and a confirm row (trueTime) for an exact day. Choosing all, one
     * week or two weeks sets mTime, records timeIndex, relabels the tab and refreshes; the
     * exact-day choice also needs a picked date.
     */
    private void showTimePopup() {
        List<ImageView> imageViewList = new ArrayList<>();
        List<TextView> textViewList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time, null, false);

        AutoUtils.auto(view);
        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches outside the popup dismiss it, which runs the dismiss listener below.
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
        // A tap on the popup's root, outside any option row, dismisses it and resets the tab text
        // color and arrow.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvTime.setTextColor(normalColor);
                tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        // The popup is shown below allType before its options are looked up and styled, so the
        // styling is applied to a popup that is already visible.
        popupWindow.showAsDropDown(allType);

        ImageView imageOne = (ImageView) view.findViewById(R.id.one);
        ImageView imageTwo = (ImageView) view.findViewById(R.id.two);
        ImageView imageThree = (ImageView) view.findViewById(R.id.three);
        ImageView imageFour = (ImageView) view.findViewById(R.id.four);
        TextView textOne = (TextView) view.findViewById(R.id.tv_one);
        TextView textTwo = (TextView) view.findViewById(R.id.tv_two);
        TextView textThree = (TextView) view.findViewById(R.id.tv_three);
        TextView textFour = (TextView) view.findViewById(R.id.tv_four);
        textViewList.add(textOne);
        textViewList.add(textTwo);
        textViewList.add(textThree);
        textViewList.add(textFour);
        imageViewList.add(imageOne);
        imageViewList.add(imageTwo);
        imageViewList.add(imageThree);
        imageViewList.add(imageFour);
        // Example: timeIndex 2 shows only the third check image and colors only the third label
        // with colorAccent; the others get title_color and their images are hidden.
        for (int i = 0; i < imageViewList.size(); i++) {
            if (i == timeIndex) {
                imageViewList.get(i).setVisibility(View.VISIBLE);
                textViewList.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.title_color));
                imageViewList.get(i).setVisibility(View.GONE);
            }
        }
        // A date confirmed earlier is put back into tv_time with its highlight, so confirming
        // again without picking reuses it.
        if (!mdate.equals("")) {
            ((TextView) view.findViewById(R.id.tv_time)).setTextColor(selectColor);
            ((TextView) view.findViewById(R.id.tv_time)).setText(mdate);
            ((TextView) view.findViewById(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
            view.findViewById(R.id.opentime).setBackground(getResources().getDrawable(R.drawable.shape_time1));
        }

        // Each option below sets or clears mTime, closes the popup and calls refreshData, which
        // resets the cursor and replaces the list.
        view.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Confirms an exact-day filter only when tv_time no longer shows the placeholder "开始时间";
        // otherwise a toast asks for a time and the popup stays open.
        view.findViewById(R.id.trueTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (!((TextView) view.findViewById(R.id.tv_time)).getText().toString().trim().equals("开始时间")) {
                    mTime = "EXACT";
                    popupWindow.dismiss();
                    timeIndex = 3;
                    tvTime.setText("指定时间");
                    // moment and mdate both take the shown date: moment goes to the server, mdate
                    // restores the display the next time the popup opens.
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
                // The check below runs as soon as this call returns and reads tv_time as it is at
                // that moment; when it holds a date, moment takes it and the row is highlighted.
                DataUtil.showDateJustDayPickerDialog(mContext, 0, ((TextView) view.findViewById(R.id.tv_time)), Calendar.getInstance());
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
     * Builds a fresh project popup with three options (all, MODEL, PHOTO); sortIndex marks the
     * checked one, and each option sets mXiangmu, records sortIndex, relabels the tab and
     * refreshes.
     */
    private void showXiangmuPopup() {
        List<ImageView> imageViewList = new ArrayList<>();
        List<TextView> textViewList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xiangmu, null, false);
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

        AutoRelativeLayout all = ((AutoRelativeLayout) view.findViewById(R.id.all));
        AutoRelativeLayout mote = ((AutoRelativeLayout) view.findViewById(R.id.mote));
        AutoRelativeLayout sheying = ((AutoRelativeLayout) view.findViewById(R.id.sheying));
        TextView textOne = (TextView) view.findViewById(R.id.tv_one);
        TextView textTwo = (TextView) view.findViewById(R.id.tv_two);
        TextView textThree = (TextView) view.findViewById(R.id.tv_three);
        ImageView imageOne = (ImageView) view.findViewById(R.id.one);
        ImageView imageTwo = (ImageView) view.findViewById(R.id.two);
        ImageView imageThree = (ImageView) view.findViewById(R.id.three);
        imageViewList.add(imageOne);
        imageViewList.add(imageTwo);
        imageViewList.add(imageThree);
        textViewList.add(textOne);
        textViewList.add(textTwo);
        textViewList.add(textThree);
        // Same marking as the time popup: only the option at sortIndex shows its image and the
        // accent color.
        for (int i = 0; i < imageViewList.size(); i++) {
            if (i == sortIndex) {
                imageViewList.get(i).setVisibility(View.VISIBLE);
                textViewList.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.title_color));
                imageViewList.get(i).setVisibility(View.GONE);
            }
        }
        // Clears tab index 2 whenever the popup closes, whatever closed it.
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

        // "all" sends an empty project filter and restores the default tab label.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mXiangmu = "";
                popupWindow.dismiss();
                sortIndex = 0;
                tvXiangmu.setText("拼单项目");
                refreshData();
            }
        });
        mote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXiangmu = "MODEL";
                popupWindow.dismiss();
                sortIndex = 1;
                tvXiangmu.setText("拼模特");
                refreshData();
            }
        });
        sheying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Builds a fresh city popup with a three-column grid from CityAdapter plus reset and confirm
     * buttons, wired by initCity. Taps in the grid write mCityName directly; confirm copies it to
     * the tab label and refreshes.
     */
    private void showCityPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Unlike the other two popups, this one is not set to dismiss on outside touches.
        popupWindow.setOutsideTouchable(false);
        // The city in effect when the popup opens, captured for the root tap handler.
        final String confirmedCity = mCityName;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCityName = confirmedCity;
                popupWindow.dismiss();
                tvCity.setTextColor(normalColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView cityRecyclerView = ((RecyclerView) view.findViewById(R.id.recyclerView));
        TextView tvConfirm = ((TextView) view.findViewById(R.id.confirm));
        TextView tvReset = ((TextView) view.findViewById(R.id.reset));
        CityAdapter cityAdapter = new CityAdapter(5);
        cityRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecyclerView.setAdapter(cityAdapter);
        // Clears tab index 0 whenever the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                lineRects.get(0).setBackgroundDrawable(null);
                bootomline.setVisibility(View.GONE);
                viewList.get(0).setVisibility(View.GONE);
                viewList.get(0).setVisibility(View.GONE);
            }
        });
        // initCity also attaches the grid's layout manager and adapter and calls showAsDropDown on
        // the same popup, before the call below.
        initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
        popupWindow.showAsDropDown(allType);
    }

    /**
     * 设置城市
     */
    private void initCity(final CityAdapter cityAdapter, final RecyclerView cityRecyclerView,
                          final PopupWindow popupWindow, final TextView tvReset, final TextView tvConfirm) {
        // Sets a new three-column layout manager and re-attaches the adapter on every call,
        // including the calls made from the item and reset handlers below.
        cityRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecyclerView.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        // A tap on a city re-runs this setup, stores the city in mCityName, and restyles the
        // tapped label with the not-selected drawable and color.
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String mCity, int pos, TextView text) {
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                // The tapped city is stored in the shared static field at once. A tap on the
                // popup's root restores the city that was set when the popup opened.
                mCityName = mCity;
                text.setBackground(styleNotSelDrawable);
                text.setTextColor(notSelectColor);
            }
        });
        // Reset clears the city filter, restores the tab label "城市" and refreshes with no city
        // before closing.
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
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty mCityName means no city is chosen, so confirm only shows a toast and
                // keeps the popup open. Example: after tapping "X", confirm sets the tab text to
                // "X" and the request carries "X市".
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
     * Starts over from the first page with the current filters, the same reset as onRefresh, for
     * filter changes made in the popups rather than by a pull gesture.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }

    /**
     * Next-page request: type 2 appends, and the cursor is the earliest time of the last non-empty
     * page. Example: if that page reported earliest "1500", this sends current 1500.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh: type 0 and cursor 0 replace the list with the first page under the
        // current filters.
        type = 0;
        current = 0;
        initData();
    }
}
