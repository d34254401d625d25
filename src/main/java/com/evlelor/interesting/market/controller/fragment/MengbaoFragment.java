/*
 * Shows a pull-to-refresh list fetched page by page from the "PEC" listing call, filtered by a
 * type and a city chosen in two drop-down popups. Tapping a header bar highlights it, resets the
 * other bar and opens its popup. In the popup a tap only records the choice; Confirm or Reset
 * writes it into the confirmed filter and reloads from the first page through refreshData.
 * initData is the single request path: refresh, load more and filter changes set type and current
 * first, and a sequence number drops replies that a newer request has overtaken. Tapping a list
 * row opens that user's home page.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.adapter.CdTypeAdapter;
import com.evlelor.interesting.market.controller.adapter.ChangdiAdapter;
import com.evlelor.interesting.market.controller.adapter.CityNewAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CityOtherBean;
import com.evlelor.interesting.market.model.bean.PxAndCdBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 萌宝
 */
public class MengbaoFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.changdi_type)
    AutoLinearLayout changdiType;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.changdi_city)
    AutoLinearLayout changdiCity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.allType)
    AutoLinearLayout allType;
    @BindView(R.id.vZheZhao)
    View vZheZhao;


    /**
     * Header bars and their labels, paired by index: 0 is the type filter and 1 the city filter,
     * the same numbering doPopupWindow switches on, so both lists must be filled in the same
     * order.
     */
    private List<AutoLinearLayout> mCondition = new ArrayList<>();
    private PopupWindow popupWindow;
    private List<TextView> mTypeList = new ArrayList<>();
    /**
     * Static: the city and type last tapped in the popups, which their grids mark. The list is
     * filtered by the confirmed copies below; an empty string is sent as is when none is chosen.
     */
    public static String mCityName = "";
    public static String placeType = "";

    /**
     * Public statics, so code outside this class can read the selected and unselected grid styles;
     * they are reassigned each time initView runs.
     */
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    public static int selectColor;
    public static int notSelectColor;

    private Drawable bottomDrawable;
    private Drawable upDrawable;
    private int normalColor;
    private int selctorColor;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, and load more sends the
     * earliest time from the last non-empty page.
     */
    private long current = 0l;
    /**
     * Request mode: 0 replaces the list with the reply and 2 appends it; no other value is set
     * here, and any other value would leave the list unchanged.
     */
    private int type = 0;
    private int mPageSize = 20;
    /**
     * Parsed from the earliest and latest values of the last non-empty reply; only earlierTime is
     * read back, as the load-more cursor.
     */
    private long earlierTime;
    private long latestTime;
    private ChangdiAdapter adapter;
    /**
     * Counts requests; each reply carries the count from when its request was sent and is applied
     * only if no request has been made since.
     */
    private int mRequestSeq;
    /**
     * The city and type that the list is filtered by: those last confirmed in their popups.
     */
    private String confirmedCity = "";
    private String confirmedType = "";

    @Override
    protected void initView() {
        // The add order fixes the index pairing that initListenner and doPopupWindow rely on.
        mCondition.add(changdiType);
        mCondition.add(changdiCity);
        mTypeList.add(tvType);
        mTypeList.add(tvCity);


        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);
        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);
        adapter = new ChangdiAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        DialogUtils.showDialog(getActivity(), "加载中...");
        // Example: confirming a city sends request 1, then Reset sends request 2; if reply 1
        // arrives last, its seq 1 differs from mRequestSeq 2 and its rows are dropped, so the list
        // keeps the reply for the current filter.
        final int seq = ++mRequestSeq;
        mServicelient.pxAndCd("PEC", confirmedType, confirmedCity, current, type, mPageSize, new ServiceClient.MyCallBack<PxAndCdBean>() {
            @Override
            public void onSuccess(PxAndCdBean baseBean) {
                // A stale reply with code 0 is ignored silently, but a reply with a non-zero code
                // still shows its message.
                if (baseBean.code == 0 && seq == mRequestSeq) {
                    // An empty page clears the list on a refresh; on load more it changes nothing
                    // and the times are not updated, so the next load more sends the same cursor.
                    if (baseBean.getData().getResult().getRes().size() == 0) {
                        if (type == 0) {
                            adapter.setDataList(baseBean.getData().getResult().getRes());
                        }
                    } else {
                        if (type == 0) {
                            adapter.setDataList(baseBean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(baseBean.getData().getResult().getRes());
                        }
                        // Only non-empty pages move the cursor, since their earliest value is what
                        // load more sends next.
                        initTime(baseBean.getData().getResult().getEarliest(), baseBean.getData().getResult().getLatest());
                    }
                } else if (baseBean.code != 0) {
                    ToastUtils.showTextToast(baseBean.msg);
                }

                // The indicators and the dialog are closed on every reply, stale or not, so a
                // dropped result does not leave them spinning.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }

            // On failure the list and the times stay as they were, so a refresh or load more can
            // be retried with the same cursor.
            @Override
            public void onFailure(Call<PxAndCdBean> call, String info) {
                ToastUtils.showTextToast(info);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }
        });
    }

    /**
     * Both strings must be decimal numbers: Long.parseLong throws NumberFormatException otherwise,
     * and the exception would leave onSuccess before the indicators and the dialog are closed.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Rows report a user id, which is passed to the person page together with isFind set to
        // true.
        adapter.setOnItemClickListener(new ChangdiAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String userId) {
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtra("USERID", userId);
                intent.putExtra("isFind", true);
                startActivity(intent);
            }
        });
        for (int i = 0; i < mCondition.size(); i++) {
            final int finalI = i;
            // Each bar's listener captures its own index in finalI; the loop restyles every
            // header, giving the tapped one the highlight color and up arrow and opening only its
            // popup.
            mCondition.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < mCondition.size(); j++) {
                        if (j == finalI) {
                            mTypeList.get(j).setTextColor(selctorColor);
                            mTypeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                            doPopupWindow(j);
                        } else {
                            mTypeList.get(j).setTextColor(normalColor);
                            mTypeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * 处理条件选择弹框
     */
    private void doPopupWindow(int i) {
        // Index 0 opens the type popup and 1 the city popup; any other index opens nothing.
        switch (i) {
            case 0:
                showLeixingPopup();
                break;
            case 1:
                showCityPopup();
                break;
        }
    }


    /**
     * 城市选择
     */
    private void showCityPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        // Both popups use the item_city layout and are stored in the one popupWindow field, which
        // the root-view click listener reads when tapped, so it dismisses whichever popup was
        // created last.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        // A tap on the popup's root view, outside its child controls, closes it and returns the
        // city header to its normal color and down arrow.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mTypeList.get(1).setTextColor(normalColor);
                mTypeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView popupRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView resetView = (TextView) view.findViewById(R.id.reset);
        resetView.setText("全部");
        final CityNewAdapter adapter = new CityNewAdapter(7);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        popupRecyclerView.setAdapter(adapter);
        // 监听window的回退事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                vZheZhao.setVisibility(View.GONE);
            }
        });
        // The dismiss listener is set before initCity shows the popup, so the header is restored
        // and the dim mask vZheZhao hidden however the popup closes.
        initCity(adapter, popupRecyclerView, popupWindow, resetView, confirmView);
    }

    /**
     * 场地类型
     */
    private void showLeixingPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mTypeList.get(0).setTextColor(normalColor);
                mTypeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView popupRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView resetView = (TextView) view.findViewById(R.id.reset);
        resetView.setText("全部");
        final CdTypeAdapter adapter = new CdTypeAdapter(0);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        popupRecyclerView.setAdapter(adapter);
        // 监听window的回退事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setTextColor(notSelectColor);
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                vZheZhao.setVisibility(View.GONE);
            }
        });
        initChandiType(adapter, popupRecyclerView, popupWindow, resetView, confirmView);
    }


    /**
     * 初始化城市
     */
    private void initCity(CityNewAdapter cityAdapter, RecyclerView cityRecyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        // initCity is also re-entered from Reset, so each run sets up the grid again, refetches
        // the city list and reattaches every listener.
        cityRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecyclerView.setAdapter(cityAdapter);


        // The popup is shown without waiting for this reply; its grid fills when the reply
        // arrives, or keeps its cells and shows a toast on an error code or a failure.
        MyApplication.mServiceClient.cityShequ("PEC", new ServiceClient.MyCallBack<CityOtherBean>() {
            @Override
            public void onFailure(Call<CityOtherBean> call, String info) {
                ToastUtils.showTextToast(info);
            }

            @Override
            public void onSuccess(CityOtherBean myData) {
                if (myData.code == 0) {
                    cityAdapter.setDataList(myData.getData().getResult());
                } else {
                    ToastUtils.showTextToast(myData.msg);
                }
            }
        });
        // The popup drops down below allType while vZheZhao dims the list behind it; both
        // onDismiss listeners hide the mask again.
        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);
        // 点击事件
        cityAdapter.setOnItemClickListener(new CityNewAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String cityCode, String cityName, int position, TextView tvCityName) {
                // The choice is stored in the static field, which the grid marks, and only takes
                // effect on Confirm.
                mCityName = cityName;

                // Redraws every cell, since the previous and the new choice can sit anywhere in
                // the grid.
                cityAdapter.notifyDataSetChanged();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both the pending and the confirmed city, so the next request sends
                // an empty city and the header returns to its default text.
                mCityName = "";
                confirmedCity = "";
                // Rerunning initCity refetches the list and reattaches these listeners before the
                // popup is dismissed.
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                tvCity.setText("城市");
                refreshData();
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with nothing tapped only shows a toast and leaves the popup open; the
                // filter and the list stay as they were.
                if (mCityName.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    confirmedCity = mCityName;
                    tvCity.setText(mCityName);
                    refreshData();
                    popupWindow.dismiss();
                }

            }
        });
    }

    /**
     * 初始化场地类型
     */
    private void initChandiType(CdTypeAdapter cityAdapter, RecyclerView cityRecyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        // Mirrors initCity, but nothing is fetched here; the type grid gets its cells only from
        // the CdTypeAdapter built in showLeixingPopup.
        cityRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        cityRecyclerView.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);
        // 点击事件
        cityAdapter.setOnItemClickListener(new CdTypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String typeName, int position, TextView tvCodeName, String typeId) {
                // Each tap reruns this setup, which reattaches the adapter and listeners, before
                // the tapped name is recorded as the pending type.
                initChandiType(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                placeType = typeName;
                tvCodeName.setBackground(styleNotSelDrawable);
                tvCodeName.setTextColor(notSelectColor);
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pending and the confirmed type, so the next request sends an empty
                // type.
                placeType = "";
                confirmedType = "";
                initChandiType(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                tvType.setText("场地类型");
                refreshData();
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the city, Confirm needs a tapped type first; otherwise it only shows a
                // toast.
                if (placeType.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    confirmedType = placeType;
                    tvType.setText(placeType);
                    refreshData();
                    popupWindow.dismiss();

                }

            }
        });
    }



    /**
     * 根据选择条件刷新数据
     */
    private void refreshData() {
        // A filter change restarts from the first page in replace mode, the same as a
        // pull-to-refresh.
        type = 0;
        current = 0l;
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type = 2;
        // Load more asks for the page before the earliest time seen; before any non-empty page,
        // earlierTime is still 0, the same cursor as a refresh, but the reply is appended.
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the confirmed filters and only resets the paging.
        type = 0;
        current = 0l;
        initData();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_mengbao;
    }
}
