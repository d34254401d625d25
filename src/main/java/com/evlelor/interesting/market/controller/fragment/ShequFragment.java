/*
 * Loads a paged community feed for the user id held by PersonHomeActivity and shows it in a
 * two-column grid with pull-to-refresh. onRefresh and onLoadmore set current and type and then
 * call initData, which sends them with a page size of 20. The reply replaces the list when the
 * request was a refresh (type 0) and appends when it was a load-more (type 2), and its earliest
 * value becomes the cursor for the next load-more. Both callbacks stop the refresh and load-more
 * spinners, and tapping a cell opens DarenDetailActivity with that cell's id.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.DarenDetailActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.adapter.ShequAdapter_New;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.ShequBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.SpacasItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class ShequFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private ShequAdapter_New adapter;
    /**
     * Request cursor: 0 for a refresh, earlierTime for a load-more.
     */
    private long current = 0;
    /**
     * Earliest value of the last non-empty reply; 0 until one arrives.
     */
    private long earlierTime;
    /**
     * 0 means replace the list and 2 means append; initData copies it into reqType for each
     * request.
     */
    private int type = 0;


    @Override
    protected void initView() {
        adapter = new ShequAdapter_New(getActivity());
        recyclerView.addItemDecoration(new SpacasItemDecoration());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // This runs on first load and on every refresh or load-more. current and type must be set
        // before the call, because the callback uses the type captured when the request is sent.
        final int reqType = type;
        mServicelient.shequ(current, type, 20,
                PersonHomeActivity.userId, new ServiceClient.MyCallBack<ShequBean>() {


                    @Override
                    public void onSuccess(ShequBean bean) {
                        if (bean.code == 0) {
                            // An empty page on refresh swaps in the empty list through
                            // setDataList; on load-more it shows a toast and leaves earlierTime
                            // unchanged, so a further load-more asks for the same cursor again.
                            if (bean.getData().getResult().getRes().size() != 0) {
                                if (reqType == 0) {
                                    adapter.setDataList(bean.getData().getResult().getRes());
                                } else if (reqType == 2) {
                                    adapter.addDataList(bean.getData().getResult().getRes());
                                }
                                initTime(bean.getData().getResult().getEarliest());
                            } else {
                                if (reqType == 0) {
                                    adapter.setDataList(bean.getData().getResult().getRes());
                                } else if (reqType == 2) {
                                    ToastUtils.showTextToast("已经加载完全部数据");
                                }
                            }
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                        // Null-checked because the view may be unbound by the time the reply
                        // lands; both spinners are stopped since either gesture may be pending.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShequBean> call, String message) {
                        ToastUtils.showTextToast(message);
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        adapter.setOnItemClickListener(new ShequAdapter_New.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(getActivity(), DarenDetailActivity.class);
                // The id is stored under the key DARENID.
                intent.putExtra("DARENID", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        // Example: after a reply with earliest "1500", this request sends current 1500 with type
        // 2.
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();
    }

    private void initTime(String str) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric value, which leaves
        // onSuccess before the spinners are stopped.
        earlierTime = Long.parseLong(str);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for analytics page timing.
        MobclickAgent.onPageStart("ShequFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShequFragment");
    }

    @Override
    protected int getViewId() {
        return R.layout.frame_shequ;
    }


}
