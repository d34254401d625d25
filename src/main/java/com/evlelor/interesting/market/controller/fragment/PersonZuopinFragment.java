/*
 * Shows one user's works in a two-column grid with pull-to-refresh and load-more paging. Each
 * gesture sets a mode and a cursor and then calls initData, which requests 20 items for
 * PersonHomeActivity.userId. The reply either replaces or extends the adapter's list and records
 * the page's earliest timestamp as the cursor for the next load-more. Tapping an item opens
 * ZuopinActivity_New with that item's id.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.PersonZuopinAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PersonZuopinBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.SpacasItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PersonZuopinFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PersonZuopinAdapter adapter;
    /**
     * Cursor sent with each request: 0 asks for the first page; otherwise it holds the earliest
     * timestamp of the previous page.
     */
    private long current = 0;
    private int type = 0;//0下拉 2 上拉
    /**
     * Earliest timestamp of the last non-empty page; onLoadmore copies it into current.
     */
    private long earlierTime;

    @Override
    protected int getViewId() {
        return R.layout.frame_person_zuopin;
    }

    @Override
    protected void initView() {
        adapter = new PersonZuopinAdapter(getActivity());
        recyclerView.addItemDecoration(new SpacasItemDecoration());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Example: a refresh sends current 0 and type 0. If the reply's earliest is 1500, the next
        // load-more sends current 1500 and type 2 and appends the items it gets.
        mServicelient.personZuopin(current, type, 20, PersonHomeActivity.userId, new ServiceClient.MyCallBack<PersonZuopinBean>() {
            @Override
            public void onSuccess(PersonZuopinBean bean) {
                if (bean.code == 0) {
                    // An empty page on refresh still replaces the list, which clears it. An empty
                    // page on load-more changes neither the list nor the cursor, so a later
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
                            adapter.setDataList(bean.getData().getResult().getRes());
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Only one of refresh or load-more is in progress, but both are finished so the
                // same code serves either gesture. The null check skips this when the bound layout
                // field is null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<PersonZuopinBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initTime(String earlier) {
        // Long.parseLong throws NumberFormatException if earliest is null or not a plain decimal
        // number.
        earlierTime = Long.parseLong(earlier);
    }

    @Override
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        adapter.setOnItemClickListener(new PersonZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String mId) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", mId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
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
    public void onDestroy() {
        super.onDestroy();
        // Puts the paging state back to first-page values: cursor 0 and refresh mode.
        current = 0;
        type = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired in onResume and onPause under the same name so Umeng
        // can time the visit.
        MobclickAgent.onPageStart("PersonZuopinFragment");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonZuopinFragment");
    }
}
