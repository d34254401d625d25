/*
 * Shows the user's messages in a swipeable, pull-to-refresh list and lets rows be opened or
 * deleted. initData requests a page using the shared fields current and type, which onRefresh and
 * onLoadmore set before calling it. A refresh rebuilds res from the system messages followed by
 * the regular rows. A load-more appends rows and stores the page's earliest timestamp in
 * earlierTime for the next page. res is the one list handed to the adapter, so deletes and read
 * marks change it in place and push it again; opening a row sets isNeedRefresh, which onResume
 * consumes to redraw the list.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.MsgAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.DeleteMsgBean;
import com.evlelor.interesting.market.model.bean.MessageBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyMsgActiivty extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MsgAdapter adapter;

    /**
     * Start point sent with each request: 0 for a refresh, earlierTime for a load-more.
     */
    private long current = 0;

    /**
     * Read again inside the response callback, so it reflects the most recent onRefresh or
     * onLoadmore when the answer arrives.
     */
    private int type = 0; //0：下拉，2：上拉

    /**
     * Earliest timestamp of the last non-empty page; it stays 0 until one arrives, so a load-more
     * before that sends 0.
     */
    private long earlierTime;

    /**
     * Raw list mixing GmMessageBean and ResBean rows, told apart with instanceof in the click
     * handlers; this same instance is what the adapter is given.
     */
    private List res = new ArrayList();

    /**
     * Set when a row is opened and cleared by onResume once the list has been pushed to the
     * adapter again.
     */
    private boolean isNeedRefresh = false;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_mymsg;
    }

    @Override
    protected void initView() {
        // Load-more is switched off here, so onLoadmore runs only if it is enabled on the layout
        // again.
        refreshLayout.setEnableLoadmore(false);//上拉加载
        refreshLayout.setEnableAutoLoadmore(false);//自动上拉加载
        // The adapter is created here but attached in initListener, after the swipe menu and click
        // listeners are set.
        adapter = new MsgAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // Page size is 500; current and type hold their initial 0 values on the first load,
        // otherwise whatever onRefresh or onLoadmore set last.
        mServiceClient.message(current, type, 500, new ServiceClient.MyCallBack<MessageBean>() {
            @Override
            public void onSuccess(MessageBean bean) {
                if (bean.code == 0) {
                    // Even an empty page rebuilds the list on refresh, so system messages still
                    // show when there are no regular messages.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            // Clearing and refilling keeps the list object the adapter already
                            // holds; system messages are added first so they sit at the top.
                            res.clear();
                            res.addAll(bean.getData().getGmMessage());
                            res.addAll(bean.getData().getResult().getRes());
                            adapter.setDataList(res);
                        } else if (type == 2) {
                            res.addAll(bean.getData().getResult().getRes());
                            adapter.setDataList(res);
                        }
                        // Only a non-empty page moves the cursor, so the next load-more starts
                        // from this page's earliest value.
                        initTime(bean.getData().getResult().getEarliest());
                    } else {
                        if (type == 0) {
                            res.clear();
                            res.addAll(bean.getData().getGmMessage());
                            res.addAll(bean.getData().getResult().getRes());
                            adapter.setDataList(res);
                        } else if (type == 2) {
                            // An empty load-more page leaves res and earlierTime unchanged and
                            // only tells the user everything is loaded.
                            ToastUtils.showTextToast("已经加载完全部数据");
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Runs after both a zero and a non-zero code, so the dialog and both indicators
                // are stopped either way.
                DialogUtils.closeDialog();
                // unbind sets refreshLayout to null, and the response can arrive after that, hence
                // the check.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }

            // A failed request ends like a success: message shown, dialog closed, refresh and
            // load-more indicators stopped.
            @Override
            public void onFailure(Call<MessageBean> call, String message) {
                ToastUtils.showTextToast(message);
                DialogUtils.closeDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                final int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                // 先关闭菜单
                menuBridge.closeMenu();
                // System messages are not deleted here; the user is only told they are removed
                // automatically every 15 days.
                if (res.get(position) instanceof MessageBean.DataBean.GmMessageBean) {
                    ToastUtils.showTextToastLong("\n" +
                            "    系统消息每15天自动删除！   \n");
                } else {
                    // The row object is captured before the asynchronous call, so the callback
                    // removes that row even if positions have shifted by then.
                    final Object row = res.get(position);
                    // Non-system rows are cast to ResBean and deleted on the server by message id;
                    // res changes only after a zero code.
                    mServiceClient.deleteMsg(((MessageBean.DataBean.ResultBean.ResBean) row).getMessageId(), new ServiceClient.MyCallBack<DeleteMsgBean>() {
                        @Override
                        public void onSuccess(DeleteMsgBean bean) {
                            if (bean.code == 0) {
                                ToastUtils.showTextToast("删除成功");
                                // row is an Object, so remove(Object) runs: it drops the
                                // first equal row. res is then refilled in place, so the adapter
                                // keeps the same list instance.
                                List list = new ArrayList();
                                list.addAll(res);
                                list.remove(row);
                                res.clear();
                                res.addAll(list);
                                adapter.setDataList(res);
                                list.clear();
                            } else {
                                // On an error code the row stays in the list.
                                ToastUtils.showTextToast(bean.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeleteMsgBean> call, String message) {
                            ToastUtils.showTextToast(message);
                        }
                    });
                }
            }
        });
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Both row types give an id and a type; the row is marked read locally before the
                // detail screen opens, with no server call here.
                String messageId, messageType;
                if (res.get(position) instanceof MessageBean.DataBean.GmMessageBean) {
                    messageId = ((MessageBean.DataBean.GmMessageBean) res.get(position)).getId();
                    messageType = ((MessageBean.DataBean.GmMessageBean) res.get(position)).getType();
                    ((MessageBean.DataBean.GmMessageBean) res.get(position)).setIsRead(1);
                } else {
                    messageId = ((MessageBean.DataBean.ResultBean.ResBean) res.get(position)).getMessageId();
                    messageType = ((MessageBean.DataBean.ResultBean.ResBean) res.get(position)).getType();
                    ((MessageBean.DataBean.ResultBean.ResBean) res.get(position)).setIsRead(1);
                }
                // Makes onResume push res to the adapter again when the user comes back, so the
                // read mark shows.
                isNeedRefresh = true;
                enterMsgDetailActivity(messageId, messageType);
            }
        });
        // The swipe list takes its menu and click listeners only before its adapter.
        recyclerView.setAdapter(adapter);
        // The right title button opens the system message screen.
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                enterSysMsgActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once; the adapter gets the same res instance, now carrying the read
        // marks.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            if (adapter != null) {
                adapter.setDataList(res);
            }
        }

    }

    /**
     * Builds a single delete item on the right side of each row, 150 px wide, its height taken
     * from the msg_delet_height dimension.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem mSplitItem = new SwipeMenuItem(mContext);
            mSplitItem.setWidth(150);
            mSplitItem.setHeight((int) getResources().getDimension(R.dimen.msg_delet_height));
            mSplitItem.setImage(R.drawable.del);
            mSplitItem.setText("                          ");
            mSplitItem.setBackgroundColor(getResources().getColor(R.color.delet_bg));
            rightMenu.addMenuItem(mSplitItem);
        }

    };

    private void enterSysMsgActivity() {
        Intent intent = new Intent(mContext, SysMsgActivity.class);
        startActivity(intent);
    }

    private void enterMsgDetailActivity(String messageId, String messageType) {
        Intent intent = new Intent(mContext, MsgDetailActivity.class);
        // The row's id and type travel as extras under MESSAGEID and MESSAGE_TYPE.
        intent.putExtra("MESSAGEID", messageId);
        intent.putExtra("MESSAGE_TYPE", messageType);
        startActivity(intent);
    }

    private void initTime(String time) {
        // The earliest value arrives as a string; anything that is not a decimal long makes
        // parseLong throw NumberFormatException.
        earlierTime = Long.parseLong(time);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Type 2 makes the callback append rows, and current becomes the earliest timestamp of the
        // last non-empty page.
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Type 0 with current 0 restarts from the first page and makes the callback rebuild res
        // from scratch.
        type = 0;
        current = 0;
        initData();
    }
}
