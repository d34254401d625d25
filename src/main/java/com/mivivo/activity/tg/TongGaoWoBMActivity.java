/*
 * Shows the paged list of announcements the current user has signed up for, reusing the
 * announcement list adapter. A refresh resets the current marker to "0", each non-empty response
 * replaces it, and items are replaced on refresh or appended on load-more. Tapping an item opens
 * the sign-up detail route with fromType 0.
 */
package com.mivivo.activity.tg;

import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tongquan.erqi.R;
import com.mivivo.activity.base.RefreshListActivity;
import com.mivivo.adapter.tg.TongGaoListAdapter;
import com.mivivo.beans.tg.TongGaoBaseBean;
import com.mivivo.beans.tg.WoBMTGBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.List;

import mode.libs.network.HttpParams;

public class TongGaoWoBMActivity extends RefreshListActivity {

    private List beans;
    /**
     * Page marker sent as "current"; "0" requests the first page.
     */
    private String current = "0";

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.tq_erqi_activity_tonggao_wobm;
    }

    @Override
    public void initTitleView() {
        getTitleView().setVisibility(View.VISIBLE);
        getTitleView().setTitle("我报名的通告");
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
                parmas.put("topicid",((WoBMTGBean)beans.get(position)).getId());
                // This screen passes fromType 0, while the published-announcements screen opens
                // the same route with 1.
                parmas.put("fromType",0);
                RouterUitl.toActity(TongGaoWoBMActivity.this,"tonggaoBmDetail",parmas);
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
        // Uses getResultCurrent, not the getPageResultCurrent of the main list, to read the next
        // marker.
        String currentString = TongGaoBaseBean.getResultCurrent(response);
        List tongGaoBeans = TongGaoBaseBean.getWoBMTGList(response);
        if (isRefresh){
            beans.clear();
        }
        beans.addAll(tongGaoBeans);
        adapter.setNewData(beans);
        // An empty page leaves the marker unchanged, so another load-more asks for the same page.
        if (tongGaoBeans != null && tongGaoBeans.size() > 0){
            current = currentString;
        }
    }

    public void loadData(Handler handler, int requestCode){
        HttpParams params = new HttpParams();
        params.add("current",current);
        // No filters here: only the marker, fixed type 2 and page size 10 are sent.
        params.add("type",2);
        params.add("pageSize",10);
        TQUrlUtils.post("app/announce/joinList",params,handler,requestCode);
    }


    @Override
    public boolean getTitleTop() {
        return true;
    }


}
