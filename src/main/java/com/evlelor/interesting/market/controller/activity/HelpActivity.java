/*
 * Shows a help problem list with pull-to-refresh and load-more, and opens the feedback screen or
 * one problem's detail when an item is tapped. onRefresh and onLoadmore set type and current, then
 * initData sends the request, and the reply replaces or appends the adapter's list. The refresh
 * header and footer are closed only inside the reply callbacks, on success or failure.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.ProblemAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.ProblemBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class HelpActivity extends BaseActivity implements OnRefreshListener,
        OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ProblemAdapter adapter;
    /**
     * Earliest time of the last non-empty page, used as the load-more cursor. It is 0 until such a
     * page arrives.
     */
    private long earlierTime;
    private long latestTime;
    private long current = 0;
    private int type = 0;
    /**
     * Number of items asked for per request.
     */
    private int mPageSize = 20;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        adapter = new ProblemAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        adapter.setOnItemClickListener(new ProblemAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String problemId, boolean isFeedBack) {
                // The flag comes from the adapter. problemId is passed on only for ordinary items.
                if (isFeedBack) {
                    enterFeedbackActivity();
                } else {
                    enterProblemOneActivity(problemId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mServiceClient.problemList(current, type, mPageSize, new ServiceClient.MyCallBack<ProblemBean>() {
            @Override
            public void onSuccess(ProblemBean bean) {
                if (bean.code == 0) {
                    // With code 0 and an empty page, a refresh clears the list, while a load-more
                    // only shows a toast and keeps the cursor.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        // Only non-empty pages move the cursor. For example, a page with earliest
                        // "900" makes the next load-more ask with current 900.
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
                // Reached on every success path, including a nonzero code, so the dialog and
                // indicators are released whatever the reply says.
                DialogUtils.closeDialog();
                // unbind on the view binding sets refreshLayout to null, so a reply arriving after
                // that skips the indicators.
                if (refreshLayout != null) {
                    // Both are finished because the reply does not record whether a refresh or a
                    // load-more sent it.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<ProblemBean> call, String message) {
                // A failed request leaves the list and cursor unchanged, but type keeps the value
                // the caller set.
                ToastUtils.showTextToast(message);
                DialogUtils.closeDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void enterFeedbackActivity() {
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        startActivity(intent);
    }

    private void enterProblemOneActivity(String problemId) {
        Intent intent = new Intent(mContext, ProblemOneActivity.class);
        intent.putExtra("PROBLEMID", problemId);
        startActivity(intent);
    }

    private void initTime(String earliest, String latest) {
        // Long.parseLong throws NumberFormatException on a string that is not a plain decimal
        // number.
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // Before any non-empty page has arrived, this sends current 0 with type 2, and the reply
        // is appended.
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
