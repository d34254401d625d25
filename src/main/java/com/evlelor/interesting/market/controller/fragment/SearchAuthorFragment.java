/*
 * Lists author search results in a pull-to-refresh list and pages through them with a time cursor.
 * initInfo sends the static SearchActivity.searchStr with category "AUTHOR", passing current as
 * the cursor and type as the mode. Refresh sets both to 0; load-more sets type to 2 and current to
 * the earliest value from the last non-empty page. Depending on type, the response replaces or
 * extends the adapter's list, and every reply stops the refresh and load-more indicators. Tapping
 * an author opens PersonHomeActivity for that uid.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.SearchActivity;
import com.evlelor.interesting.market.controller.adapter.SearchAuthorAdapter;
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

public class SearchAuthorFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchAuthorAdapter adapter;
    /**
     * Both fields are public, so callers can set them before calling initInfo. type 0 replaces the
     * list and 2 appends to it; any other value changes no list, though a non-empty reply still
     * updates the cursor.
     */
    public long current = 0;
    public int type = 0;

    @Override
    protected int getViewId() {
        return R.layout.frame_searchauthor;
    }

    @Override
    protected void initView() {

        adapter = new SearchAuthorAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Nothing is fetched on creation; results appear only once initInfo runs, either called
     * directly or through a refresh or load-more gesture.
     */
    @Override
    protected void initData() {

    }

    public void initInfo() {

        // The page size here is fixed at 20 per request.
        mServicelient.search(current, type, 20, SearchActivity.searchStr, "AUTHOR", new ServiceClient.MyCallBack<SearchBean>() {

            @Override
            public void onSuccess(SearchBean bean) {

                if (bean.code == 0) {
                    // Example: a first page sent with current 0 that returns earliest "1500"
                    // stores 1500, so the next load-more requests current 1500 with type 2.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0)
                            adapter.setDataList(bean.getData().getResult().getRes());
                        else if (type == 2)
                            adapter.addDataList(bean.getData().getResult().getRes());
                        initTime(bean.getData().getResult().getEarliest());
                    } else {
                        // An empty refresh still passes the empty list to setDataList, which
                        // clears results from an earlier query; earlierTime keeps its previous
                        // value.
                        if (type == 0)
                            adapter.setDataList(bean.getData().getResult().getRes());
                        else if (type == 2)
                            ToastUtils.showTextToast("已经加载完全部数据");
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // The null check covers a reply that arrives after the bound views have been
                // cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // closeDialog runs on every outcome, both success branches and failure, so the
                // DialogUtils dialog never stays open after a reply.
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

        adapter.setOnItemClickListener(new SearchAuthorAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id, String name, String uid) {
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtra("USERID", uid);
                startActivity(intent);
            }
        });
    }

    private long earlierTime;

    private void initTime(String earliest) {
        // Long.parseLong throws NumberFormatException if earliest is null or not a plain integer,
        // and that throw would happen inside onSuccess after the list was already updated.
        earlierTime = Long.parseLong(earliest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type = 2;
        // The cursor comes from the last non-empty page. Before any such page, earlierTime is
        // still 0, so this sends the same cursor as a refresh but in append mode.
        current = earlierTime;
        initInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        type = 0;
        current = 0;
        initInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause so the analytics SDK can pair the start and end
        // events.
        MobclickAgent.onPageStart("SearchAuthorFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchAuthorFragment");

    }

}
