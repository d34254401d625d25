/*
 * Shows the current user's follow list with pull-to-refresh. Tapping an item opens a person's home
 * page, and the focus button unfollows after a confirmation dialog. initView shows a loading
 * dialog and sets up the adapter, initListener attaches handlers to that adapter, and initData
 * fetches the list. Both callbacks of the request close the dialog and end any refresh, so either
 * outcome ends the loading state. A confirmed unfollow sends a request, reloads the list when the
 * reply code is 0, and posts an EventConfigForParam on EventBus.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.FocusAdapter;
import com.evlelor.interesting.market.controller.event.EventConfigForParam;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.FocusListBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 我的关注
 */
public class FocusActiivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView and used by initListener, so initView has to run before initListener or
     * the handler setup hits a null adapter.
     */
    private FocusAdapter adapter;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_focus;
    }

    @Override
    protected void initView() {

        // The dialog opened here is closed by whichever callback of the first initData request
        // runs.
        DialogUtils.showDialog(mContext,"请求数据中");

        adapter = new FocusAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // The same request with "FOLLOW" is reused for the initial load, each pull-to-refresh and
        // the reload after an unfollow.
        mServiceClient.focusAndFas("FOLLOW", new ServiceClient.MyCallBack<FocusListBean>() {
            @Override
            public void onSuccess(FocusListBean bean) {

                // Code 0 means success here, and the returned list replaces the adapter contents.
                // Any other code shows the server message and leaves the old list in place.
                if (bean.code == 0) {
                    adapter.setDataList(bean.getData().getList());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Closing the dialog and finishing the refresh run after both branches, so an
                // error reply ends the loading state too.
                DialogUtils.closeDialog();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onFailure(Call<FocusListBean> call, String message) {

                ToastUtils.showTextToast(message);
                DialogUtils.closeDialog();
                refreshLayout.finishRefresh();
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

        // The focus button on an item passes that item's user id, which is handed to the
        // confirmation dialog.
        adapter.setOnFocusClickListener(new FocusAdapter.OnFocusClickListener() {
            @Override
            public void setOnFocusClickListener(String userId) {
                showUnFocusDialog(userId);
            }
        });

        // Tapping an item opens PersonHomeActivity with the item id under the "USERID" extra.
        adapter.setOnItemClickListener(new FocusAdapter.OnItemClickListener() {
            @Override
            public void setOnOtemClickListener(String id) {
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtra("USERID", id);
                startActivity(intent);
            }
        });

    }


    /**
     * Builds the confirmation dialog from the cancel_focus layout, and AutoUtils.auto scales the
     * inflated view before it is shown. Cancel only dismisses the dialog; confirm sends the focus
     * request for id.
     */
    private void showUnFocusDialog(final String id) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cancel_focus, null, false);
        AutoUtils.auto(view);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();

        TextView cancelView = view.findViewById(R.id.cancel);
        TextView confirmView = view.findViewById(R.id.confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.focus(id, new ServiceClient.MyCallBack<FocusBean>() {
                    @Override
                    public void onSuccess(FocusBean bean) {
                        // On code 0 the list is fetched again so it reflects the change.
                        if (bean.code == 0) {
                            initData();
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                        // The event is posted after any reply with a body, whatever its code, but
                        // not in onFailure. Subscribers to EventConfigForParam receive id together
                        // with "1".
                        EventConfigForParam param = new EventConfigForParam(id, "1");
                        EventBus.getDefault().post(param);
                    }

                    @Override
                    public void onFailure(Call<FocusBean> call, String message) {
                        ToastUtils.showTextToast(message);

                    }
                });

                // Dismissed right after the request is issued, without waiting for the reply.
                dialog.dismiss();
            }
        });
    }

    /**
     * Re-runs initData, whose callbacks call finishRefresh to stop the pull animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }
}
