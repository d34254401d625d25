/*
 * Shows a paged list of works, in a two-column grid or a single-column list, filtered by sort
 * order, city, style ids, type ids and two three-way radio choices. Four header tabs each open a
 * popup. The popups write the filter fields, and their confirm, reset or sort choices call
 * refreshData, which zeroes the paging cursor and calls initData to request a first page of 20
 * from mServiceClient. Pull-to-refresh does the same, while load-more sends the earliest timestamp
 * of the last non-empty page as the cursor and appends the result. A sequence counter discards
 * success responses that a newer request has overtaken, and onDestroy resets the static city,
 * style and type filters.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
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
import com.evlelor.interesting.market.view.AppTitleBar;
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
 * 找童模
 */

public class FindModelActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    /**
     * The four header cells. Index i here matches index i in lineRects, viewList, typeList and
     * typeLists, and case i in doPopupWindow.
     */
    @BindView(R.id.one)
    AutoRelativeLayout one;
    @BindView(R.id.two)
    AutoRelativeLayout two;
    @BindView(R.id.three)
    AutoRelativeLayout three;
    @BindView(R.id.four)
    AutoRelativeLayout four;
    /**
     * Indicator lines under the header cells. The tab click handler shows the one for the opened
     * tab and hides the rest.
     */
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.line_four)
    View lineFour;
    /**
     * Anchor view: every filter popup is shown with showAsDropDown below it.
     */
    @BindView(R.id.all_type)
    AutoRelativeLayout allType;
    /**
     * The four clickable tab containers. initView gathers them into typeLists in this order: sort,
     * city, style, type.
     */
    @BindView(R.id.all)
    AutoLinearLayout all;
    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.style)
    AutoLinearLayout style;
    @BindView(R.id.LL_type)
    AutoLinearLayout llType;
    /**
     * Tab labels. tvAll shows the chosen sort name and tvCity the chosen city, and each label's
     * arrow drawable flips between up and bottom as its popup opens and closes.
     */
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.search)
    ImageView search;
    /**
     * Tapping this toggles between the grid and the vertical list.
     */
    @BindView(R.id.orientation)
    ImageView orientation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown while a tab's popup is open and hidden again by each popup's dismiss listener.
     */
    @BindView(R.id.bootomline)
    View bootomline;

    /**
     * Tab containers in header order. The loop in initListener attaches a click handler to each
     * one.
     */
    private List<AutoLinearLayout> typeLists;
    /**
     * Header cells that get the shape_tiaojian background when their tab is open. Every dismiss
     * listener clears all four backgrounds.
     */
    private List<AutoRelativeLayout> lineRects = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Grid adapter. verticalAdapter holds the list-mode data separately, so switching orientation
     * reloads the first page.
     */
    private ZuopinAdapter adapter;
    /**
     * Public static drawables and colours for the selected and unselected chips in the popups.
     * initView loads them from resources, and onDestroy clears the drawables' callbacks.
     */
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    public static int selectColor;
    public static int notSelectColor;
    private List<TextView> typeList;
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    private int normalColor;
    private int selctorColor;
    /**
     * City filter sent with each request. An empty string means no city. initData appends 市 when
     * it is missing, and onDestroy resets it to empty.
     */
    public static String mCityName = "";
    /**
     * Type ids toggled in the type popup. Each id is added only when absent, so it appears at most
     * once. The list is static and replaced with a new list on reset and in onDestroy.
     */
    public static List<String> leixingId = new ArrayList<>();
    /**
     * Style ids toggled in the style popup. They follow the same add-if-absent rule as leixingId
     * and are reset the same way.
     */
    public static List<String> mStyleId = new ArrayList<>();
    /**
     * Holds the most recently built popup. Each show* method overwrites it, and onDestroy
     * dismisses whichever one it references.
     */
    private PopupWindow popupWindow;
    /**
     * Paging cursor, passed as the first argument to souzuopin. It is 0 for a first page and
     * earlierTime for load-more.
     */
    private long current = 0;
    /**
     * Page mode read in onSuccess. A value of 0 replaces the adapter data and 2 appends to it.
     * Refresh, filter changes and orientation switches set 0, and onLoadmore sets 2.
     */
    private int type = 0;
    /**
     * Sort key sent to the server: "" for the default, or "VIEWS", "LIKES" or "TIMES", as set by
     * the sort popup rows.
     */
    private String sortType = "";
    /**
     * Position of the current sort row in the sort popup (0 to 3). The row at this position is
     * shown ticked and tinted each time the popup opens.
     */
    private int sortIndex = 0;
    /**
     * Earliest timestamp from the last non-empty page, parsed by initTime. It stays 0 until a page
     * with results arrives.
     */
    private long earlierTime;
    private ZuopinVerticalAdapter verticalAdapter;
    /**
     * Set by the radio listeners in initType: 0 when sexNoLimit is checked, 1 for the male button,
     * 2 for the female button. Reset to 0 by the type popup's reset.
     */
    private int sex = 0;
    /**
     * Set by the radio listeners in initType: 0 for hunxieNoLimit, 1 for isnt, 2 for is. Reset to
     * 0 by the type popup's reset.
     */
    private int waimo = 0;
    /**
     * Which adapter is on screen. It starts false, so the first layout is the two-column grid, and
     * only the orientation button flips it.
     */
    private boolean isVertical = false;
    /**
     * Incremented by every initData call. A response applies its data only if no later call has
     * happened since its request was sent.
     */
    private int requestSeq = 0;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // Layout resource for this screen.
        return R.layout.activity_find_mote;
    }

    /**
     * Builds the parallel header lists and the adapters. initListener registers handlers on both
     * adapters, so this method must run before it.
     */
    @Override
    protected void initView() {
        lineRects.add(one);
        lineRects.add(two);
        lineRects.add(three);
        lineRects.add(four);

        viewList.add(lineOne);
        viewList.add(lineTwo);
        viewList.add(lineThree);
        viewList.add(lineFour);

        // Starts with no header cell highlighted and every indicator line hidden.
        for (int i = 0; i < lineRects.size(); i++) {
            lineRects.get(i).setBackgroundDrawable(null);
            viewList.get(i).setVisibility(View.GONE);
        }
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
        typeLists.add(llType);
        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);
        verticalAdapter = new ZuopinVerticalAdapter(mContext);
        adapter = new ZuopinAdapter(mContext);
        // Keeps up to 100 off-screen item views cached instead of rebinding them on scroll.
        recyclerView.setItemViewCacheSize(100);

        // isVertical is still false on the first call, so the grid branch sets a two-column
        // GridLayoutManager with the grid adapter.
        if (isVertical) {
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayout);
            recyclerView.setAdapter(adapter);
        } else {
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initData() {

        // A dialog is shown on every request and closed in both callbacks.
        DialogUtils.showDialog(mContext, "请稍后...");
        // Normalises the city before sending it. For example, "上海" becomes "上海市" and stays so in
        // the static field, while an empty name is left empty so no city is sent.
        if (!mCityName.equals("")) {
            if (!mCityName.contains("市")) {
                mCityName = mCityName + "市";
            }
        }
        // Captures this call's number. For example, a pull-to-refresh sends request 1, then a sort
        // tap sends request 2. When response 1 arrives, seq is 1 and requestSeq is 2, so its page
        // is skipped.
        final int seq = ++requestSeq;
        mServiceClient.souzuopin(current, type, 20, "MC", sortType, mCityName, mStyleId, leixingId, sex, waimo, new ServiceClient.MyCallBack<SouzuopinBean>() {
            @Override
            public void onSuccess(SouzuopinBean bean) {
                if (seq != requestSeq) {
                    // A newer request has been sent since, so this page is no longer applied.
                } else if (bean.code == 0) {
                    // Non-empty page. Mode 0 replaces and mode 2 appends, on whichever adapter is
                    // currently shown. Only this branch advances the load-more cursor, so an empty
                    // page keeps the previous earlierTime.
                    if (bean.getData().getPageResult().getRes().size() != 0) {
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(bean.getData().getPageResult().getRes());
                            }
                        } else if (type == 2) {
                            if (isVertical) {
                                verticalAdapter.addDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.addDataList(bean.getData().getPageResult().getRes());
                            }
                        }
                        initTime(bean.getData().getPageResult().getEarliest(), bean.getData().getPageResult().getLatest());

                    } else if (type == 0) {
                        if (isVertical) {
                            verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                        } else {
                            adapter.setDataList(bean.getData().getPageResult().getRes());
                        }
                    }
                } else {
                    // A non-zero code means the server rejected the query, and its message is
                    // shown as a toast.
                    ToastUtils.showTextToast(bean.msg);
                }
                // Runs after every success response, stale or not, so the refresh and load-more
                // spinners stop and the dialog closes. The null check covers a response that
                // arrives after the views are gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<SouzuopinBean> call, String msg) {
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
     * Stores the earliest timestamp of the page as the next load-more cursor. Both strings must
     * hold decimal longs, because parseLong throws NumberFormatException otherwise, and that
     * exception would be raised inside onSuccess.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        Long.parseLong(latest);
    }

    @Override
    protected void initListener() {

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent search = new Intent(mContext, SearchActivity.class);
                startActivity(search);
            }
        });

        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each switch swaps both the layout manager and the adapter, resets paging to a
                // first page, and reloads. This is needed because each adapter keeps its own data,
                // so the newly shown one would otherwise show stale or empty content.
                isVertical = !isVertical;
                if (isVertical) {
                    type = 0;
                    current = 0;
                    orientation.setImageResource(R.drawable.cirnot);
                    LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayout);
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

        // This activity handles both pull-to-refresh (onRefresh) and load-more (onLoadmore).
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Both adapters open the same detail screen, passing the tapped work's id under the
        // "ZUOPINID" extra.
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String zuopinId) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", zuopinId);
                startActivity(intent);
            }
        });

        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String zuopinId) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", zuopinId);
                startActivity(intent);
            }
        });

        // Gives each tab a click handler. finalI is a per-iteration copy that the anonymous class
        // captures. A click highlights the clicked tab, resets the other three to normal colour
        // and down arrow, then opens that tab's popup through doPopupWindow.
        for (int i = 0; i < typeList.size(); i++) {
            int finalI = i;
            typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * Maps a tab index to its popup: 0 sort, 1 city, 2 style, 3 type. Any other value opens
     * nothing.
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

            default:
                break;
        }
    }

    /**
     * Builds the type popup with a three-column chip grid and the two radio groups. The popup is
     * created focusable and can be dismissed by an outside touch. Tapping the popup's root view
     * closes it and resets the type tab label. initType shows it and binds its controls.
     */
    private void showTypePopup() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type, null, false);
        AutoUtils.auto(view);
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
        TextView tvConfirm = view.findViewById(R.id.confirm);
        TextView tvReset = view.findViewById(R.id.reset);
        RecyclerView typeRecyclerview = view.findViewById(R.id.recyclerView);
        RadioGroup radioGroup = view.findViewById(R.id.sexGroup);
        RadioButton female = view.findViewById(R.id.female);
        RadioButton male = view.findViewById(R.id.male);
        RadioButton sexNoLimit = view.findViewById(R.id.sexNoLimit);
        RadioButton is = view.findViewById(R.id.is);
        RadioButton isnt = view.findViewById(R.id.isnt);
        RadioButton hunxieNoLimit = view.findViewById(R.id.hunxie_NoLimit);
        TypeAdapter typeAdapter = new TypeAdapter(101);
        typeRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeRecyclerview.setAdapter(typeAdapter);

        // On any dismissal, including confirm and reset, this puts the type label back to normal,
        // clears every header cell background and hides the bottom line.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });

        initType(typeAdapter, typeRecyclerview, popupWindow, tvReset, tvConfirm, male, female, sexNoLimit, is, isnt, hunxieNoLimit);
    }

    /**
     * Shows the popup, then binds the chip toggles, reset, confirm and radio handlers. Finally it
     * checks the radio buttons that match the current sex and waimo. Reset calls this method again
     * to re-sync the radios after zeroing those fields.
     */
    private void initType(TypeAdapter typeAdapter, RecyclerView typeRecyclerview, PopupWindow popupWindow,
                          TextView tvReset, TextView tvConfirm, RadioButton male, RadioButton female,
                          RadioButton sexNoLimit, RadioButton is, RadioButton isnt, RadioButton hunxieNoLimit) {

        popupWindow.showAsDropDown(allType);
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String title, int i, TextView tvType, String styleId, ImageView ivSelect) {
                // Tapping a chip toggles its id. A present id is removed and the chip restyled as
                // unselected, while an absent id is added and the chip marked with its tick.
                boolean b = checkSelectType(styleId);
                if (b) {
                    tvType.setBackground(styleNotSelDrawable);
                    tvType.setTextColor(notSelectColor);
                    ivSelect.setVisibility(View.GONE);
                    for (int j = 0; j < leixingId.size(); j++) {
                        if (leixingId.get(j).equals(styleId)) {
                            leixingId.remove(j);
                        }
                    }
                } else {
                    tvType.setBackground(styleSelDrawable);
                    tvType.setTextColor(selectColor);
                    ivSelect.setVisibility(View.VISIBLE);
                    leixingId.add(styleId);
                }
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the type ids and both radio choices, re-syncs the radios to "no
                // limit", reloads the first page and closes the popup.
                leixingId = new ArrayList<>();
                sex = 0;
                waimo = 0;
                initType(typeAdapter, typeRecyclerview, popupWindow, tvReset, tvConfirm, male, female, sexNoLimit, is, isnt, hunxieNoLimit);
                refreshData();
                popupWindow.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one type id. Choosing only radio options shows a prompt
                // and keeps the popup open.
                if (leixingId.size() == 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });

        // Each radio listener acts only when its button becomes checked, so the unchecked calls
        // made by the switches below do not overwrite sex or waimo.
        female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = 2;
                }
            }
        });

        sexNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = 0;
                }
            }
        });

        male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = 1;
                }
            }
        });

        // Restores the radios from sex. For example, with sex 1 the male button is checked and its
        // listener writes 1 back, while the other two are set false and their listeners do
        // nothing.
        switch (sex) {
            case 0:
                sexNoLimit.setChecked(true);
                male.setChecked(false);
                female.setChecked(false);
                break;

            case 1:
                sexNoLimit.setChecked(false);
                male.setChecked(true);
                female.setChecked(false);
                break;

            case 2:
                sexNoLimit.setChecked(false);
                male.setChecked(false);
                female.setChecked(true);

                break;
            default:
                break;
        }

        is.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    waimo = 2;
                }
            }
        });

        hunxieNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    waimo = 0;
                }
            }
        });

        isnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    waimo = 1;
                }
            }
        });

        // Restores the waimo radios the same way. For example, with waimo 2 the "is" button is
        // checked and its listener writes 2 back.
        switch (waimo) {
            case 0:
                is.setChecked(false);
                isnt.setChecked(false);
                hunxieNoLimit.setChecked(true);
                break;

            case 1:
                is.setChecked(false);
                isnt.setChecked(true);
                hunxieNoLimit.setChecked(false);
                break;

            case 2:
                is.setChecked(true);
                isnt.setChecked(false);
                hunxieNoLimit.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan of leixingId that returns true if any element equals styleId. For example, with
     * ["3","7"], "7" gives true and "5" gives false.
     */
    private boolean checkSelectType(String styleId) {
        boolean b = false;
        for (int j = 0; j < leixingId.size(); j++) {
            if (leixingId.get(j).equals(styleId)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Builds the style popup with a three-column chip grid. Tapping the root view closes it and
     * resets the style tab label. initStyle loads the styles and shows the popup.
     */
    private void showFenggePopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fengge, null, false);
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
        RecyclerView styleRecycler = view.findViewById(R.id.recyclerView);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        TextView tvReset = view.findViewById(R.id.reset);

        // On dismissal, this restores the style label and arrow, clears every header highlight and
        // hides the bottom line.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });
        StyleAdapter adapter = new StyleAdapter(11);
        styleRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        styleRecycler.setAdapter(adapter);
        initStyle(adapter, styleRecycler, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Requests the style list asynchronously and shows the popup right away, so the chips appear
     * when the response reaches styleAdapter. A failed request leaves the grid empty and shows the
     * error as a toast.
     */
    private void initStyle(StyleAdapter styleAdapter, RecyclerView styleRecyclerview, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        mServiceClient.style(new ServiceClient.MyCallBack<StyleBean>() {
            @Override
            public void onSuccess(StyleBean bean) {
                if (bean.code == 0) {
                    styleAdapter.setDataList(bean.getData().getStyles());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<StyleBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });

        popupWindow.showAsDropDown(allType);
        styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String title, int i, TextView tvType, String styleId, ImageView ivSelect) {
                // Toggles the style id in mStyleId and the chip's look, exactly as the type chips
                // do with leixingId.
                boolean b = checkSelect(styleId);
                if (b) {
                    tvType.setBackground(styleNotSelDrawable);
                    tvType.setTextColor(notSelectColor);
                    ivSelect.setVisibility(View.GONE);
                    for (int j = 0; j < mStyleId.size(); j++) {
                        if (mStyleId.get(j).equals(styleId)) {
                            mStyleId.remove(j);
                        }
                    }
                } else {
                    tvType.setBackground(styleSelDrawable);
                    tvType.setTextColor(selectColor);
                    ivSelect.setVisibility(View.VISIBLE);
                    mStyleId.add(styleId);
                }
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset empties the style ids, runs initStyle again (which re-requests the style
                // list and rebinds the handlers), reloads the first page and closes the popup.
                mStyleId = new ArrayList<>();
                initStyle(styleAdapter, styleRecyclerview, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one selected style, otherwise it shows a prompt and
                // leaves the popup open.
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
     * Same scan as checkSelectType, applied to mStyleId.
     */
    private boolean checkSelect(String styleId) {
        boolean b = false;
        for (int j = 0; j < mStyleId.size(); j++) {
            if (mStyleId.get(j).equals(styleId)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Builds the city popup. Unlike the other popups, outside touches are not enabled on it.
     * Tapping the root view closes it and resets the city tab label.
     */
    private void showCityPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(1).setTextColor(normalColor);
                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        RecyclerView cityRecycler = view.findViewById(R.id.recyclerView);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        TextView tvReset = view.findViewById(R.id.reset);

        CityAdapter adapter = new CityAdapter(6);
        cityRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecycler.setAdapter(adapter);

        // On dismissal, this restores the city label and arrow, clears every header highlight and
        // hides the bottom line.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });
        initCity(adapter, cityRecycler, popupWindow, tvReset, tvConfirm);
        popupWindow.showAsDropDown(allType);
    }

    /**
     * Rebinds the grid's layout manager and adapter, shows the popup and binds the city handlers.
     * The item handler calls this method again before recording the choice.
     */
    private void initCity(CityAdapter cityAdapter, RecyclerView cityRecyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        cityRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecyclerView.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        // Only one city is kept: mCityName becomes the title of the most recently tapped item, and
        // the tapped view is given the unselected background and colour.
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String title, int i, TextView tvType) {
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                mCityName = title;
                tvType.setBackground(styleNotSelDrawable);
                tvType.setTextColor(notSelectColor);
            }
        });

        // Reset clears the city, puts the tab label back to "城市", reloads the first page and
        // closes the popup.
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
                // Confirm needs a chosen city. The label shows the raw title, while initData may
                // append 市 for the request. For example, a tap on "广州" shows "广州" but sends "广州市".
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
     * Builds the sort popup with four rows, each with a label and a tick icon. Each row sets
     * sortType and sortIndex, renames the sort tab, closes the popup and reloads the first page.
     */
    private void showZonghePopup() {
        List<ImageView> iconList = new ArrayList<>();
        List<TextView> textList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zonghe, null, false);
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
        AutoRelativeLayout multiple = view.findViewById(R.id.multiple);
        AutoRelativeLayout browse = view.findViewById(R.id.browse);
        AutoRelativeLayout like = view.findViewById(R.id.like);
        AutoRelativeLayout orignal = view.findViewById(R.id.orignal);

        ImageView mulDui = view.findViewById(R.id.mul_dui);
        ImageView browseDui = view.findViewById(R.id.browse_dui);
        ImageView likeDui = view.findViewById(R.id.like_dui);
        ImageView orignalDui = view.findViewById(R.id.orignal_dui);

        TextView tvMul = view.findViewById(R.id.tv_multiple);
        TextView tvBrowse = view.findViewById(R.id.tv_browse);
        TextView tvLike = view.findViewById(R.id.tv_like);
        TextView tvOrignal = view.findViewById(R.id.tv_orignal);

        textList.add(tvMul);
        textList.add(tvBrowse);
        textList.add(tvLike);
        textList.add(tvOrignal);

        iconList.add(mulDui);
        iconList.add(browseDui);
        iconList.add(likeDui);
        iconList.add(orignalDui);

        // Marks the row at sortIndex with its tick and accent colour and greys out the rest. For
        // example, after a "LIKES" choice sortIndex is 2, so the third row is ticked the next time
        // the popup opens.
        for (int i = 0; i < iconList.size(); i++) {
            if (i == sortIndex) {
                iconList.get(i).setVisibility(View.VISIBLE);
                textList.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textList.get(i).setTextColor(getResources().getColor(R.color.title_color));
                iconList.get(i).setVisibility(View.GONE);
            }
        }

        // On dismissal, this restores the sort tab's colour and arrow, clears every header
        // highlight and hides the bottom line.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAll.setTextColor(notSelectColor);
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });

        // Default order: an empty sortType and row 0.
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

        // The popup is shown only after its rows and listeners are wired.
        popupWindow.showAsDropDown(allType);
    }

    /**
     * Starts a fresh first page with the current filters, replacing the adapter contents on
     * success.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }

    /**
     * Requests the page after the earliest item loaded so far and appends it. If no non-empty page
     * has arrived yet, earlierTime is still 0 and the request matches a first page, but in append
     * mode.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        current = earlierTime;
        initData();
    }

    /**
     * Same as refreshData: cursor 0 and replace mode.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCityName = "";
        mStyleId = new ArrayList<>();
        leixingId = new ArrayList<>();
        current = 0;
        type = 0;
        // Dismisses the last popup built, if any.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The static drawables outlive this activity. Clearing their callbacks drops their link to
        // the view they were last set on.
        if (styleSelDrawable != null) {
            styleSelDrawable.setCallback(null);
        }
        if (styleNotSelDrawable != null) {
            styleNotSelDrawable.setCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-start event for analytics. onPause ends the same page name, so the two strings must
        // stay identical.
        MobclickAgent.onPageStart("MoteFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoteFragment");
    }
}
