/*
 * Lists topics in a RecyclerView through HuatiAdapter, loading them from ServiceClient.topicList
 * behind a loading dialog, and reloads the same way on pull-to-refresh. On a successful response
 * the topic flagged isTop == 1 is moved to the front and the rest keep the server's order. Tapping
 * a topic opens TopicDetailActivity with its id and title.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.HuatiAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.TopicListBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BeDarenActivity extends BaseActivity implements OnRefreshListener{
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * tempBeans gathers the non-top topics, and newBeans is the list handed to the adapter; both
     * are cleared and refilled on every successful load.
     */
    private List<TopicListBean.DataBean.TalkListBean> tempBeans = new ArrayList<>();
    private List<TopicListBean.DataBean.TalkListBean> newBeans = new ArrayList<>();
    private HuatiAdapter adapter;
    @Override
    protected void initView() {
        setWhiteStatusBar();
        adapter = new HuatiAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        DialogUtils.showDialog(mContext,"正在加载...");
        mServiceClient.topicList(new ServiceClient.MyCallBack<TopicListBean>() {
            @Override
            public void onSuccess(TopicListBean topicListBean) {
                // Code 0 means success; any other code shows the server's msg and leaves the
                // current list as it was.
                if(topicListBean.code==0) {
                    List<TopicListBean.DataBean.TalkListBean> talkList = topicListBean.getData().getTalkList();
                    tempBeans.clear();
                    TopicListBean.DataBean.TalkListBean topBean = null;
                    // Only the last item with isTop 1 becomes topBean, and earlier flagged items
                    // are left out entirely: the server order [A(top), B, C(top), D] becomes [C,
                    // B, D].
                    for (TopicListBean.DataBean.TalkListBean talkListBean : talkList) {
                        if (talkListBean.getIsTop() == 1) {
                            topBean = talkListBean;
                        } else tempBeans.add(talkListBean);
                    }
                    newBeans.clear();
                    if (topBean != null) newBeans.add(topBean);
                    newBeans.addAll(tempBeans);
                    // The same newBeans instance is handed over on every load, after being
                    // refilled in place.
                    adapter.setDataList(newBeans);
                }else ToastUtils.showTextToast(topicListBean.msg);
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<TopicListBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                DialogUtils.closeDialog();
            }
        });

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        adapter.setOnItemClickListener(new HuatiAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id,String title) {
                Intent intent=new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("TOPICID",id);
                intent.putExtra("TOPICTITLE",title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_bedaren;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
     // finishRefresh runs as soon as the request starts, so the pull indicator closes before the
     // response arrives, while the loading dialog stays until a callback closes it.
     initData();
        refreshLayout.finishRefresh();
    }
}
