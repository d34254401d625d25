/*
 * Lists one category of topics in a two-column grid. The 'type' string extra picks the category,
 * setting the title and the topic type sent with each request. Refresh and load-more set the
 * shared fields type and current and call initData. The callback replaces the list when type is 0
 * and appends when it is 2, and each non-empty reply's earliest value becomes the next load-more
 * cursor. Tapping an item opens the detail screen with that item's id.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.DarenAdapter_New;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.TonggaoAreaBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.evlelor.interesting.market.widge.SpacasItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class DrUnifyActivity extends BaseActivity implements  OnRefreshListener, OnLoadmoreListener{
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DarenAdapter_New adapter;
    /**
     * Cursor: 0 asks for the first page; otherwise it holds the earliest value of the last
     * non-empty reply.
     */
    private long current=0;
    /**
     * 0 replaces the list and 2 appends. The callback reads this field when the reply arrives, not
     * when the request was sent.
     */
    private int type=0;
    /**
     * Position of the last tapped item, set just before the detail screen opens.
     */
    private int currentPostion=0;
    private long earlierTime;
    /**
     * Keeps its initial value if the extra matches none of the switch cases, and that value is
     * then sent with every request.
     */
    private String topicTyp="";

    @Override
    protected int getViewId(Bundle savedInstanceState) {

        return R.layout.activity_td;
    }

    @Override
    protected void initView() {
        // The extra must be present, because a switch on a null String throws
        // NullPointerException. Values other than "1" to "4" set neither the title nor topicTyp
        // here.
        String item = getIntent().getStringExtra("type");
        switch (item){
            case "1":
                appBar.setTitle("搭配达人");
                topicTyp="MATCH_MC";
                break;
            case "2":
                appBar.setTitle("拍照达人");
                topicTyp="PHOTO_MC";
                break;
            case "3":
                appBar.setTitle("搞笑达人");
                topicTyp="JOKE_MC";
                break;
            case "4":
                appBar.setTitle("生活达人");
                topicTyp="LIFE_MC";
                break;
        }
        adapter = new DarenAdapter_New(mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.addItemDecoration(new SpacasItemDecoration());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The dialog is shown only here, not on refresh or load-more. The first reply, success or
        // failure, closes it.
        DialogUtils.showDialog(this,"加载中...");
    }

    @Override
    protected void initData() {

        // Asks for 8 items per page, using the current cursor and mode.
        mServiceClient.tonggaoArea(topicTyp, current, type, 8, new ServiceClient.MyCallBack<TonggaoAreaBean>() {
            @Override
            public void onSuccess(TonggaoAreaBean tonggaoAreaBean) {
                if(tonggaoAreaBean.code==0){
                    // Example: a first load returning items with earliest "900" replaces the list
                    // and sets earlierTime to 900. Load-more then sends current 900 with type 2
                    // and appends the older items.
                    if(tonggaoAreaBean.getData().getResult().getRes().size()!=0){
                        if(type==0){
                            adapter.setDataList(tonggaoAreaBean.getData().getResult().getRes());
                        }else if(type==2){
                            adapter.addDataList(tonggaoAreaBean.getData().getResult().getRes());
                        }
                        initTime(tonggaoAreaBean.getData().getResult().getEarliest());
                    }else {
                        // An empty refresh clears the list. An empty load-more keeps both the list
                        // and the cursor and only shows a toast.
                        if(type==0){
                            adapter.setDataList(tonggaoAreaBean.getData().getResult().getRes());
                        }else if(type==2) {
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }
                }else {
                    ToastUtils.showTextToast(tonggaoAreaBean.msg);
                }
                // The binding's unbind() nulls refreshLayout, so a late reply skips these calls
                // instead of throwing.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<TonggaoAreaBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                DialogUtils.closeDialog();
            }
        });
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
        adapter.setOnItemClickListener(new DarenAdapter_New.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id, int postion) {
                currentPostion = postion;
                Intent intent = new Intent(mContext,DarenDetailActivity.class);
                intent.putExtra("DARENID",id);
                startActivityForResult(intent,200);
            }
        });
    }

    /**
     * The argument must be a decimal number. Long.parseLong throws NumberFormatException
     * otherwise, and the callback's remaining steps, including closing the dialog, would not run.
     */
    private void initTime(String early) {
        earlierTime=Long.parseLong(early);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type=2;
        // Before any non-empty reply earlierTime is 0, so load-more then requests the first page
        // but appends it.
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        type = 0;
        current=0;
        initData();
    }
    /**
     * Only passes the result to super, so returning from the detail screen (request code 200) does
     * not reload the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
