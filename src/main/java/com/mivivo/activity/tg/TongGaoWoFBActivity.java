/*
 * Shows the paged list of announcements the current user has published, with a floating publish
 * button that hides while the list scrolls. Paging runs through a current marker that is reset to
 * "0" on refresh and advanced by each non-empty response. Tapping an item opens the sign-up detail
 * route with fromType 1, and tapping its sign-up count opens the sign-up list for a result with
 * request code 2001. On return from that list the item's unread count drops by the count it
 * reports, and an OK result for request code 1000 from the publishing screen forces a refresh.
 */
package com.mivivo.activity.tg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tongquan.erqi.R;
import com.mivivo.activity.base.RefreshListActivity;
import com.mivivo.activity.base.ReycleViewScrollListener;
import com.mivivo.adapter.tg.TongGaoListAdapter;
import com.mivivo.beans.tg.TongGaoBaseBean;
import com.mivivo.beans.tg.WoFBTGBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.AnimationUtils;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.List;

import mode.libs.network.HttpParams;

public class TongGaoWoFBActivity extends RefreshListActivity {

    private ImageView ivPublish;

    private List beans;
    /**
     * Page marker; "0" asks for the first page.
     */
    private String current = "0";

    @Override
    public int getLayout() {
        return R.layout.tq_erqi_activity_tonggao_wofb;
    }

    @Override
    public void initTitleView() {
        getTitleView().setVisibility(View.VISIBLE);
        getTitleView().setTitle("我发布的通告");
    }

    @Override
    public void initView() {
        ivPublish = (ImageView) findViewById(R.id.ivPublish);
        ivPublish.setOnClickListener(this);
    }

    @Override
    public void initData() {
        beans = new ArrayList();
        adapter = new TongGaoListAdapter(beans);
        initFragment(R.id.flTongGaoList, true, true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterParmas parmas = new RouterParmas();
                parmas.put("topicid",((WoFBTGBean)beans.get(position)).getId());
                parmas.put("fromType",1);
                RouterUitl.toActity(TongGaoWoFBActivity.this,"tonggaoBmDetail",parmas);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the sign-up count view reacts, and the position is passed along so the
                // result can find the same item again.
                if (view.getId() == R.id.tvTgBmNum){
                    RouterParmas parmas = new RouterParmas();
                    parmas.put("topicid",((WoFBTGBean)beans.get(position)).getId());
                    parmas.put("position",position);
                    RouterUitl.toActity(TongGaoWoFBActivity.this,"tonggaoBMList",2001,parmas);
                }
            }
        });

        //设置侧滑动隐藏发布按钮
        setOnScrollListener(new ReycleViewScrollListener(){
            @Override
            public void onScrollStateChanged(int newState) {
                // The publish button hides while the list moves, only if it is visible, and shows
                // again each time scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    AnimationUtils.showAndHiddenAnimation(ivPublish, AnimationUtils.AnimationState.STATE_SHOW,800);
                }else{
                    if(ivPublish.getVisibility() == View.VISIBLE){
                        AnimationUtils.showAndHiddenAnimation(ivPublish, AnimationUtils.AnimationState.STATE_HIDDEN,50);
                    }
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (beans != null){
            beans.clear();
            beans = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMyClick(View v) {
        if (v.getId() == R.id.ivPublish){
            Intent intent = new Intent();
            intent.setClassName(this,"com.evlelor.interesting.market.controller.activity.PbTonggaoActivity");
            // Request code 1000 ties the publishing screen's OK result to the refresh in
            // onActivityResult.
            startActivityForResult(intent,1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1000){
                forceRefresh();
            }else if (requestCode == 2001 && data != null && data.getExtras() != null){
                // A position of -1, or one outside the current list, skips the update.
                int position = data.getExtras().getInt("position",-1);
                int size = data.getExtras().getInt("count",0);
                if (position >= 0 && position < beans.size()){
                    // The returned count is subtracted and clamped at zero: 5 unread minus 2
                    // leaves 3, and 5 minus 7 leaves 0.
                    int nowSize = ((WoFBTGBean)beans.get(position)).getNoReadNum() - size;
                    if (nowSize < 0)
                        nowSize = 0;
                    ((WoFBTGBean)beans.get(position)).setNoReadNum(nowSize);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initStart(Handler handler, int requestCode) {
        super.initStart(handler, requestCode);
        loadData(handler,requestCode);
    }

    @Override
    public void loadRefreshData(Handler handler, int requestCode) {
        current = "0";
        loadData(handler,requestCode);
    }

    @Override
    public void loadMoreData(Handler handler, int requestCode) {
        loadData(handler,requestCode);
    }

    @Override
    public void loadResponse(boolean isRefresh, String response) {
        String currentString = TongGaoBaseBean.getResultCurrent(response);
        List tongGaoBeans = TongGaoBaseBean.getWoFBTGList(response);
        if (isRefresh){
            beans.clear();
        }
        // A null parse result adds nothing, but the adapter is still handed the list.
        if (tongGaoBeans != null){
            beans.addAll(tongGaoBeans);
        }
        adapter.setNewData(beans);
        // An empty page keeps the marker, so the next load-more repeats the same request.
        if (tongGaoBeans != null && tongGaoBeans.size() > 0){
            current = currentString;
        }
    }

    /**
     * 获取列表数据
     */
    public void loadData(Handler handler, int requestCode){
        HttpParams params = new HttpParams();
        params.add("current",current);
        // Unlike the main list, no filter fields are sent, only the marker, type 2 and page size
        // 10.
        params.add("type",2);
        params.add("pageSize",10);
        TQUrlUtils.post("app/user/myAnnounce",params,handler,requestCode);
    }

    @Override
    public boolean getTitleTop() {
        return true;
    }



}
