/*
 * Shows the user's posts from mServiceClient.myTiezi in a two-column grid with pull-to-refresh and
 * load-more paging, and lets each post be opened or deleted. onRefresh and onLoadmore set the
 * shared current and type fields and call initData, whose callback replaces or appends rows.
 * Opening a post clears its xinComment count in place and sets isNeedRefresh, so onResume redraws
 * the grid once the user comes back. Deleting calls deleteTopic and, when the reply's code is 0,
 * removes that post from the adapter's data.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.TieziAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.DeleteMsgBean;
import com.evlelor.interesting.market.model.bean.MytieziBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class TieziActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TieziAdapter adapter;
    /**
     * Set when a post is opened and cleared by the next onResume, so the redraw happens once per
     * return, not on every resume.
     */
    private boolean isNeedRefresh = false;

    /**
     * Cursor for the next request: 0 for the newest page, earlierTime for a load-more.
     */
    private long current = 0;
    /**
     * Earliest value of the last non-empty page; it stays 0 until one arrives.
     */
    private long earlierTime;
    private int type = 0;// 0 刷新 2 加载更多

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_tiezi;
    }

    @Override
    protected void initView() {
        adapter = new TieziAdapter(mContext);
        // The second argument sets two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {

        // The request is asynchronous with a page size of 20; the callback fills the adapter.
        mServiceClient.myTiezi(current, type, 20, new ServiceClient.MyCallBack<MytieziBean>() {


            @Override
            public void onSuccess(MytieziBean bean) {

                if (bean.code == 0) {
                    // Only a non-empty page updates earlierTime.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        initTime(bean.getData().getResult().getEarliest(), bean.getData().getResult().getLatest());
                    } else {
                        if (type == 0) {
                            // On refresh an empty page replaces the list, so the grid becomes
                            // empty.
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            // On load-more an empty page keeps the existing posts and only shows a
                            // toast.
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
            public void onFailure(Call<MytieziBean> call, String msg) {

                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }

            }
        });

    }

    /**
     * Both strings must be decimal longs, or Long.parseLong throws NumberFormatException.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        Long.parseLong(latest);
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

        adapter.setOnItemClickListener(new TieziAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String topicId, int position) {
                // Marked before the detail screen starts, so the onResume that follows the return
                // sees it.
                isNeedRefresh = true;
                // Changes the adapter's own row object; the grid is not redrawn here, only in
                // onResume.
                adapter.getData().get(position).setXinComment(0);

                Intent intent = new Intent(mContext, DarenDetailActivity.class);
                intent.putExtra("DARENID", topicId);

                startActivity(intent);

            }
        });

        adapter.setOnItemDeleteListner(new TieziAdapter.onItemDeleteListner() {
            @Override
            public void deleteListner(String topicId, int position) {
                // Taken before the network call, because position may refer to a different row by
                // the time the reply arrives.
                final Object item = adapter.getData().get(position);
                mServiceClient.deleteTopic(topicId, new ServiceClient.MyCallBack<DeleteMsgBean>() {
                    @Override
                    public void onSuccess(DeleteMsgBean bean) {
                        // The server message is shown on every reply, whether or not the delete
                        // succeeded.
                        ToastUtils.showTextToast(bean.msg);
                        if (bean.code == 0) {
                            // item is the post captured when delete was tapped.
                            adapter.getData().remove(item);
                            // No position is passed, so the whole grid is redrawn.
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteMsgBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });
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

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            isNeedRefresh = false;
            // The null check lets onResume run safely before initView has created the adapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }


}
