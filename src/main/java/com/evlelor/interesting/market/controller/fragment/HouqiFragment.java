/*
 * Shows a server-paged list of works, either in a two-column grid or in a single-column list, with
 * four dropdown tabs for sort order, city, style and type. Every reload sets the paging fields
 * `type` and `current` and then calls initData. initData sends those fields together with the
 * current sort and filter values. The response either replaces or extends the list in whichever
 * adapter is active, and it records the page's earliest timestamp as the cursor for the next
 * load-more. The city, style and type selections are public static fields, so they outlive this
 * fragment instance. initListenner relies on the adapters and the tab lists that initView creates.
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
 * 作品
 */

public class HouqiFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Hosts either the grid adapter or the vertical adapter, depending on isVertical.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter for the two-column grid, used while isVertical is false.
     */
    private ZuopinAdapter adapter;
    /**
     * Paging cursor passed first to souzuopin. It is 0 for a first page; for load-more it is
     * earlierTime from the last non-empty response.
     */
    private long current = 0;
    /**
     * onSuccess replaces the list when this is 0 and appends when it is 2. Any other value leaves
     * the list unchanged.
     */
    private int type = 0;//0下拉刷新 2上拉加载更多
    /**
     * Incremented by each initData call; only the response to the latest call is applied.
     */
    private int mRequestSeq = 0;
    /**
     * Number of items requested per page on every call.
     */
    private int mPageSize = 20;
    /**
     * Sort key sent to the server. The sort popup sets "" for the default, "VIEWS", "LIKES" or
     * "TIMES".
     */
    private String sortType = "";
    /**
     * Which of the four sort rows shows its check mark, 0 to 3, kept in step with sortType.
     */
    private int sortIndex = 0;
    private List<TextView> mCityTextviews = new ArrayList<>();

    /**
     * Labels of the four tabs. initView stores them in typeList in this order, as indexes 0 to 3.
     */
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;

    /**
     * Clickable containers for the tabs. typeLists holds them at the same indexes as their labels
     * in typeList.
     */
    @BindView(R.id.all)
    AutoLinearLayout all;
    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.style)
    AutoLinearLayout style;
    @BindView(R.id.type)
    AutoLinearLayout typel;
    /**
     * Anchor view under which every popup drops down.
     */
    @BindView(R.id.all_type)
    AutoLinearLayout allType;

    /**
     * Parallel lists: a tab's label and its container share an index, and doPopupWindow uses that
     * same index.
     */
    private List<TextView> typeList;
    private List<AutoLinearLayout> typeLists;

    //城市
    public static String mCityName = "";

    //风格
    public static List<String> mStyleId = new ArrayList<>();
    /**
     * Arrow icons: upDrawable marks the open tab and bottomDrawable marks a closed one.
     */
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    private int normalColor;
    //选中时的文字颜色
    private int selctorColor;
    /**
     * Item backgrounds and text colours for selected and unselected popup options. initView fills
     * them from resources.
     */
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    //选项选中和未选中时的文字颜色
    public static int selectColor;
    public static int notSelectColor;
    /**
     * Both are sent with each request and stay 0, because no code here assigns them.
     */
    private int sex = 0;
    private int waimo = 0;
    /**
     * Ids of the selected types, toggled by the type popup and sent with each request.
     */
    public static List<String> leixingId = new ArrayList<>();
    private ZuopinVerticalAdapter verticalAdapter;

    @BindView(R.id.orientation)
    ImageView orientation;

    /**
     * Toggled by the orientation button and read by onSuccess to pick which adapter gets the data.
     */
    private boolean isVertical = false;

    /**
     * The most recently shown popup. Each show method overwrites it, and onDestroy dismisses it.
     */
    private PopupWindow popupWindow;

    /**
     * Loads colours and drawables into the fields and statics. It builds the tab lists in tab
     * order and creates both adapters once, so each one keeps its own data across layout switches.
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

        // isVertical starts false, so the grid branch is taken unless the flag was changed
        // earlier.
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
     * Shows a wait dialog, tags the request with a new sequence number and asks for one page. The
     * filter fields are read at the moment of the call.
     */
    @Override
    protected void initData() {
        DialogUtils.showDialog(getActivity(), "请稍后...");
        // Example: a refresh sends sequence 3, then picking a sort sends 4. If the response to 3
        // arrives later, 3 != 4 and its data is ignored.
        final int requestSeq = ++mRequestSeq;
        mServicelient.souzuopin(current, type, mPageSize, "AEC", sortType, mCityName, mStyleId,leixingId, sex, waimo, new ServiceClient.MyCallBack<SouzuopinBean>() {
            @Override
            public void onSuccess(SouzuopinBean bean) {
                // A stale response skips only the list update. It still finishes the refresh
                // indicators and closes the dialog below.
                if (requestSeq != mRequestSeq) {
                    // A newer request has been sent; its response fills the list.
                } else if (bean.code == 0) {
                    // A non-empty page is added to the adapter that matches isVertical when the
                    // response arrives, not when the request was sent.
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
                        // The cursor moves only on a non-empty page. After an empty load-more,
                        // earlierTime is unchanged and the next load-more sends the same cursor
                        // again.
                        initTime(bean.getData().getPageResult().getEarliest(), bean.getData().getPageResult().getLatest());
                    } else {
                        // An empty first page clears the list by setting an empty list. An empty
                        // load-more page changes nothing.
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(bean.getData().getPageResult().getRes());
                            }
                        }
                    }
                } else {
                    // A non-zero code means no data is applied; the server's message is shown as a
                    // toast instead.
                    ToastUtils.showTextToast(bean.msg);
                }
                if (refreshLayout != null) {
                    // Both finish calls are made whichever gesture started the request, so either
                    // indicator stops.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

                // Reached on every success path, including stale and error responses.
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
     * Earliest timestamp of the last non-empty page, used by onLoadmore as the cursor.
     */
    private long earlierTime;
    private long latestTime;

    /**
     * Long.parseLong throws NumberFormatException if either string is null or not a number, so the
     * server must send numeric strings here.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_mote;
    }

    @Override
    protected void initListenner() {
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches reset to type 0 and cursor 0 before reloading, so the response
                // replaces the newly attached adapter's list instead of appending to it.
                isVertical = !isVertical;
                if (isVertical) {
                    type = 0;
                    current = 0;
                    // The icon shows which layout is active: cirnot for the list and cir for the
                    // grid.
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
        // Both adapters open the same detail screen and pass the clicked work's id under
        // "ZUOPINID".
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String zuopinId) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", zuopinId);
                startActivity(intent);
            }
        });

        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String zuopinId) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", zuopinId);
                startActivity(intent);
            }
        });


        for (int i = 0; i < typeList.size(); i++) {
            // Copies the loop index into a variable the anonymous listener can capture.
            int finalI = i;
            typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Highlights only the clicked tab with selctorColor and the up arrow, resets
                    // every other tab, and opens the popup for the clicked index.
                    for (int i = 0; i < typeList.size(); i++) {
                        if (i == finalI) {
                            typeList.get(i).setTextColor(selctorColor);
                            typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);

                            doPopupWindow(i);
                        } else {
                            typeList.get(i).setTextColor(normalColor);
                            typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps a tab index to its popup: 0 sort, 1 city, 2 style, 3 type. Any other index does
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
        }
    }

    /**
     * Builds a full-width, focusable popup for choosing types and hands it to initType to show and
     * wire up.
     */
    private void showTypePopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_type_momote, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Tapping the popup's root view closes it and restores tab 3 to its closed look.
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
        RecyclerView typeRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);

        TypeAdapter adapter = new TypeAdapter(4);
        // Options are laid out three per row.
        typeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        typeRecycler.setAdapter(adapter);

        // Runs on every dismissal, whatever its cause, and returns the type label to
        // notSelectColor with the down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });

        initType(adapter, typeRecycler, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Shows the popup under allType, then wires the item toggles and the two buttons. The
     * selection lives in the static leixingId rather than in the adapter.
     */
    private void initType(TypeAdapter typeAdapter, RecyclerView typeRecyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        popupWindow.showAsDropDown(allType);
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String text, int position, TextView view, String typeId, ImageView imageView) {
                // Toggles one option. Example: with "a" selected, tapping "a" removes it and
                // restyles it as unselected, while tapping "b" adds "b" and restyles it as
                // selected.
                if (checkSelectType(typeId)) {
                    view.setBackground(styleNotSelDrawable);
                    view.setTextColor(notSelectColor);
                    for (int i = 0; i < leixingId.size(); i++) {
                        if (leixingId.get(i).equals(typeId)) {
                            leixingId.remove(i);
                        }
                    }
                } else {
                    view.setBackground(styleSelDrawable);
                    view.setTextColor(selectColor);
                    leixingId.add(typeId);
                }
            }
        });




        // Replaces the selection with an empty list and runs initType again, which shows the popup
        // and rewires it. It then reloads the first page and dismisses the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leixingId = new ArrayList<>();
                initType(typeAdapter, typeRecyclerView, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();
            }
        });

        // Confirm needs at least one type selected; otherwise it shows a toast and leaves the
        // popup open. With a selection it closes the popup and reloads the first page.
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
     * 弹出风格选择popupwindow
     */
    private void showFenggePopup() {
        // Same layout as the type popup, but for styles, with the options loaded from the server
        // in initStyle.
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
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);

        // Returns the style label to notSelectColor with the down arrow on any dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });

        StyleAdapter adapter = new StyleAdapter(4);
        styleRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        styleRecycler.setAdapter(adapter);

        initStyle(adapter, styleRecycler, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Requests the style list asynchronously and shows the popup at once. The options appear only
     * when the response arrives, and on failure or a non-zero code the list stays empty and a
     * toast is shown.
     */
    private void initStyle(StyleAdapter styleAdapter, RecyclerView styleRecyclerview, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        mServicelient.style(new ServiceClient.MyCallBack<StyleBean>() {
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
            public void setOnItemClickListener(String text, int position, TextView view, String styleId, ImageView imageView) {
                // Same toggle as for types, applied to mStyleId: a selected id is removed, an
                // unselected one is added.
                if (checkSelect(styleId)) {
                    view.setBackground(styleNotSelDrawable);
                    view.setTextColor(notSelectColor);
                    for (int i = 0; i < mStyleId.size(); i++) {
                        if (mStyleId.get(i).equals(styleId)) {
                            mStyleId.remove(i);
                        }
                    }
                } else {
                    view.setBackground(styleSelDrawable);
                    view.setTextColor(selectColor);
                    mStyleId.add(styleId);
                }
            }
        });


        // Clears the selected styles and runs initStyle again, which fetches the style list anew
        // and re-shows the popup. It then reloads the first page and dismisses the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStyleId = new ArrayList<>();
                initStyle(styleAdapter, styleRecyclerview, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one style selected; otherwise it shows a toast and the
                // popup stays open.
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
     * 风格是否已选中
     */
    private boolean checkSelect(String styleId) {
        // Scans the whole of mStyleId without stopping early and returns true if any entry equals
        // styleId, so duplicates do not change the result.
        boolean complete = false;
        for (int i = 0; i < mStyleId.size(); i++) {
            if (mStyleId.get(i).equals(styleId)) {
                complete = true;
            }
        }
        return complete;
    }
    /**
     * 类型是否已选中
     */
    private boolean checkSelectType(String styleId) {
        // Same scan as checkSelect, run over leixingId.
        boolean complete = false;
        for (int i = 0; i < leixingId.size(); i++) {
            if (leixingId.get(i).equals(styleId)) {
                complete = true;
            }
        }
        return complete;
    }
    /**
     * 弹出城市选择popupwindow
     */
    private void showCityPopup() {
        // Builds the city popup. Unlike the other popups, it sets outside-touchable to false.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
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

        RecyclerView cityRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);

        CityAdapter adapter = new CityAdapter(4);
        cityRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecycler.setAdapter(adapter);

        // Returns the city label to notSelectColor with the down arrow on any dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
            }
        });


        initCity(adapter, cityRecycler, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Reattaches the grid and adapter, shows the popup and wires it up. A city is a single choice
     * held in mCityName, not a list.
     */
    private void initCity(CityAdapter cityAdapter, RecyclerView cityRecyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        cityRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecyclerView.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String cityName, int position, TextView view) {
                // Runs initCity again to rebind the grid, then stores cityName and overwrites any
                // earlier choice. Example: picking one city and then another leaves only the
                // second.
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                mCityName = cityName;
                view.setBackground(styleNotSelDrawable);
                view.setTextColor(notSelectColor);
            }
        });


        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the city, puts the tab label back to its default text and reloads the
                // first page without a city filter.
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
                // An empty mCityName means no city was picked, so a toast is shown. Otherwise the
                // chosen name becomes the tab label and the first page is reloaded.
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
     * 弹出综合popupwindow
     */
    private void showZonghePopup() {
        // Check-mark images for the four sort rows, in the same order as sortIndex 0 to 3.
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

        for (int i = 0; i < list.size(); i++) {
            // Only the row matching sortIndex shows its check mark. Example: sortIndex 2 makes
            // likeDui visible and hides the other three.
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

        // Each sort row applies immediately, with no confirm step: it sets sortType and sortIndex,
        // closes the popup, relabels tab 0 and reloads the first page.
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

        // The popup is shown only after all four rows are wired.
        popupWindow.showAsDropDown(allType);
    }

    /**
     * 更新数据
     */
    private void refreshData() {
        // Every filter change restarts from the first page, so the response replaces the list
        // instead of appending.
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the page after earlierTime and appends it. Before any non-empty response,
        // earlierTime is still 0, which is the same cursor as a refresh.
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh does the same reset as refreshData.
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the paging fields and closes the last popup. The static filters are left as they
        // are, so a new instance starts with them already set.
        current = 0;
        type = 0;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; onPause ends the same page name, so each visit is counted between
        // resume and pause.
        MobclickAgent.onPageStart("HouqiFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HouqiFragment");
    }
}
