/*
 * Lists received appointments page by page, under a header line that shows the membership state
 * read from preferences. Pull-to-refresh resets the cursor and replaces the list. Load-more passes
 * the earliest time from the last non-empty page as the cursor and appends the next page. Tapping
 * an item marks it read locally and opens PrepareDetailActivity, and the list is redrawn when this
 * screen resumes.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.GetYuyueAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.GetYuyueBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

public class GetYuYueActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.end_time)
    TextView endTime;


    private GetYuyueAdapter adapter;

    /**
     * Cursor sent with each request: 0 for a fresh load, otherwise the earliest time of the last
     * non-empty page.
     */
    private long current = 0;
    /**
     * Request mode: 0 replaces the list and 2 appends to it; the shown code sets no other value.
     */
    private int type = 0;
    private int mPageSize = 20;

    /**
     * Parsed from the earliest and latest strings of the last non-empty page; an empty page leaves
     * both unchanged.
     */
    private long earlierTime;
    private long latestTime;

    /**
     * Set when an item is opened so that onResume redraws the list once on return.
     */
    private boolean isNeedRefresh = false;


    @Override
    protected int getViewId(Bundle savedInstanceState) {

        return R.layout.activity_getyuyue;
    }

    @Override
    protected void initView() {

        // isShangjia chooses between two label sets, and both branches read the same TIMESTATUS
        // and ENDTIME keys.
        if (MyApplication.isShangjia) {
            // 100 is the default when TIMESTATUS is not stored. In that case, or for any value
            // other than 0, 1 or 2, the end time text is left as the layout sets it.
            int status = SpUtils.getInt("TIMESTATUS", 100);

            if (status != 100) {
                switch (status) {
                    case 0:
                        //系统关闭
                        endTime.setText("商家会员已停用");
                        break;
                    case 1:
                        //免费体验
                        endTime.setText( "商家会员免费体验中，有效期至" + SpUtils.getString("ENDTIME", ""));
                        break;
                    case 2:
                        //收费
                        endTime.setText( "商家会员付费使用中，有效期至" + SpUtils.getString("ENDTIME", ""));
                        break;
                }
            }
        } else {
            int status = SpUtils.getInt("TIMESTATUS", 100);

            if (status != 100) {
                switch (status) {
                    case 0:
                        //系统关闭
                        endTime.setText("认证会员已停用");
                        break;
                    case 1:
                        //免费体验
                        endTime.setText("认证会员免费体验中，有效期至" + SpUtils.getString("ENDTIME", ""));
                        break;
                    case 2:
                        //收费
                        endTime.setText("认证会员付费使用中，有效期至" + SpUtils.getString("ENDTIME", ""));
                        break;
                }
            }

        }

        adapter = new GetYuyueAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        DialogUtils.showDialog(mContext,"加载中...");

    }

    @Override
    protected void initData() {

        mServiceClient.getYuyue(current, type, mPageSize, new ServiceClient.MyCallBack<GetYuyueBean>() {
            @Override
            public void onSuccess(GetYuyueBean bean) {
                if (bean.code == 0) {
                    // A non-empty page is either set (type 0) or appended (type 2), and only then
                    // do the cursor times move. For example, a page whose earliest is "1500" sets
                    // earlierTime to 1500, and the next load-more requests with current 1500.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        initTime(bean.getData().getResult().getEarliest(),bean.getData().getResult().getLatest());
                    } else {

                        // An empty page on refresh still replaces the list, so the list becomes
                        // empty. On load-more the list is kept and a toast says all data is
                        // loaded.
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }

                // The refresh layout is only touched when non-null. Finishing both refresh and
                // load-more covers whichever of the two started this request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Closes the loading dialog opened in initView; the same call runs after every
                // later request as well.
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<GetYuyueBean> call, String message) {

                ToastUtils.showTextToast(message);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag first means later resumes without a new item tap skip the redraw.
        if (isNeedRefresh){
            isNeedRefresh = false;
            if (adapter != null){

                // Redraws all rows so the item marked read in the click handler shows its new
                // state.
                adapter.notifyDataSetChanged();
            }
        }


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

        adapter.setOnItemClickListener(new GetYuyueAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String extendInfo, int position) {
                isNeedRefresh = true;
                // The read flag is set on the adapter's own item object before the detail screen
                // opens.
                adapter.getData().get(position).setIsRead(1);
                enterPrepareDetailActivity(extendInfo);
            }
        });
    }

    /**
     * Opens the detail screen with the item's extendInfo under the "YUYUEID" extra.
     */
    private void enterPrepareDetailActivity(String yuyueId) {

        Intent intent = new Intent(mContext, PrepareDetailActivity.class);
        intent.putExtra("YUYUEID", yuyueId);
        startActivity(intent);

    }

    /**
     * Long.parseLong throws NumberFormatException if either string is null or not a whole number,
     * and that exception is raised inside onSuccess.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Load-more continues from the earliest time of the last non-empty page. Before any such
        // page, earlierTime is 0, the same cursor a refresh uses.
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets both mode and cursor, so the request starts again from cursor 0 and
        // replaces the list.
        type = 0;
        current = 0;
        initData();
    }
}
