/*
 * Lists works in a two-column grid with pull-to-refresh and load-more paging, and lets an item be
 * deleted by long press. initData asks ServiceClient.zuopin for mPageSize items. On refresh the
 * reply replaces the adapter's list; on load-more it is appended. The page's earliest and latest
 * timestamps are then stored. A long press opens a bottom dialog whose delete button calls
 * delProduction and, on success, removes the item from the adapter. fromType reaches the adapter
 * whether it is set before or after the view is built.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.PhotoAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CommentBean;
import com.evlelor.interesting.market.model.bean.ZuopinBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import retrofit2.Call;

public class PhotoFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PhotoAdapter adapter;
    private Dialog dialog;
    /**
     * Cursor for the request: 0 for the first page, earlierTime for a load-more.
     */
    private long current = 0;
    /**
     * 0 means refresh and replaces the list; 2 means load-more and appends. onRefresh and
     * onLoadmore set it before each request.
     */
    private int type = 0;
    private long earlierTime;
    private long latestTime;
    private int mPageSize = 20;
    /**
     * Empty until setFromType is called. It is passed to the adapter in initView and on each later
     * setFromType.
     */
    private String fromType = "";

    @Override
    protected int getViewId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        adapter = new PhotoAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Applies a fromType set before the view existed, since setFromType skips the adapter
        // while it is still null.
        adapter.setFromType(fromType);
    }

    @Override
    protected void initData() {
        // Example: a refresh sends current 0 and type 0. A reply with earliest 1200 sets
        // earlierTime, so the next load-more sends current 1200 and type 2 and appends its items.
        mServicelient.zuopin(current, type, mPageSize, 2, new ServiceClient.MyCallBack<ZuopinBean>() {
            @Override
            public void onSuccess(ZuopinBean bean) {
                if (bean.code == 0) {
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        initTime(bean.getData().getResult().getEarliest(), bean.getData().getResult().getLatest());
                    } else {
                        // An empty refresh page clears the list. An empty load-more page leaves
                        // the list and both timestamps as they were.
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        }
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Both finish calls run on every reply so one handler ends either gesture. They
                // are skipped when the layout field is null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<ZuopinBean> call, String msg) {
                ToastUtils.showTextToast(msg);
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
        adapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String mId) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", mId);
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new PhotoAdapter.OnItemLongClickListener() {
            @Override
            public void setOnItemLongClickListener(String mId, int pos) {
                // pos is the adapter position at the time of the long press. It is read again only
                // when delete is confirmed.
                showDeleteDialog(mId, pos);
            }
        });
    }

    public void setFromType(String type) {
        this.fromType = type;
        if (adapter != null) {
            adapter.setFromType(this.fromType);
        }
    }

    private void showDeleteDialog(String mId, int pos) {
        // A new Dialog is built on each long press and replaces the one held in the field; the
        // button handlers dismiss whichever dialog the field holds.
        dialog = new Dialog(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_delete, null);
        AutoUtils.auto(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The dialog sits at the bottom of the window at full width and content height, using the
        // menu animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the request closes the dialog whether or not the server call
                // then succeeds.
                dialog.dismiss();
                deleteZp(mId, pos);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteZp(String mId, int pos) {
        // The item at pos is taken when delete is confirmed and kept for use in the reply.
        final Object item = adapter.getData().get(pos);
        mServicelient.delProduction(mId, new ServiceClient.MyCallBack<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {
                if (bean.code == 0) {
                    // Removal goes by the item held when the request was sent, so a refresh or
                    // load more before this reply does not change which item is removed.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
                // The server message is shown both on success and on rejection; the list changes
                // only on code 0.
                ToastUtils.showTextToast(bean.msg);
            }

            @Override
            public void onFailure(Call<CommentBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }


    private void initTime(String earlier, String latest) {
        // Both timestamps are parsed as longs. A null or non-numeric value throws
        // NumberFormatException before either field is fully updated.
        earlierTime = Long.parseLong(earlier);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end of page tracking are paired in onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("PhotoFragment");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhotoFragment");
    }
}
