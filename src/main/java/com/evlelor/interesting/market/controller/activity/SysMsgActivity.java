/*
 * Shows a vertically scrolling list of system messages fetched with mServiceClient.sysMsg, with
 * pull-to-refresh and load-more paging through a SmartRefreshLayout. The fields current and type
 * are shared paging state: onRefresh and onLoadmore set them and then call initData. The response
 * callback reads type to decide whether to replace or append rows. Tapping a row opens
 * MsgDetailActivity for that message's id.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.SysAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.SysMsgBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class SysMsgActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SysAdapter adapter;

    /**
     * Cursor sent with each request; 0 asks for the newest page, otherwise it holds earlierTime
     * from the last non-empty page.
     */
    private long current = 0;
    /**
     * Earliest value of the last non-empty page, parsed in initTime; it starts at 0, so a
     * load-more before any rows arrive sends the same cursor as a refresh.
     */
    private long earlierTime;
    private int type = 0;// 0 刷新 2 加载更多

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_sysmsg;
    }

    @Override
    protected void initView() {

        // The adapter has to exist before initListener runs, because that method registers the
        // item click listener on it.
        adapter = new SysAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the callback, not this method, updates the list; 20 is
        // the page size passed each time.
        mServiceClient.sysMsg(current, type, 20, new ServiceClient.MyCallBack<SysMsgBean>() {
            @Override
            public void onSuccess(SysMsgBean bean) {

                if (bean.code == 0) {

                    // Only a non-empty page moves the cursor, so after an empty page the next
                    // load-more repeats the same request.
                    if (bean.getData().getResult().getRes().size() != 0) {

                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());

                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }

                        initTime(bean.getData().getResult().getEarliest());

                    } else {
                        if (type == 0) {
                            // On refresh an empty page still replaces the list, which clears any
                            // rows shown before.
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            // On load-more an empty page leaves the existing rows in place and
                            // only shows a toast.
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }

                } else {
                    // A nonzero code keeps the current rows and shows the server's message.
                    ToastUtils.showTextToast(bean.msg);
                }

                DialogUtils.closeDialog();

                // Both spinners are stopped whichever gesture started the request; the null check
                // covers a reply that arrives after unbind has set refreshLayout to null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFailure(Call<SysMsgBean> call, String msg) {
                ToastUtils.showTextToast(msg);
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

        adapter.setOnItemClickListener(new SysAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String msgId) {
                enterMsgDetailActivity(msgId);
            }
        });

        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

    }

    private void enterMsgDetailActivity(String msgId) {
        Intent intent = new Intent(mContext, MsgDetailActivity.class);
        intent.putExtra("MESSAGEID", msgId);
        intent.putExtra("MESSAGE_TYPE", "GM");
        startActivity(intent);
    }

    /**
     * Long.parseLong throws NumberFormatException if earliest is null or not a decimal long.
     */
    private void initTime(String earliest) {
        earlierTime = Long.parseLong(earliest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // Example: if the last page reported earliest "1500", this request sends current 1500 with
        // type 2 and appends the returned rows.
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
