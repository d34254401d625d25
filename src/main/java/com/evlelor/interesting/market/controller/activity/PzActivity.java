/*
 * Lists entries for the PHOTO_MC category from the tonggaoArea endpoint in a vertical list with
 * pull-to-refresh and load-more. Paging depends on shared fields. type chooses whether a response
 * replaces the list (0) or is appended to it (2), and current is the cursor sent with each
 * request. earlierTime and latestTime are parsed from every non-empty response. Refresh resets the
 * cursor to 0, while load-more sends the earliest timestamp of the last page. Tapping a row opens
 * DarenDetailActivity with request code 200, and any result from it reloads from the start.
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

public class PzActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Cursor sent with each request: 0 for a first page, otherwise the earliest value from the
     * last non-empty response.
     */
    private long current = 0;
    /**
     * The callback reads this field when the response arrives, so the branch taken follows the
     * latest value set by refresh, load-more or a returning detail screen.
     */
    private int type = 0;
    private DarenAdapter adapter;
    /**
     * The same size is sent for first pages and for load-more requests.
     */
    private int mPageSize = 100000;
    /**
     * Stays 0 until a non-empty page arrives, so load-more before then sends cursor 0 yet appends
     * what comes back.
     */
    private long earlierTime;
    private long latestTime;
    /**
     * Recorded on tap so the list can scroll back to that row after the detail screen returns.
     */
    private int currentPostion = 0;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_td;
    }

    @Override
    protected void initView() {
        adapter = new DarenAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        appBar.setTitle(getString(R.string.paizhaodaren));
    }

    @Override
    protected void initData() {
        mServiceClient.tonggaoArea("PHOTO_MC", current, type, mPageSize, new ServiceClient.MyCallBack<TonggaoAreaBean>() {
            @Override
            public void onSuccess(TonggaoAreaBean bean) {
                if (bean.code == 0) {
                    // With an empty page, type 0 still replaces the list with the empty result,
                    // while type 2 only shows a toast saying all data has been loaded. In both
                    // cases the timestamps keep their previous values.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        // Only non-empty pages move the cursor; both strings must parse as longs
                        // or Long.parseLong throws inside the callback.
                        initTime(bean.getData().getResult().getEarliest(), bean.getData().getResult().getLatest());
                    } else {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }
                } else {
                    // A nonzero code leaves the list and cursor untouched and shows the server's
                    // msg.
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<TonggaoAreaBean> call, String message) {
                ToastUtils.showTextToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from a detail opened with code 200 reloads the list from the start,
        // then scrolls back to the clicked row.
        if (requestCode == 200) {
            type = 0;
            current = 0;
            initData();
            // Runs as soon as initData returns, against whatever rows the adapter holds at that
            // moment.
            recyclerView.scrollToPosition(currentPostion);
        }
        // Any other request code passes straight to the base class.
        super.onActivityResult(requestCode, resultCode, data);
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
                // Saved before launching so onActivityResult can restore the scroll position.
                currentPostion = position;
                Intent intent = new Intent(mContext, DarenDetailActivity.class);
                intent.putExtra("DARENID", id);
                startActivityForResult(intent, 200);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void initTime(String res, String res1) {
        // For example, earliest "1500" and latest "1600" become 1500 and 1600; only earlierTime is
        // read again, by onLoadmore.
        earlierTime = Long.parseLong(res);
        latestTime = Long.parseLong(res1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type = 2;
        // Continuing the example, load-more sends current 1500 with type 2, so the next page is
        // appended after the rows already shown.
        current = earlierTime;
        initData();
        // Stops the footer as soon as initData returns instead of waiting for the callback.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();
        // As with load-more, the refresh indicator is closed without waiting for the response.
        refreshlayout.finishRefresh();
    }
}
