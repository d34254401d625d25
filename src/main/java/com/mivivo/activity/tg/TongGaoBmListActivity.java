/*
 * Shows the users who signed up for one announcement and counts how many unread entries the user
 * opens here, so the caller can update its unread badge. initData reads the announcement id and
 * the caller's row position, then builds the adapter over the shared beans list. initStart posts
 * the request, and loadResponse replaces beans with the parsed reply. Opening a row routes to the
 * sign-up detail and marks it read. onBackPressed sends back position and count, but only when
 * count is above zero.
 */
package com.mivivo.activity.tg;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tongquan.erqi.R;
import com.mivivo.activity.base.RefreshListActivity;
import com.mivivo.adapter.tg.TongGaoListAdapter;
import com.mivivo.beans.tg.TGBMZBean;
import com.mivivo.beans.tg.TongGaoBaseBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.List;

import mode.libs.network.HttpParams;

//聚合报名
public class TongGaoBmListActivity extends RefreshListActivity {
    private String topicId;//统告id
    /**
     * Raw list shared by reference with TongGaoListAdapter, so clearing and refilling it here
     * changes what the adapter shows.
     */
    private List beans;
    /**
     * Row index of this announcement in the calling list, returned unchanged in the result so the
     * caller knows which row to update; -1 when the extra is absent.
     */
    private int position = -1;
    private int count = 0;//未读数量
    @Override
    public int getLayout() {
        return R.layout.tq_erqi_activity_tonggao_bmlist;
    }

    @Override
    public void initTitleView() {
       getTitleView().setVisibility(View.VISIBLE);
       getTitleView().setTitle("报名列表");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        topicId = getIntent().getExtras().getString("topicid","");
        position = getIntent().getExtras().getInt("position",-1);
        count =0;
        beans  = new ArrayList();
        adapter = new TongGaoListAdapter(beans);
        initFragment(R.id.flTongGaoList,false,false, (int) getResources().getDimension(R.dimen.list_magin_bmz_top));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterParmas parmas =new RouterParmas();
                parmas.put("topicid",topicId);
                parmas.put("joinUserId",((TGBMZBean)beans.get(position)).getUserId());
                RouterUitl.toActity(TongGaoBmListActivity.this,"tonggaoBmInfo",parmas);
                // An entry is counted only while it is unread and is then marked read, so repeat
                // clicks don't add to it; opening two unread rows and one read row gives count 2.
                if(((TGBMZBean)beans.get(position)).getIsRead()!=1){
                    count++;
                }
                ((TGBMZBean)beans.get(position)).setIsRead(1);
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onBackPressed() {
        if(count>0){
            Intent bIntent =new Intent();
            bIntent.putExtra("position",position);
            bIntent.putExtra("count",count);
            // With count 0 no result is set, so the caller gets its default canceled result and
            // keeps its badge.
            setResult(RESULT_OK,bIntent);
        }
        finish();
    }
    @Override
    public boolean getTitleTop() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if(beans!=null){
            beans.clear();
            beans =null;
        }
        super.onDestroy();
    }

    @Override
    public void initStart(Handler handler, int what) {
        super.initStart(handler, what);
        loadData(handler,what);
    }

    @Override
    public void loadResponse(boolean isMore, String response) {
        List temList = TongGaoBaseBean.getBMZTGList(response);
        // The list is cleared before refilling, so every reply replaces the whole list instead of
        // appending to it.
        beans.clear();
        beans.addAll(temList);
        adapter.setNewData(beans);
    }

    @Override
    public void loadRefreshData(Handler handler, int what) {

    }

    @Override
    public void loadMoreData(Handler handler, int what) {

    }

    public void loadData(Handler handler,int what){
        HttpParams params = new HttpParams();
        params.add("topicId",topicId);
        TQUrlUtils.post("app/user/myAnnounceUser",params,handler,what);
    }
}
