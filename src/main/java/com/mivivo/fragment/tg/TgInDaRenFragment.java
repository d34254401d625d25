/*
 * Shows a vertical list of entries parsed from a server response string. initView gives the
 * RecyclerView a linear layout manager, initData creates the backing list and adapter, and
 * setShowData later refills them, so setShowData depends on initData having run first. The item
 * click listener is registered but has an empty body.
 */
package com.mivivo.fragment.tg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tongquan.erqi.R;
import com.mivivo.adapter.tg.TongGaoListAdapter;
import com.mivivo.beans.tg.TongGaoBaseBean;

import java.util.ArrayList;
import java.util.List;

import mode.libs.base.AppBaseFragment;

public class TgInDaRenFragment extends AppBaseFragment {
    private RecyclerView mRecyclerView;
    private TongGaoListAdapter adapter;
    private List beans;

    public static TgInDaRenFragment newInstance() {
        return new TgInDaRenFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.tq_erqi_fragment_tg_indaren;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mRecyclerView = contentView.findViewById(R.id.rvRecycleVivew);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initData() {
        beans = new ArrayList();
        adapter = new TongGaoListAdapter(beans);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the whole list with what TongGaoBaseBean.getTongGaoListInDaRen parses from result,
     * so old rows never survive a call, and a null parse leaves the list empty. The same list
     * object is handed back to the adapter, and the method returns true in every case.
     */
    public boolean setShowData(String result) {
        beans.clear();
        List daren = TongGaoBaseBean.getTongGaoListInDaRen(result);
        if(daren != null) {
            beans.addAll(daren);
        }
        adapter.setNewData(beans);
        return true;
    }
}
