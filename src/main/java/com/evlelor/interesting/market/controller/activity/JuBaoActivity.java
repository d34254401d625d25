/*
 * A report screen listing the titles from AppConfig.JuBaoTitles. The report url, item id and
 * fromType come in as intent extras. Tapping a row stores its title and marks that position in the
 * adapter. Tapping the title bar's right text sends the stored title with those extras through
 * mServiceClient.jubao behind a progress dialog.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.JuBaoAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.BaseBean;
import com.evlelor.interesting.market.util.AppConfig;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;

public class JuBaoActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private JuBaoAdapter adapter;
    /**
     * curJuBaoTitle stays empty until a row is tapped. That empty value is what gets sent if the
     * user submits without choosing.
     */
    private String curJuBaoUrl = "";
    private String curJuBaoTitle = "";

    private String zuopinid;//作品id
    private int fromType;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_jubao;
    }

    @Override
    protected void initView() {
        // Missing extras leave the two strings null and fromType at 0.
        curJuBaoUrl = getIntent().getStringExtra("url");
        zuopinid = getIntent().getStringExtra("zuopinid");
        fromType = getIntent().getIntExtra("fromType", 0);
        adapter = new JuBaoAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The new ArrayList copies the config array, so the adapter gets its own list.
        ArrayList<String> JuBao = new ArrayList<>(Arrays.asList(AppConfig.JuBaoTitles));
        adapter.setDataList(JuBao);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new JuBaoAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String title,int position) {
                // The selected position goes to the adapter, then notifyDataSetChanged rebinds
                // every row so the old and new selections both redraw.
                adapter.setCurSelectPosition(position);
                curJuBaoTitle = title;
                adapter.notifyDataSetChanged();

            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                DialogUtils.showDialog(mContext, "");
                // fromType is sent as text, so 3 becomes "3".
                mServiceClient.jubao(curJuBaoUrl, curJuBaoTitle,zuopinid,fromType+"", new ServiceClient.MyCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Code 0 counts as success: it toasts and closes the screen. Any other
                        // code only toasts the server message and keeps the screen open. The
                        // dialog is closed on every path, onFailure included.
                        if(bean.code==0){
                            ToastUtils.showTextToast(bean.msg);
                            finish();
                        }else{
                            ToastUtils.showTextToast(bean.msg);
                        }
                        DialogUtils.closeDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, String message) {
                        ToastUtils.showTextToast(message);
                        DialogUtils.closeDialog();
                    }
                });

            }
        });

    }

}
