/*
 * Shows the user's collected items in a two-column grid and pages through them with
 * pull-to-refresh and load-more. Refresh, load-more and a return from a detail screen each set the
 * shared fields type and current, then call initData. The initData callback reads type again to
 * decide whether the reply replaces or extends the adapter's list. The earliest value of each
 * non-empty reply becomes the cursor for the next load-more. Tapping an item opens one of three
 * detail screens, chosen by the item's kind string.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.CollectAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CollectBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class CollectActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Cursor sent as the first request argument. It is 0 for the first page; otherwise it holds
     * earlierTime from the last non-empty reply.
     */
    private long current=0;
    /**
     * Load mode: 0 replaces the list (first load or refresh) and 2 appends an older page. The
     * callback reads this field when the reply arrives, not when the request was sent. So a
     * refresh started while a load-more is pending changes how that pending reply is applied.
     */
    private int type=0;
    private CollectAdapter adapter;
    /**
     * Number of items asked for in each request.
     */
    private int mPageSize = 20;
    /**
     * Set only by initTime from a non-empty reply; onLoadmore copies it into current.
     */
    private long earlierTime;
    /**
     * Stored from each non-empty reply alongside earlierTime.
     */
    private long latestTime;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        // The adapter is created here and dereferenced in initListener, so this method must run
        // before that one.
        adapter = new CollectAdapter(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Shown for every load, including refresh and load-more; both callback paths close it.
        DialogUtils.showDialog(mContext,"正在加载...");
        mServiceClient.collectList(current, type, mPageSize, new ServiceClient.MyCallBack<CollectBean>() {
            @Override
            public void onSuccess(CollectBean collectBean) {
                // Code 0 marks success. Any other code shows the server's msg and leaves the list
                // unchanged.
                if(collectBean.code ==0) {
                    // Example: a first load (type 0, current 0) returning items with earliest
                    // "1500" replaces the list and sets earlierTime to 1500. A later load-more
                    // then sends current 1500 with type 2 and appends the older items.
                    if (collectBean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(collectBean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(collectBean.getData().getResult().getRes());
                        }
                        initTime(collectBean.getData().getResult().getEarliest(), collectBean.getData().getResult().getLatest());
                    } else if (type == 0) {
                        adapter.setDataList(collectBean.getData().getResult().getRes());
                    }
                }else {
                    ToastUtils.showTextToast(collectBean.msg);

                }
                // The binding's unbind() sets refreshLayout to null, so a reply arriving after
                // that skips these calls instead of throwing. Calling both finish methods ends
                // whichever gesture started the load.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<CollectBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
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
        adapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String type, String id) {
                // The kind string picks the detail screen and the extra key for the id; any other
                // kind is ignored. All three use request code 100, so onActivityResult reloads
                // after any of them.
                switch (type){
                    case "TOPIC":
                        Intent intent = new Intent(mContext,DarenDetailActivity.class);
                        intent.putExtra("DARENID",id);
                        startActivityForResult(intent,100);
                        break;
                    case "PINDAN":
                        Intent intent1 = new Intent(mContext,PindanDetailActivity.class);
                        intent1.putExtra("PINDANID",id);
                        startActivityForResult(intent1,100);
                        break;
                    case "PRODUCTION":
                        Intent intent2 = new Intent(mContext, ZuopinActivity_New.class);
                        intent2.putExtra("ZUOPINID",id);
                        startActivityForResult(intent2,100);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from the start whatever the result code is.
        if(requestCode==100){
            // Switch back to first-page mode before reloading, so the reply replaces the list
            // rather than being appended to it.
            type = 0;
            current = 0;
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both strings must be decimal numbers. Long.parseLong throws NumberFormatException on null or
     * other text, and the rest of the success callback, including closing the dialog, would then
     * not run.
     */
    private void initTime(String early, String latest) {
        earlierTime = Long.parseLong(early);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        type = 2;
        // Continues from the oldest timestamp seen so far. Before any non-empty reply earlierTime
        // is 0, so load-more then requests the first page again in append mode.
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        type = 0;
        current = 0;
        initData();
    }
}
