/*
 * Lists topic search results in a pull-to-refresh list and pages through them with a time cursor.
 * initInfo sends the static SearchActivity.searchStr with category "TOPIC", passing current as the
 * cursor and type as the mode. Refresh resets both to 0; load-more uses type 2 and the earliest
 * value from the last non-empty page. Depending on type, replies replace or extend the
 * SearchZuopinAdapter list, and every outcome stops the refresh indicators. Tapping a row opens
 * TopicDetailActivity with that row's topicId.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.SearchActivity;
import com.evlelor.interesting.market.controller.activity.TopicDetailActivity;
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

public class SearchTieziFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchZuopinAdapter adapter;
    public long current = 0;
    /**
     * Both are public so callers can preset them before initInfo. type 0 replaces the list and 2
     * appends; other values leave the list untouched.
     */
    public int type = 0;
    /**
     * Sent as the page size on every request, so changing it affects refresh and load-more alike.
     */
    private int mPageSize = 20;

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause so the analytics SDK can pair the start and end
        // events.
        MobclickAgent.onPageStart("SearchTieziFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchTieziFragment");

    }

    @Override
    protected int getViewId() {
        return R.layout.frame_searchtiezi;
    }

    @Override
    protected void initView() {

        adapter = new SearchZuopinAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * No request is made on creation; the list stays empty until initInfo is called directly or by
     * a gesture.
     */
    @Override
    protected void initData() {

    }

    public void initInfo() {
        mServicelient.search(current, type, mPageSize, SearchActivity.searchStr, "TOPIC", new ServiceClient.MyCallBack<SearchBean>() {

            @Override
            public void onSuccess(SearchBean bean) {

                if (bean.code == 0) {
                    // Example: a refresh with current 0 that returns earliest "1500" leads the
                    // next load-more to request current 1500 with type 2.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0)
                            adapter.setDataList(bean.getData().getResult().getRes());
                        else if (type == 2)
                            adapter.addDataList(bean.getData().getResult().getRes());
                        // Both timestamps are parsed, but in this class only earlierTime feeds
                        // back into requests, through onLoadmore.
                        initTime(bean.getData().getResult().getEarliest(), bean.getData().getResult().getLatest());
                    } else {
                        // An empty refresh clears the previous results, while the stored cursors
                        // keep their old values.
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
                // The dialog is closed on every outcome, both success branches and failure.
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
            public void setOnItemClickListener(String id, String topicId, String title) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("TOPICID", topicId);
                startActivity(intent);
            }
        });
    }

    private long earlierTime;
    private long latestTime;

    /**
     * Long.parseLong throws NumberFormatException if either string is null or not a plain integer,
     * and earlierTime is assigned before latest is parsed.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type = 2;
        // Before any non-empty page, earlierTime is 0, so this sends the refresh cursor but in
        // append mode.
        current = earlierTime;
        initInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting current to 0 restarts paging from the first page, and type 0 makes the reply
        // replace the whole list.
        type = 0;
        current = 0;
        initInfo();
    }
}
