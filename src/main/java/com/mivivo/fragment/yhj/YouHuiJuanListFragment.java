/*
 * Shows a paged, pull-to-refresh coupon list in one of two modes set by the factory methods:
 * coupons of one type (yhjFlag 0, with a merchant search box) or the user's own coupons (yhjFlag
 * 1, filtered by validity). Refresh, load-more and search all call loadYhjList, whose reply
 * arrives as a Message in hanlderMessage. loadYhjListResponse then parses the reply, advances the
 * shared paging marker current, and either replaces or extends beans. initData uses views found in
 * initView, so initView must run first.
 */
package com.mivivo.fragment.yhj;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tongquan.erqi.R;
import com.mivivo.adapter.YouHuiJuanAdapter;
import com.mivivo.beans.yhj.YouHuiJuanBean;
import com.mivivo.beans.yhj.YouHuiJuanMineBean;
import com.mivivo.beans.yhj.YouHuiJuanTypeBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.TQUrlUtils;
import com.mivivo.view.TQSearchView;

import java.util.ArrayList;
import java.util.List;

import mode.libs.base.AppBaseFragment;
import mode.libs.network.HttpParams;

public class YouHuiJuanListFragment extends AppBaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private YouHuiJuanAdapter adapter;
    private List beans;
    private TQSearchView searchView;

    private int yhjFlag = 0; //0:优惠卷，1 优惠券个人
    private String isValid = "VALID"; //个人优惠券的有效状态
    private String yhjTypeId; //优惠卷ID
    private String searchInput = "";//搜索内容
    private String current = "0";//分页标记

    private final int WHAT_YHJ_LIST = 100;
    private final int WHAT_YHJ_MINE_LIST = 101;

    /**
     * 商家优惠券列表
     * @param typeId
     * @return
     */
    public static YouHuiJuanListFragment newInstance(String typeId) {
        YouHuiJuanListFragment fragment = new YouHuiJuanListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("yhjFlag", 0);
        bundle.putString("yhjTypeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 个人优惠券列表
     * @param isValid 是否过期
     * @return
     */
    public static YouHuiJuanListFragment newMineInstance(String isValid) {
        YouHuiJuanListFragment fragment = new YouHuiJuanListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("yhjFlag", 1);
        bundle.putString("isValid", isValid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // When arguments exist without this key, yhjFlag becomes -1. loadYhjList then treats
            // it like 0, but initView inflates no search box for it.
            yhjFlag = getArguments().getInt("yhjFlag", -1);
            yhjTypeId = getArguments().getString("yhjTypeId", "");
            // When arguments exist, this overwrites the "VALID" default, so the type-list factory
            // leaves isValid empty; it is only sent in mode 1.
            isValid = getArguments().getString("isValid", "");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.tq_erqi_fragment_youhuijuan_list;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        mRecyclerView = contentView.findViewById(R.id.rvRecycleVivew);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);


        // Only the type-list mode inflates the search stub, so in mode 1 searchView stays null and
        // onMyClick does nothing.
        if(yhjFlag == 0) {
            ViewStub viewStub = contentView.findViewById(R.id.vsSearch);
            View searchLayout = viewStub.inflate();
            searchView = TQSearchView.getView(getContext(), searchLayout);
            searchView.setEtSearchHint("搜索商家名称");
            searchView.setOnClickListener(this, new TQSearchView.TqSearchClickListener() {
                @Override
                public void clickClear() {
                    searchView.clearInput();
                }

                @Override
                public void clickSearc(String input) {
                    showDialog();
                    // Resetting current to "0" makes the reply replace the list instead of
                    // appending to it.
                    current = "0";
                    searchInput = input;
                    loadYhjList();
                }

            });
        }
    }

    @Override
    public void onMyClick(View v) {
        if(searchView != null && searchView.onMyClick(v)) {
            return;
        }
    }

    @Override
    public void initData() {
        beans = new ArrayList();
        adapter = new YouHuiJuanAdapter(beans);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A type coupon always opens the detail page with yhjFlag 0. An own coupon opens
                // it only when its type is "VALID", passing both the coupon id and the
                // saved-record id through the toActity overload that also takes 100. Taps on other
                // rows do nothing.
                if(beans.get(position) instanceof YouHuiJuanTypeBean) {
                    RouterParmas rp = new RouterParmas();
                    rp.put("yhjFlag", 0);
                    rp.put("yhjID", ((YouHuiJuanTypeBean) beans.get(position)).getId());
                    RouterUitl.toActity(getActivity(), "youhuijuanDetail", rp);
                }else if(beans.get(position) instanceof YouHuiJuanMineBean) {
                    if("VALID".equals(((YouHuiJuanMineBean) beans.get(position)).getType())) {
                        RouterParmas rp = new RouterParmas();
                        rp.put("yhjFlag", 1);
                        rp.put("yhjID", ((YouHuiJuanMineBean) beans.get(position)).getCouponId());
                        rp.put("userSaveId", ((YouHuiJuanMineBean) beans.get(position)).getId());
                        RouterUitl.toActity(getActivity(), "youhuijuanDetail", 100, rp);
                    }
                }
            }
        });

        // autoRefresh fires onRefresh, which makes the first request, and the adapter above is
        // already set up to receive its reply.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        current = "0";
        loadYhjList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more leaves current unchanged, so the request sends the marker taken from the last
        // non-empty reply.
        loadYhjList();
    }

    public void forceRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * 加载优惠卷列表
     */
    public void loadYhjList() {
        HttpParams params = new HttpParams();
        String url = "";
        int what = 0;

        // Mode 1 sends the validity filter to the personal endpoint. Any other flag sends the type
        // id and search text to the type endpoint. Both modes add the same paging fields with a
        // page size of 10.
        if(yhjFlag == 1) {
            params.add("cType", isValid);
            url = "app/coupon/myCoupon";
            what = WHAT_YHJ_MINE_LIST;
        }else {
            params.add("gioTypeId", yhjTypeId);
            params.add("merchantName", searchInput);
            url = "app/gioType/couponList";
            what = WHAT_YHJ_LIST;
        }

        params.add("current", current);
        params.add("type", 2);
        params.add("pageSize", 10);
        TQUrlUtils.post(url, params, handler, what);
    }


    /**
     * 列表处理
     * @param response
     */
    public void loadYhjListResponse(int flag, String response) {
        // current is saved before parsing because loadYhjListResponseByFlag may overwrite it. For
        // example, on a refresh current is "0"; if the reply has items, current takes the reply's
        // marker, yet oldcurrent still reads "0", so the list is replaced rather than appended to.
        String oldcurrent = current;
        List list = loadYhjListResponseByFlag(flag, response);
        if(list == null) {
            list = new ArrayList();
        }
        // A first-page reply becomes the new beans, or an empty list if parsing returned null.
        // Later pages are appended, so an empty later page changes nothing.
        if("0".equals(oldcurrent)) {
            if(beans != null) {
                beans.clear();
            }
            beans = list;
        }else {
            beans.addAll(list);
        }
        adapter.setNewData(beans);
    }

    /**
     * 根据类型解析数据
     * @param flag
     * @param response
     * @return
     */
    private List loadYhjListResponseByFlag(int flag, String response) {
        String newCurrent = "0";
        List list;
        if(flag == 1) {
            newCurrent = YouHuiJuanBean.getMineCurrent(response);
            list = YouHuiJuanBean.getYhjMineList(response);
        }else {
            newCurrent = YouHuiJuanBean.getTypeCurrent(response);
            list = YouHuiJuanBean.getYhjTypeList(response);
        }
        //有数据时才更新分页标记
        if(list != null && list.size() > 0) {
            // An empty or null page keeps the old marker, so the next load-more repeats the same
            // request.
            current = newCurrent;
        }
        return list;
    }

    @Override
    public void removeHandler() {
        // Drops list replies still queued under either code before the base cleanup, so they are
        // not handled afterwards.
        handler.removeMessages(WHAT_YHJ_LIST);
        handler.removeMessages(WHAT_YHJ_MINE_LIST);
        super.removeHandler();
    }

    @Override
    public void hanlderMessage(Message message) {
        // The message code picks the parser, with WHAT_YHJ_LIST as flag 0 and WHAT_YHJ_MINE_LIST
        // as flag 1. message.obj must hold the raw response string.
        switch (message.what) {
            case WHAT_YHJ_LIST:
                loadYhjListResponse(0, (String) message.obj);
                break;
            case WHAT_YHJ_MINE_LIST:
                loadYhjListResponse(1, (String) message.obj);
                break;
        }
    }

    @Override
    public void reqOnFinish() {
        super.reqOnFinish();
        // Both the refresh and the load-more indicators are stopped after every request, whichever
        // one started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
