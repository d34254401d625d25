/*
 * Shows the signed-in user's fans in a vertical list, fetched through the shared focusAndFas
 * request with the "FANS" type. Each row can follow the fan back, unfollow after a confirmation
 * dialog, or open that person's home page. The adapter is built in initView and only gets its
 * listeners in initListener, so initView must run before initListener. After any successful follow
 * change, initData runs again so that every row's button label matches the server's state.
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
import com.evlelor.interesting.market.controller.adapter.FasAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.FocusListBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.utils.AutoUtils;

import retrofit2.Call;

public class FasActiivity extends BaseActivity {

    /**
     * Filled in by FasActiivity_ViewBinding, which assigns these fields directly from the same
     * package, so they must stay non-private.
     */
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView and reused by every reload; initData swaps its rows in place through
     * setDataList.
     */
    private FasAdapter adapter;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_fas;
    }

    @Override
    protected void initView() {
        // The loading dialog is opened here and closed only by the fans-list callbacks in
        // initData, on success or failure.
        DialogUtils.showDialog(mContext,"请求数据中");
        adapter = new FasAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The same request serves two lists; the "FANS" type asks for fans rather than the users
        // being followed.
        mServiceClient.focusAndFas("FANS", new ServiceClient.MyCallBack<FocusListBean>() {
            @Override
            public void onSuccess(FocusListBean bean) {
                // A code of 0 marks success; any other code shows the server's msg instead, and
                // the current rows stay as they were.
                if (bean.code == 0){
                    adapter.setDataList(bean.getData().getList());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Closed on both branches so the loading dialog from initView never stays open
                // after a response.
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<FocusListBean> call, String message) {
                ToastUtils.showTextToast(message);
                DialogUtils.closeDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        adapter.setOnFocusClickListener(new FasAdapter.OnFocusClickListener() {
            @Override
            public void setOnFocusClickListener(final String userId, TextView tv) {
                // The button's text decides which way to go: text containing the followed label
                // leads to unfollow with a confirmation, and any other text follows at once.
                if (tv.getText().toString().trim().contains("已关注")){
                    showUnFocusDialog(userId);
                } else {
                    // Follow and unfollow both call focus with the same user id; the followed
                    // branch only adds the confirmation dialog first.
                    mServiceClient.focus(userId, new ServiceClient.MyCallBack<FocusBean>() {
                        @Override
                        public void onSuccess(FocusBean bean) {
                            if (bean.code == 0){
                                ToastUtils.showTextToast(bean.msg);
                                // Reloads the whole list so this row's label shows the new follow
                                // state.
                                initData();
                            } else {
                                ToastUtils.showTextToast(bean.msg);
                            }

                        }

                        @Override
                        public void onFailure(Call<FocusBean> call, String message) {
                            ToastUtils.showTextToast(message);
                        }
                    });
                }
            }
        });

        adapter.setOnItemClickListener(new FasAdapter.OnItemClickListener() {
            @Override
            public void setOnOtemClickListener(String userId) {
                // Opens the tapped fan's home page, passing the id under the "USERID" extra.
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtra("USERID",userId);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the unfollow confirmation; cancel only closes it, and confirm sends the focus request
     * for id.
     */
    private void showUnFocusDialog(final String id) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.cancel_focus,null,false);
        // Applies AutoLayout scaling to the inflated view, since it is inflated outside an Auto
        // container.
        AutoUtils.auto(view);
        final Dialog dialog = new Dialog(mContext,R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);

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
                        if (bean.code == 0){
                            // Unlike the follow path, success here shows no toast and only reloads
                            // the list.
                            initData();
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<FocusBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
                // Dismissed at once, without waiting for the request, so a failure shows up only
                // as a toast.
                dialog.dismiss();
            }
        });
    }
}
