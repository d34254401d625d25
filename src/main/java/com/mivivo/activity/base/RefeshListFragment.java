/*
 * Hosts a pull-to-refresh RecyclerView list and hands all data loading to a
 * RefeshListFragmentListener. The flags passed to newInstance turn pull-down refresh and pull-up
 * load more on or off. The adapter, top spacer height and listeners are set through setters before
 * the view is built. Refresh and load-more gestures pass the inherited handler and a message id to
 * the listener. hanlderMessage routes each reply by its id to onResponse, and reqOnFinish stops
 * both indicators and calls onFinish.
 */
package com.mivivo.activity.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chaychan.adapter.MultipleItemRvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tongquan.erqi.R;

import mode.libs.base.AppBaseFragment;

/**
 * T is the adapter type shown by the list; it is stored as given and attached to the RecyclerView
 * in both initView and initData.
 */
public class RefeshListFragment<T extends MultipleItemRvAdapter> extends AppBaseFragment
        implements OnRefreshListener, OnLoadmoreListener {


    private View vMarginTopDis;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private T adapter;
    private RefeshListFragmentListener fragmentListner;
    private ReycleViewScrollListener scrollListener;

    private boolean isCanRefresh = true;
    private boolean isCanLoadMore = true;
    /**
     * -1 keeps the layout's own spacer height; setMarginTopDis must run before initView, the only
     * place this field is read.
     */
    private int marginTop = -1;

    /**
     * Stores both flags in arguments under the keys onCreate reads back; a missing key falls back
     * to true there.
     */
    public static RefeshListFragment newInstance(boolean canRef, boolean canLoadMore) {
        RefeshListFragment fragment = new RefeshListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canRefresh", canRef);
        bundle.putBoolean("canLoadMore", canLoadMore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isCanRefresh = getArguments().getBoolean("canRefresh", true);
            isCanLoadMore = getArguments().getBoolean("canLoadMore", true);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.tq_erqi_fragment_refresh_list;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        vMarginTopDis = rootView.findViewById(R.id.vMarginTopDis);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvRecycleVivew);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter is null here unless setAdapter was called first; initData attaches it again.
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(isCanRefresh);
        refreshLayout.setEnableLoadmore(isCanLoadMore);
        // The fragment handles both gestures itself and forwards them to fragmentListner.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        if (marginTop >= 0) {
            // The cast requires the spacer's parent to be a LinearLayout; marginTop is used
            // unchanged as the height in pixels, so 0 collapses the spacer.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vMarginTopDis.getLayoutParams();
            layoutParams.height = marginTop;
            vMarginTopDis.setLayoutParams(layoutParams);
        }
        // scrollListener is read when each event arrives, so it can be set after initView; events
        // are dropped while it is null.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null)
                    scrollListener.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null)
                    scrollListener.onScrolled(dx, dy);
            }
        });
    }

    public void setMarginTopDis(int disDP) {
        marginTop = disDP;
    }

    @Override
    public void initData() {
        mRecyclerView.setAdapter(adapter);
        // The initial load reuses the refresh message id, so its reply reaches onResponse with
        // isRefresh true.
        if (fragmentListner != null)
            fragmentListner.initRefresh(handler, WHAT_TG_LIST_REFRESH);

    }

    /**
     * Message ids that tell a refresh reply from a load-more reply when it comes back through
     * handler.
     */
    private final int WHAT_TG_LIST_REFRESH = 100;
    private final int WHAT_TG_LIST_LOADMORE = 101;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (fragmentListner != null)
            fragmentListner.onRefresh(handler, WHAT_TG_LIST_REFRESH);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (fragmentListner != null)
            fragmentListner.onLoadMore(handler, WHAT_TG_LIST_LOADMORE);
    }

    @Override
    public void onDestroy() {
        // Cleared so that messages handled later reach no listener; every callback site checks for
        // null.
        fragmentListner = null;
        super.onDestroy();
    }

    @Override
    public void removeHandler() {
        // Drops pending replies of both kinds before the base implementation runs.
        handler.removeMessages(WHAT_TG_LIST_REFRESH);
        handler.removeMessages(WHAT_TG_LIST_LOADMORE);
        super.removeHandler();
    }

    @Override
    public void hanlderMessage(Message msg) {
        // msg.obj must be a String or null, or the cast throws. For example, what 101 yields
        // onResponse(false, body). Any other id is ignored.
        switch (msg.what) {
            case WHAT_TG_LIST_REFRESH: {
                if (fragmentListner != null)
                    fragmentListner.onResponse(true, (String) msg.obj);
                break;
            }
            case WHAT_TG_LIST_LOADMORE: {
                if (fragmentListner != null)
                    fragmentListner.onResponse(false, (String) msg.obj);
                break;
            }
        }
    }

    @Override
    public void reqOnFinish() {
        super.reqOnFinish();
        // Both indicators are stopped whichever request finished, since the fragment does not
        // track which one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (fragmentListner != null)
            fragmentListner.onFinish();
    }

    public void setAdapter(T adapter) {
        this.adapter = adapter;
    }

    public void setFragmentListner(RefeshListFragmentListener fragmentListner) {
        this.fragmentListner = fragmentListner;
    }

    public void setScrollListener(ReycleViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Works only after initView, because refreshLayout is assigned only there.
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }
}
