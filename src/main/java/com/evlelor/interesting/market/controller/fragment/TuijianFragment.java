/*
 * Loads a paged recommendation feed and shows it in a two-column grid with pull-to-refresh.
 * onRefresh and onLoadmore set current and type, then call initData, which sends them with a page
 * size of 20. A non-empty reply replaces the list for type 0 or appends to it for type 2, and its
 * earliest value becomes the cursor for the next load-more. The adapter's item click opens
 * DarenDetailActivity for a result, and its second click callback opens PersonHomeActivity.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.DarenDetailActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.adapter.TuijianAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.TuijianBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.SpacasItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class TuijianFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TuijianAdapter adapter;
    /**
     * Request cursor: 0 on refresh, earlierTime on load-more.
     */
    private long current = 0;
    /**
     * Earliest value from the last non-empty reply, read from getPageResult rather than getResult;
     * 0 until one arrives.
     */
    private long earlierTime;
    /**
     * Chooses how a reply is applied: 0 replaces the list, 2 appends.
     */
    private int type = 0;


    @Override
    protected void initView() {
        adapter = new TuijianAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacasItemDecoration());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The callback reads type when the reply arrives, so a gesture made while a request is
        // pending changes how that earlier reply is applied.
        mServicelient.tuijian(current, type, 20, new ServiceClient.MyCallBack<TuijianBean>() {
            @Override
            public void onSuccess(TuijianBean bean) {
                if (bean.code == 0) {
                    if (bean.getData().getPageResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getPageResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getPageResult().getRes());
                        }
                        initTime(bean.getData().getPageResult().getEarliest());
                    } else {
                        // An empty refresh page swaps in the empty list; an empty load-more page
                        // adds nothing, shows no message and keeps the cursor where it was.
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getPageResult().getRes());
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Null-checked since the view may be gone when the reply arrives; both spinners
                // are stopped because either gesture may be pending.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<TuijianBean> call, String message) {
                ToastUtils.showTextToast(message);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initTime(String str) {
        // Throws NumberFormatException on a null or non-numeric value, which leaves onSuccess
        // before the spinners stop.
        earlierTime = Long.parseLong(str);
    }

    @Override
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        adapter.setOnItemClickListener(new TuijianAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                //达人详情
                Intent intent = new Intent(getActivity(), DarenDetailActivity.class);
                intent.putExtra("DARENID", id);
                // Request code 100 is passed, but onActivityResult below only defers to the
                // superclass and reads neither the code nor the returned data.
                startActivityForResult(intent, 100);
            }

            @Override
            public void setOnItemClickChildListener(String id) {
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                // This id is stored under the key USERID, not DARENID.
                intent.putExtra("USERID", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // Example: an earliest value of "1500" in the last reply makes this request send current
        // 1500 with type 2.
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
        // Puts the paging fields back to their refresh values.
        current = 0;
        type = 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for analytics page timing.
        MobclickAgent.onPageStart("TuijianFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TuijianFragment");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_tuijian;
    }


}
