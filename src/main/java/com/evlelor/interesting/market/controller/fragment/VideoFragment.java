/*
 * Shows a two-column grid of items fetched page by page from mServicelient.zuopin, with
 * pull-to-refresh and load-more driven by the SmartRefreshLayout. A refresh sets type 0 and cursor
 * 0, so the response replaces the list. Load-more sets type 2 and uses the earliest timestamp of
 * the last non-empty page as the cursor, so the response is appended. initView must create the
 * adapter before initListenner attaches tap and long-press handlers to it. A long press opens a
 * bottom dialog whose delete action calls delProduction and removes the item locally on success.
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
import com.evlelor.interesting.market.controller.adapter.VideoAdapter;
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

public class VideoFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VideoAdapter adapter;
    /**
     * Cursor sent with each request: 0 on refresh, earlierTime on load-more.
     */
    private long current = 0;
    /**
     * Chooses how onSuccess uses the page: 0 replaces the adapter data and 2 appends to it. It is
     * also sent as a request argument.
     */
    private int type = 0;
    private int mPageSize = 20;//默认返回数量
    /**
     * Kept so that a value set before initView still reaches the adapter once the adapter exists.
     */
    private String fromType = "";


    private Dialog dialog;


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoFragment");
    }


    @Override
    protected void initView() {
        adapter = new VideoAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setFromType(fromType);
    }

    @Override
    protected void initData() {
        // Each call reuses the current cursor and type, so callers set both first, as onRefresh
        // and onLoadmore do.
        mServicelient.zuopin(current, type, mPageSize, 1, new ServiceClient.MyCallBack<ZuopinBean>() {
            @Override
            public void onSuccess(ZuopinBean bean) {

                // Only code 0 counts as success; any other code just shows bean.msg.
                if (bean.code == 0) {

                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());
                        }
                        // Only non-empty pages move the cursor, so an empty load-more leaves
                        // earlierTime unchanged.
                        initTime(bean.getData().getResult().getEarliest(), bean.getData().getResult().getLatest());
                    } else {
                        //刷新时返回空数据，说明列表确实为空
                        if (type == 0) {
                            // An empty refresh clears out stale items, while an empty load-more
                            // leaves the list as it was.
                            adapter.setDataList(bean.getData().getResult().getRes());
                        }
                    }

                } else {
                    ToastUtils.showTextToast(bean.msg);
                }

                // Both finish calls run whatever the outcome, so the header or footer spinner
                // always stops. The null check covers a response that arrives after the bound view
                // field has been cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<ZuopinBean> call, String t) {
                ToastUtils.showTextToast(t);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initListenner() {
        // Depends on the adapter that initView created; with a null adapter the listener setup
        // below would throw.
        refreshLayout.setOnRefreshListener(VideoFragment.this);
        refreshLayout.setOnLoadmoreListener(VideoFragment.this);


        adapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", id);
                startActivity(intent);
            }
        });

        //实现删除逻辑

        adapter.setOnItemLongClickListener(new VideoAdapter.OnItemLongClickListener() {
            @Override
            public void setOnItemLongClickListener(String mid, int pos) {
                showDeleteDialog(mid, pos);
            }
        });
    }

    /**
     * Before initView the adapter is null, so the value is only stored here and applied in
     * initView. Afterwards it is pushed straight to the adapter.
     */
    public void setFromType(String fromtype) {
        this.fromType = fromtype;
        if (adapter != null) {
            adapter.setFromType(fromType);
        }
    }

    private void showDeleteDialog(final String mId, final int pos) {
        // A new Dialog is built on every long press, and the field points to the latest one, which
        // both button listeners dismiss.
        dialog = new Dialog(getActivity(), R.style.dialog);
        View inflate = View.inflate(getActivity(), R.layout.dialog_delete, null);
        AutoUtils.auto(inflate);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        // The dialog is full width and content height, pinned to the bottom of the screen and
        // animated with the menu style.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the request goes out, so only the toast in deleteZp
                // reports the outcome.
                deleteZp(mId, pos);
            }
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * pos is the index captured at long-press time; removal is by the item it held then.
     */
    private void deleteZp(String mId, final int pos) {
        final Object item = adapter.getData().get(pos);
        mServicelient.delProduction(mId, new ServiceClient.MyCallBack<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {
                // On code 0 the whole list is redrawn. The server message is toasted on success
                // and on failure alike.
                if (bean.code == 0) {
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showTextToast(bean.msg);
            }

            @Override
            public void onFailure(Call<CommentBean> call, String t) {
                ToastUtils.showTextToast(t);
            }
        });
    }


    private long earlierTime;
    private long latestTime;

    /**
     * Both strings must be decimal numbers, or Long.parseLong throws NumberFormatException inside
     * onSuccess. latestTime is stored alongside earlierTime.
     */
    private void initTime(String earliest, String latest) {

        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: if the last non-empty page reported earliest "1500", this requests with current
        // 1500 and type 2, and the results are appended.
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Resetting current to 0 asks for the first page again, and type 0 makes the response
        // replace the list.
        type = 0;
        current = 0;
        initData();
    }
}
