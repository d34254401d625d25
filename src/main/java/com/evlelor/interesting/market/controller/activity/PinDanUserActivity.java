/*
 * Lists the users in the group given by the PINDANID extra in a RecyclerView with pull-to-refresh
 * and load-more gestures. Both gestures set type to 0 and call initData again, which fetches the
 * whole list and hands it to the adapter. Whichever way the request ends, the dialog is closed and
 * both gesture spinners are stopped. Tapping a row opens PinDanUserDetailActivity with the user
 * id, the group id and the user type.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.PinDanUserAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PinDanUserBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class PinDanUserActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PinDanUserAdapter adapter;
    private long current = 0;
    private long earlierTime;
    /**
     * Picks how a result is applied: 0 replaces the adapter's list; 2 appends a non-empty page, or
     * shows an "all loaded" toast when the page is empty.
     */
    private int type = 0;
    private String pindanID = "";

    @Override
    protected void initView() {
        pindanID = getIntent().getStringExtra("PINDANID");
        adapter = new PinDanUserAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mServiceClient.pindanUser(pindanID, new ServiceClient.MyCallBack<PinDanUserBean>() {
            @Override
            public void onSuccess(PinDanUserBean bean) {
                if (bean.code == 0) {
                    // With type 0 even an empty result goes to setDataList, so rows from an
                    // earlier load are cleared instead of kept.
                    if (bean.getData().getResult().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult());
                        }
                    } else {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult());
                        } else if (type == 2) {
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // The dialog is closed and both load-more and refresh are finished on every
                // success reply, whatever the code, so the spinner stops for whichever gesture
                // started the request.
                DialogUtils.closeDialog();
                // The null check covers a reply that arrives after unbind has set the bound view
                // to null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<PinDanUserBean> call, String message) {
                ToastUtils.showTextToast(message);
                DialogUtils.closeDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new PinDanUserAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String userId, String userType) {
                enterPDUserDetailActivity(userId, userType);
            }
        });

        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
    }

    /**
     * The detail screen reads these three extras by their keys, so the key names must match on
     * both sides.
     */
    private void enterPDUserDetailActivity(String userId, String userType) {
        Intent intent = new Intent(mContext, PinDanUserDetailActivity.class);
        intent.putExtra("PINDAN_USER_DETAIL_ID", userId);
        intent.putExtra("PINDAN_ID", pindanID);
        intent.putExtra("PINDAN_USER_DETAIL_TYPE", userType);
        startActivity(intent);
    }

    private void initTime(String yuyueTime) {
        earlierTime = Long.parseLong(yuyueTime);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // 上拉加载
        // The request is unpaged and returns the full list, so the result replaces the list.
        type = 0;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉刷新
        type = 0;
        current = 0;
        initData();
    }


    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // Reuses the activity_sysmsg layout, which must provide the appBar, recyclerView and
        // refreshLayout ids bound for this screen.
        return R.layout.activity_sysmsg;
    }
}
