/*
 * Shows a pull-to-refresh list of paged results fetched with the "TIC" code and filtered by two
 * dropdown conditions, a place type and a city. Tapping a condition header highlights it, resets
 * the other header and opens a popup grid. Reset and a successful confirm store the choice in the
 * static placeType or mCityName and call refreshData. Every fetch goes through initData, which
 * reads the shared fields current, type, placeType and mCityName, so callers set them first.
 * Pull-down and filter changes reset paging to 0 and replace the list, pull-up sends earlierTime
 * as the cursor and appends, and mRequestSeq drops success responses that a newer request has
 * overtaken.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.adapter.ChangdiAdapter;
import com.evlelor.interesting.market.controller.adapter.CityNewAdapter;
import com.evlelor.interesting.market.controller.adapter.PxTypeAdapter;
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

public class PeixunFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Label of condition 0, the place type; the trailing 0 and 1 tags match the index each view
     * gets in mCondition, mTypeList and doPopupWindow.
     */
    @BindView(R.id.tv_type)
    TextView tvType;                                        //0
    @BindView(R.id.changdi_type)
    AutoLinearLayout changdiType;                            //0

    @BindView(R.id.tv_city)
    TextView tvCity;                                       //1
    @BindView(R.id.changdi_city)
    AutoLinearLayout changdiCity;                          //1

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ChangdiAdapter adapter;

    /**
     * Static, so the chosen type outlives this fragment instance and is shared by every instance;
     * an empty string means no type filter and is the value the confirm button rejects.
     */
    public static String placeType = "";
    /**
     * Static city filter with the same rules as placeType: empty means no city filter, and confirm
     * refuses an empty value.
     */
    public static String mCityName = "";
    /**
     * Loaded in initView and applied to a grid cell's text view when a type is tapped in the type
     * popup.
     */
    public static Drawable styleSelDrawable;          //选中
    public static Drawable styleNotSelDrawable;       //未选中
    public static int selectColor;
    public static int notSelectColor;
    /**
     * Header styling: selctorColor with upDrawable marks the open condition, and normalColor with
     * bottomDrawable marks the closed ones.
     */
    private int normalColor;
    private int selctorColor;
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    /**
     * Holds the popup opened last, because each show method replaces it; the tap-on-root listeners
     * dismiss through this field.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.allType)
    AutoLinearLayout allType;
    @BindView(R.id.vZheZhao)
    View vZheZhao;
    /**
     * Parallel lists: index i of mCondition is the clickable header whose label is index i of
     * mTypeList. initView fills both in the order type, then city.
     */
    private List<AutoLinearLayout> mCondition = new ArrayList<>();
    private List<TextView> mTypeList = new ArrayList<>();

    /**
     * Paging cursor sent to the server: 0 asks for the first page, otherwise it holds the earliest
     * value of the last non-empty page.
     */
    private long current = 0;
    /**
     * Only 0 and 2 are used: 0 makes a success response replace the list, and 2 makes it append.
     */
    private int type = 0;//0首次加载或下拉刷新，2上拉加载
    private int mPageSize = 20;
    /**
     * Incremented for every request. Only the response to the latest request updates the list.
     */
    private int mRequestSeq;
    /**
     * Time bounds of the last non-empty page, parsed in initTime; earlierTime becomes the cursor
     * for onLoadmore.
     */
    private long latestTime;
    private long earlierTime;

    @Override
    protected int getViewId() {
        return R.layout.fragment_peixun;
    }

    @Override
    protected void initView() {
        // The order matters, because the click loop in initListenner passes the list index to
        // doPopupWindow, where 0 opens the type popup and 1 opens the city popup.
        mCondition.add(changdiType);
        mCondition.add(changdiCity);

        mTypeList.add(tvType);
        mTypeList.add(tvCity);

        // These drawables and colors are read once here and reused by every popup and header
        // click.
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);

        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);

        /**
         * 设置适配器
         */
        adapter = new ChangdiAdapter(getActivity());
        // Vertical list for the results; ChangdiAdapter receives each page in initData.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        // Both callbacks close this loading dialog, whether the request succeeds, fails or is
        // stale.
        DialogUtils.showDialog(getActivity(), "加载中...");
        // These values are captured now because type and mRequestSeq can change before the
        // response arrives. For example, a pull-up sends type 2 with seq 5; a filter change before
        // the reply sends type 0 with seq 6, so reply 5 is skipped and cannot append to the
        // filtered list.
        final int requestType = type;
        final int requestSeq = ++mRequestSeq;
        mServicelient.pxAndCd("TIC",
                placeType, mCityName, current, type, mPageSize, new ServiceClient.MyCallBack<PxAndCdBean>() {
                    @Override
                    public void onSuccess(PxAndCdBean pxAndCdBean) {
                        // A stale response still falls through to the lines below that finish the
                        // refresh animations and close the dialog.
                        if (requestSeq != mRequestSeq) {
                            // A newer request has replaced this one, so its page is not used.
                        } else if (pxAndCdBean.code == 0) {
                            // A non-empty page either replaces the list (type 0) or appends to it
                            // (type 2), then records its time bounds for the next load-more.
                            if (pxAndCdBean.getData().getResult().getRes().size()!=0){
                                if (requestType == 0) {
                                    adapter.setDataList(pxAndCdBean.getData().getResult().getRes());
                                } else if (requestType == 2) {
                                    adapter.addDataList(pxAndCdBean.getData().getResult().getRes());
                                }
                                initTime(pxAndCdBean.getData().getResult().getEarliest(),
                                        pxAndCdBean.getData().getResult().getLatest());
                            }else if (requestType == 0){
                                adapter.setDataList(pxAndCdBean.getData().getResult().getRes());
                            }

                        } else {
                            ToastUtils.showTextToast(pxAndCdBean.msg);
                        }
                        // View binding sets refreshLayout to null on unbind, so this check lets a
                        // late response skip the layout calls once the view is gone.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        DialogUtils.closeDialog();
                    }

                    @Override
                    public void onFailure(Call<PxAndCdBean> call, String err) {
                        // Failures are not checked against mRequestSeq, so an outdated request's
                        // error is still shown.
                        ToastUtils.showTextToast(err);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        DialogUtils.closeDialog();
                    }
                });
    }

    private void initTime(String earlierTime, String latestTime) {
        // Both strings must be decimal numbers, because Long.parseLong throws
        // NumberFormatException otherwise and the exception escapes onSuccess.
        this.earlierTime = Long.parseLong(earlierTime);
        this.latestTime = Long.parseLong(latestTime);
    }

    @Override
    protected void initListenner() {
        // The fragment itself handles pull-down in onRefresh and pull-up in onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        adapter.setOnItemClickListener(new ChangdiAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String userId) {
                // Opens the tapped item's user page, passing the user id and an isFind flag set to
                // true.
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtra("USERID", userId);
                intent.putExtra("isFind", true);
                startActivity(intent);
            }
        });
        for (int i = 0; i < mCondition.size(); i++) {
            // A final copy, so each header's listener keeps its own index.
            final int index = i;
            mCondition.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped header is active: it turns selctorColor with an up arrow and
                    // opens its popup, and every other header reverts to normalColor with a down
                    // arrow.
                    for (int j = 0; j < mCondition.size(); j++) {
                        if (j == index) {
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

    private void doPopupWindow(int i) {
        // Index 0 shows the type popup and 1 the city popup; any other index does nothing.
        switch (i) {
            case 0:
                showLeixingPopup();
                break;
            case 1:
                showCityPopup();
                break;
        }
    }

    private void showLeixingPopup() {
        /**
         * 弹出窗口
         */
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        // Built with focusable true, so the popup takes touches while open; initChandiType shows
        // it below allType.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);

        // A tap on the popup's root view, outside the grid and buttons, closes it and resets the
        // type header.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                mTypeList.get(0).setTextColor(normalColor);
                mTypeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView popupRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        final TextView tvReset = (TextView) view.findViewById(R.id.reset);
        // The reset button is relabeled to mean all types.
        tvReset.setText("全部");
        /**
         * 设置适配器
         */
        PxTypeAdapter adapter = new PxTypeAdapter(1);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        popupRecyclerView.setAdapter(adapter);

        // However the popup closes, the type header returns to the unselected color and down
        // arrow, and the overlay vZheZhao is hidden.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setTextColor(notSelectColor);
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                vZheZhao.setVisibility(View.GONE);
            }
        });

        initChandiType(adapter, popupRecyclerView, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Shows the popup with the overlay visible and wires the grid and both buttons. The item click
     * and reset handlers call it again with the same views and repeat these steps.
     */
    private void initChandiType(PxTypeAdapter cityAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(cityAdapter);
        //显示弹出框
        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);

        // A tap only stores the item's verifyType in placeType; the list reloads on confirm or
        // reset.
        cityAdapter.setOnItemClickListener(new PxTypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String verifyType, int position, TextView tvCity, String beisu) {
                initChandiType(cityAdapter, recyclerView, popupWindow, tvReset, tvConfirm);
                placeType = verifyType;
                tvCity.setBackground(styleNotSelDrawable);
                tvCity.setTextColor(notSelectColor);
            }
        });
        // Reset clears the type filter, restores the header label and reloads from the first page
        // before closing.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeType = "";
                initChandiType(cityAdapter, recyclerView, popupWindow, tvReset, tvConfirm);
                tvType.setText("培训类型");
                refreshData();
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a chosen type. With placeType empty it only shows a hint and
                // leaves the popup open; because placeType is static, a type chosen earlier still
                // passes.
                if (placeType.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    tvType.setText(placeType);
                    refreshData();
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void showCityPopup() {
        /**
         * 弹出窗口
         */
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        // Built like the type popup, but with a CityNewAdapter grid and the city header at index
        // 1.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                mTypeList.get(1).setTextColor(normalColor);
                mTypeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView popupRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        final TextView tvReset = (TextView) view.findViewById(R.id.reset);
        tvReset.setText("全部");
        /**
         * 设置适配器
         */
        CityNewAdapter adapter = new CityNewAdapter(8);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        popupRecyclerView.setAdapter(adapter);

        // However the popup closes, the city header is restored and the overlay is hidden.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                vZheZhao.setVisibility(View.GONE);
            }
        });

        initCity(adapter, popupRecyclerView, popupWindow, tvReset, tvConfirm);
    }

    private void initCity(CityNewAdapter cityAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView tvReset, TextView tvConfirm) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(cityAdapter);

        // The city list for "TIC" is requested each time initCity runs, including after a reset.
        // The popup is shown below without waiting for the reply, so the grid fills in when the
        // reply arrives.
        MyApplication.mServiceClient.cityShequ("TIC", new ServiceClient.MyCallBack<CityOtherBean>() {
            @Override
            public void onSuccess(CityOtherBean cityOtherBean) {
                if (cityOtherBean.code == 0) {
                    cityAdapter.setDataList(cityOtherBean.getData().getResult());
                } else {
                    ToastUtils.showTextToast(cityOtherBean.msg);
                }
            }

            @Override
            public void onFailure(Call<CityOtherBean> call, String err) {
                ToastUtils.showTextToast(err);
            }
        });
        //显示弹出框
        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);

        // A tap stores the city name in mCityName and redraws the grid; the list reloads only on
        // confirm or reset.
        cityAdapter.setOnItemClickListener(new CityNewAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String cityCode, String mCityNames, int position, TextView tvCity) {
                mCityName = mCityNames;
                cityAdapter.notifyDataSetChanged();
            }
        });
        // Reset clears the city filter, restores the "城市" label and reloads from the first page
        // before closing.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCityName = "";
                initCity(cityAdapter, recyclerView, popupWindow, tvReset, tvConfirm);
                tvCity.setText("城市");
                refreshData();
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm refuses an empty mCityName with a hint; otherwise it shows the city on
                // the header and reloads.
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


    //刷新数据
    private void refreshData() {
        // This resets state the same way onRefresh does: type 0 and cursor 0, so initData replaces
        // the list with the first page.
        type = 0;
        current = 0;
        initData();
    }

    /**
     * 上拉加载
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more sends the earliest value of the last non-empty page. For example, if that page
        // reported earliest "1500", the request goes out with current 1500 and type 2, and its
        // items are appended.
        type = 2;
        current = earlierTime;
        initData();
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down restarts from cursor 0 in replace mode, which clears any earlier appended
        // pages when the reply arrives.
        type = 0;
        current = 0;
        initData();
    }

}
