/*
 * Lists entries from the tonggaoArea service under "JOKE_MC", with pull-to-refresh and load-more
 * paging driven by a time cursor. The fields type and current are shared state, set just before
 * initData runs. Type 0 with current 0 fetches the newest page and replaces the list. Type 2, with
 * current set to the earliest time of the last non-empty page, fetches older items and appends
 * them. Tapping an item opens its detail screen for a result, and any result reloads from the
 * newest page.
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

public class GxActivity extends BaseActivity implements OnRefreshListener,
        OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DarenAdapter adapter;
    /**
     * Taken from the last non-empty page. It stays 0 until such a page arrives, so a load-more
     * before that sends current 0.
     */
    private long earlierTime;
    private long latestTime;
    private long current = 0;
    /**
     * Only 0 (replace the list) and 2 (append to it) are ever set in this class.
     */
    private int type = 0;
    private int mPageSize = 100000;
    /**
     * Index of the last tapped item, used to scroll back after the detail screen returns.
     */
    private int currentPostion = 0;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_td;
    }

    @Override
    protected void initView() {
        adapter = new DarenAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        appBar.setTitle(getString(R.string.gaoxiaodaren));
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
            public void setOnItemClickListener(String darenId, int postion) {
                currentPostion = postion;
                Intent intent = new Intent(mContext, DarenDetailActivity.class);
                intent.putExtra("DARENID", darenId);
                // Request code 200 is the one onActivityResult matches.
                startActivityForResult(intent, 200);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        // The callback reads type when the reply arrives, not when the request was sent.
        mServiceClient.tonggaoArea("JOKE_MC", current, type, mPageSize, new ServiceClient.MyCallBack<TonggaoAreaBean>() {
            @Override
            public void onSuccess(TonggaoAreaBean bean) {
                // A nonzero code only shows the server message. With code 0 and an empty page, a
                // refresh clears the list, while a load-more only shows a toast and leaves the
                // cursor unchanged.
                if (bean.code == 0) {
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        // The cursor advances only on non-empty pages, so repeated empty
                        // load-mores keep asking from the same time.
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
            public void onFailure(Call<TonggaoAreaBean> call, String message) {
                ToastUtils.showTextToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            // Reloads the newest page on any result code, replacing the list. The scroll runs at
            // once, against the list as it is before the reply.
            type = 0;
            current = 0;
            initData();
            recyclerView.scrollToPosition(currentPostion);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initTime(String earliest, String latest) {
        // Long.parseLong throws NumberFormatException if either string is not a plain decimal
        // number.
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // For example, if the last page reported earliest "1500", load-more requests with current
        // 1500 and the reply is appended.
        current = earlierTime;
        initData();
        // This runs right after the request is sent, so the footer closes without waiting for the
        // reply. onRefresh does the same with the header.
        refreshlayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();
        refreshlayout.finishRefresh();
    }
}
