/*
 * Shows a paged list fetched with tonggaoArea for the "LIFE_MC" key, with pull-to-refresh and
 * load-more. Two fields steer every fetch: type 0 replaces the adapter's list and type 2 appends
 * to it. current is the cursor sent with the request: 0 for a fresh load, earlierTime for the next
 * page. Each non-empty successful response stores its earliest and latest values through initTime,
 * so the next load-more continues from there. Tapping an item opens a detail screen with request
 * code 200, and any return from it reloads the list from the top.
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

public class ShActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DarenAdapter adapter;
    /**
     * current is the cursor for the next request, and earlierTime is the value load-more copies
     * into it.
     */
    private long current = 0, earlierTime, latestTime;
    /**
     * initData only acts on type values 0 and 2. currentPostion remembers the last tapped item for
     * the scroll after a reload.
     */
    private int type = 0, mPageSize = 100000, currentPostion = 0;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_td;
    }

    @Override
    protected void initView() {
        adapter = new DarenAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        appBar.setTitle(getString(R.string.shenghuodaren));
    }

    @Override
    protected void initData() {
        mServiceClient.tonggaoArea("LIFE_MC", current, type, mPageSize, new ServiceClient.MyCallBack<TonggaoAreaBean>() {
            @Override
            public void onSuccess(TonggaoAreaBean bean) {
                // A code other than 0 only shows bean.msg; the list and the stored times stay as
                // they were.
                if (bean.code == 0) {
                    // On an empty page the times are not updated. Example: an empty refresh (type
                    // 0) clears the list, while an empty load-more (type 2) leaves it unchanged
                    // and shows a toast.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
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
            }

            @Override
            public void onFailure(Call<TonggaoAreaBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 200 reloads whatever the result code is. The reload replaces the list starting
        // from the top.
        if (requestCode == 200) {
            type = 0;
            current = 0;
            initData();
            // Scrolls back to the item that was opened before the detail screen.
            recyclerView.scrollToPosition(currentPostion);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                ShActivity.this.finish();
            }
        });
        adapter.setOnItemClickListener(new DarenAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id, int position) {
                currentPostion = position;
                Intent intent = new Intent(mContext, DarenDetailActivity.class);
                intent.putExtra("DARENID", id);
                // Request code 200 is the value onActivityResult checks to trigger a reload.
                startActivityForResult(intent, 200);
            }
        });
        // The activity itself implements both listener interfaces, so onRefresh and onLoadmore
        // below handle the gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void initTime(String earlier, String latest) {
        // Long.parseLong throws NumberFormatException if either string is null or not a whole
        // number.
        earlierTime = Long.parseLong(earlier);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: if the last stored earliest value was "1500", this request is sent with current
        // 1500 and its results are appended.
        type = 2;
        current = earlierTime;
        initData();
        refreshlayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh resets the cursor to 0, so the response replaces the whole list.
        type = 0;
        current = 0;
        initData();
        refreshlayout.finishRefresh();
    }
}
