/*
 * Lists entries from mServiceClient.tonggaoArea, called with the fixed first argument "MATCH_MC",
 * in a vertical RecyclerView with pull-to-refresh and load-more paging. onRefresh and onLoadmore
 * set the shared current and type fields and call initData, whose callback replaces or appends
 * rows according to type. Tapping a row records its position and opens DarenDetailActivity for a
 * result. When that activity returns, onActivityResult reloads the first page and scrolls to the
 * recorded row.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.DarenAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.TonggaoAreaBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class TdActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DarenAdapter adapter;

    /**
     * Cursor for the next request: 0 for the newest page, earlierTime for a load-more.
     */
    private long current = 0;
    /**
     * Earliest value of the last non-empty page; it stays 0 until one arrives.
     */
    private long earlierTime;
    private int type = 0;// 0 刷新 2 加载更多

    /**
     * Adapter position of the last tapped row, set in the click listener and read by
     * onActivityResult.
     */
    private int currentPostion = 0;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_td;
    }

    @Override
    protected void initView() {

        adapter = new DarenAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 200 is the request code used when opening DarenDetailActivity. resultCode is ignored, so
        // any return reloads the list from the newest page.
        if (requestCode == 200) {
            // Same reset as onRefresh, so the reload replaces the list rather than appending to
            // it.
            type = 0;
            current = 0;
            initData();
            recyclerView.scrollToPosition(currentPostion);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        // The third argument is 100000 here, where the other list screens pass 20; the paging
        // otherwise works the same way.
        mServiceClient.tonggaoArea("MATCH_MC", current, type, 100000, new ServiceClient.MyCallBack<TonggaoAreaBean>() {
            @Override
            public void onSuccess(TonggaoAreaBean bean) {

                if (bean.code == 0) {
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        // Only a non-empty page updates earlierTime, so an empty page leaves the
                        // load-more cursor where it was.
                        initTime(bean.getData().getResult().getEarliest(), bean.getData().getResult().getLatest());
                    } else {
                        if (type == 0) {
                            // On refresh an empty page still replaces the list, clearing earlier
                            // rows.
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            // On load-more an empty page keeps the rows already shown and only
                            // shows a toast.
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }

                } else {
                    ToastUtils.showTextToast(bean.msg);
                }

                // The null check covers a reply arriving after unbind has set refreshLayout to
                // null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<TonggaoAreaBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void initListener() {

        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        adapter.setOnItemClickListener(new DarenAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id, int position) {
                // Stored before leaving so onActivityResult can scroll back to this row.
                currentPostion = position;
                Intent intent = new Intent(mContext, DarenDetailActivity.class);
                intent.putExtra("DARENID", id);
                // Request code 200 must match the value onActivityResult checks.
                startActivityForResult(intent, 200);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }


    /**
     * Both strings must be decimal longs, or Long.parseLong throws NumberFormatException.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // Example: after a page whose earliest was "1500", this sends current 1500 with type 2 and
        // appends the result.
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();
    }


}
