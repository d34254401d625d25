/*
 * Runs a paged search for production items and shows the hits in a vertical list inside a
 * pull-to-refresh layout. Refresh and load-more both set the public fields current and type, then
 * call initInfo, which sends them with the shared search text and a page size of 20. On success
 * the reply either replaces the list (type 0) or appends to it (type 2), and the reply's earliest
 * value is saved as the cursor for the next load-more. Each path of the callback stops the refresh
 * and load-more spinners and closes the dialog.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.SearchActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.SearchZuopinAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.SearchBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class SearchZuopinFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private SearchZuopinAdapter adapter;
    /**
     * Cursor taken from the last non-empty reply; it stays 0 until one arrives, so a load-more
     * before that sends current 0 with type 2.
     */
    private long earlierTime;
    /**
     * Sent as the request's first argument: 0 on refresh, earlierTime on load-more.
     */
    public long current = 0;
    /**
     * Selects how a reply is applied: 0 replaces the list, 2 appends, and any other value leaves
     * the list untouched.
     */
    public int type = 0;

    @Override
    protected void initView() {
        adapter = new SearchZuopinAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    public void initInfo() {

        // The callback reads type when the reply arrives, not when the request is sent, so the
        // branch follows whatever type holds at that moment.
        mServicelient.search(current, type, 20, SearchActivity.searchStr, "PRODUCTION", new ServiceClient.MyCallBack<SearchBean>() {
            @Override
            public void onSuccess(SearchBean bean) {
                if (bean.code == 0) {
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        initTime(bean.getData().getResult().getEarliest());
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
                // Null-checked because the view may already be unbound when the reply arrives;
                // both finish calls run since either gesture may have started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<SearchBean> call, String message) {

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
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        adapter.setOnItemClickListener(new SearchZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String name, String id, String path) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                // Only the id is passed on, stored under the key ZUOPINID.
                intent.putExtra("ZUOPINID", id);
                startActivity(intent);
            }
        });
    }

    private void initTime(String str) {
        // Throws NumberFormatException if the earliest value is null or not a decimal number,
        // which leaves onSuccess before the spinners are stopped and the dialog is closed.
        earlierTime = Long.parseLong(str);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // Example: if the last reply gave earliest "1500", the next request goes out with current
        // 1500 and type 2.
        current = earlierTime;
        initInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the span the
        // fragment is resumed.
        MobclickAgent.onPageStart("SearchZuopinFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchZuopinFragment");
    }

    @Override
    protected int getViewId() {
        return R.layout.frame_searchzuopin;
    }


}
