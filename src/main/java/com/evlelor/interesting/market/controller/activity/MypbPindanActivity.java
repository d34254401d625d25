/*
 * Lists the user's published pindan entries, headed by a membership status line read from shared
 * preferences. The list is filled from myPubpindan into MyPbPindanAdapter and supports
 * pull-to-refresh and load-more. The fields type and current choose the request: type 0 with
 * current 0 fetches the newest page and replaces the list, while type 2 with current set to the
 * earliest timestamp of the last non-empty page appends older entries. Clicking an entry marks it
 * read in place and opens PinDanUserActivity, and onResume redraws the list once on return.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.MyPbPindanAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.MypbPindanBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class MypbPindanActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Cursor timestamp sent with each request; 0 asks for the newest page.
     */
    private long current = 0;
    /**
     * 0 means replace the list and 2 means append; any other value leaves the list untouched on
     * success.
     */
    private int type = 0;
    /**
     * Number of entries requested per page.
     */
    private int mPageSize = 20;

    private boolean isNeedRefresh = false;// 判断是否做过更改，需要刷新列表
    private MyPbPindanAdapter adapter;

    /**
     * Earliest timestamp of the last non-empty page, used as the cursor for the next load-more.
     */
    private long earlierTime;
    private long latestTime;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_mypbpindan;
    }

    @Override
    protected void initView() {
        //商家版
        if (MyApplication.isShangjia) {
            // 100 is the default when no status is stored; then, and for any status other than
            // 0–2, endTime keeps its layout text.
            int status = SpUtils.getInt("TIMESTATUS", 100);
            if (status != 100) {
                switch (status) {
                    case 0:// 代表停用
                        endTime.setText("商家会员已停用");
                        break;
                    case 1:// 代表会员体验期
                        endTime.setText("商家会员免费体验中，有效期至" + SpUtils.getString("ENDTIME", ""));
                        break;
                    case 2:// 代表购买会员状态
                        endTime.setText("商家会员付费使用中，有效期至" + SpUtils.getString("ENDTIME", ""));
                        break;
                }
            }
        }
        else
        {
            // Same status mapping as the merchant branch, with the certified-member wording.
            int status =SpUtils.getInt("TIMESTATUS",100);
            if (status==100){
            }else
            {
                switch (status){
                    case 0:// 代表停用
                        endTime.setText("认证会员已停用");
                        break;
                    case 1:// 代表会员体验期
                        endTime.setText("认证会员免费体验中，有效期至"+SpUtils.getString("ENDTIME",""));
                        break;
                    case 2:// 代表购买会员状态
                        endTime.setText("认证会员付费使用中，有效期至"+SpUtils.getString("ENDTIME",""));
                        break;
                }
            }
        }



        adapter = new MyPbPindanAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // This loading dialog is closed only by the initData callbacks, on both success and
        // failure.
        DialogUtils.showDialog(mContext, "加载中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set by an item click, so only a return from that screen triggers the redraw
        // that shows the changed read state.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initData() {
        mServiceClient.myPubpindan(current, type, mPageSize, new ServiceClient.MyCallBack<MypbPindanBean>() {
            @Override
            public void onSuccess(MypbPindanBean bean) {
                if (bean.code == 0) {
                    // An empty page on refresh clears the list; on load-more it only shows a
                    // toast, and the cursor stays unchanged, so the next load-more sends the same
                    // timestamp again.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        // For example, if earliest is "1500", the next load-more sends current =
                        // 1500.
                        initTime(bean.getData().getResult().getEarliest(), bean.getData().getResult().getLatest());
                    } else {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }

                // Both finish calls run whichever gesture started the request, so whichever
                // indicator is active is stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<MypbPindanBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }
        });

    }

    @Override
    protected void initListener() {
        // Uses adapter, so initView must have run before this.
        adapter.setOnItemClickListener(new MyPbPindanAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String pindanId, int position) {
                // 跳转拼团成员页面（未读状态改为已读状态）
                isNeedRefresh = true;
                // Changes the adapter's item directly; the flag above makes onResume call
                // notifyDataSetChanged so the row redraws as read.
                adapter.getData().get(position).setIsRead(1);
                Intent intent = new Intent(mContext, PinDanUserActivity.class);
                intent.putExtra("PINDANID", pindanId);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

    }

    private void initTime(String earliest, String latest) {
        // Long.parseLong throws NumberFormatException if the server sends a non-numeric timestamp.
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);

    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // Pages backward from the oldest entry loaded so far; if no page has loaded yet,
        // earlierTime is still 0.
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        // Resets the cursor so the newest page is fetched again and replaces the current list.
        current = 0;
        initData();
    }
}
