/*
 * Lists the records returned by myYuyue page by page, with pull-to-refresh and load-more, and
 * opens a detail screen for a tapped record. initView attaches the adapter and shows a loading
 * dialog that the first response closes. initData sends current and type, which onRefresh and
 * onLoadmore set before calling it. A refresh replaces the adapter's data, a load-more appends
 * through addDataList, and each non-empty page stores its earliest timestamp as the cursor for the
 * next load-more. The loaded rows are kept only in the adapter.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.MyPrepareAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.MyYuyueBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import retrofit2.Call;

public class MyPrepareActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    private MyPrepareAdapter adapter;

    /**
     * Earliest timestamp of the last non-empty page; it stays 0 until one arrives.
     */
    private long earlierTime;

    private long current = 0;

    /**
     * Read again inside the response callback, so it reflects the most recent onRefresh or
     * onLoadmore.
     */
    private int type = 0; //0：下拉，2：上拉

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_myprepare;
    }

    @Override
    protected void initView() {
        // initListener registers its click listener on this adapter, so initView must run first or
        // that call meets a null adapter.
        adapter = new MyPrepareAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Closed by both the success and failure callbacks.
        DialogUtils.showDialog(mContext, "加载中...");
    }

    @Override
    protected void initData() {

        // Page size is 20; current and type start at 0, so the first load behaves like a refresh.
        mServiceClient.myYuyue(current, type, 20, new ServiceClient.MyCallBack<MyYuyueBean>() {
            @Override
            public void onSuccess(MyYuyueBean bean) {
                if (bean.code == 0) {
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            // A refresh replaces the adapter's rows with this page.
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            // A load-more appends, so rows already shown stay.
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        // Only a non-empty page moves the cursor used by the next load-more.
                        initTime(bean.getData().getResult().getEarliest());
                    } else {
                        if (type == 0) {
                            // An empty refresh page is still handed to setDataList instead of
                            // being ignored.
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            // An empty load-more page leaves the adapter and the cursor unchanged.
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // unbind sets refreshLayout to null, and the response can arrive after that, hence
                // the check.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }

            // A failed request shows the message and stops the dialog and both indicators, as a
            // success does.
            @Override
            public void onFailure(Call<MyYuyueBean> call, String message) {
                ToastUtils.showTextToast(message);
                DialogUtils.closeDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // The adapter reports the tapped record's project id, which is passed on to the detail
        // screen.
        adapter.setOnItemClickListener(new MyPrepareAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String project_id) {
                enterPrepareDetailActivity(project_id);
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem mSplitItem = new SwipeMenuItem(mContext);
            mSplitItem.setWidth(150);
            mSplitItem.setHeight((int) (appBar.getHeight() * 1.2));
            mSplitItem.setImage(R.drawable.del);
            mSplitItem.setBackgroundColor(getResources().getColor(R.color.delet_bg));
            rightMenu.addMenuItem(mSplitItem);
        }

    };

    private void enterPrepareDetailActivity(String yuyueid) {
        Intent intent = new Intent(mContext, PrepareDetailActivity.class);
        // The id travels as the YUYUEID extra.
        intent.putExtra("YUYUEID", yuyueid);
        startActivity(intent);
    }

    private void initTime(String time) {
        // A value that is not a decimal long makes parseLong throw NumberFormatException.
        earlierTime = Long.parseLong(time);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Type 2 makes the callback append; current becomes the stored cursor.
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Type 0 with current 0 restarts from the first page and makes the callback replace the
        // data.
        type = 0;
        current = 0;
        initData();
    }
}
