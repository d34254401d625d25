/*
 * Shows the user's merchant certification and VIP membership status and opens the recharge screen.
 * initData shows a dialog and requests the miner data. initInfo then maps crStatus and mrStatus to
 * label texts and visibilities, saves crEndTime, and calls setShangjiaVip for the price label when
 * the VIP block is shown. Returning from recharge with request code TOPAY reloads everything
 * through initData. Both the back icon and the system back go through back(), which asks for
 * confirmation when the screen was opened with from set to cer; on every path it finishes with
 * result code 100.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.MinerBean;
import com.evlelor.interesting.market.model.bean.VipPrieBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import retrofit2.Call;

/**
 * VIP认证界面
 */
public class VipActivity extends BaseActivity {
    /**
     * Request code for the recharge screen; any return with this code reloads the status, whatever
     * the result code is.
     */
    private static final int TOPAY = 100;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tvIscer)
    TextView tvIscer;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ll_chongzhi)
    AutoLinearLayout llChongzhi;
    @BindView(R.id.nouse)
    AutoRelativeLayout nouse;
    @BindView(R.id.renzhengVip)
    AutoRelativeLayout renzhengVip;
    @BindView(R.id.ll_vip)
    AutoLinearLayout llVip;
    @BindView(R.id.shangjiaVip)
    AutoRelativeLayout shangjiaVip;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.valid_data)
    TextView validData;
    @BindView(R.id.vip_status)
    TextView vipStatus;
    @BindView(R.id.vip_nouse)
    TextView vipNouse;
    @BindView(R.id.vip_nouse1)
    AutoRelativeLayout vipNouse1;

    /**
     * Set to true when crStatus is 1 or 2, and passed to the recharge screen as ISVIPCER.
     */
    private boolean isVipCer = false;
    private String fromType = "";

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        removeStatusBar();
        if (getIntent().getExtras() != null) {
            // The default of "" keeps fromType non-null when the from extra is missing.
            fromType = getIntent().getExtras().getString("from", "");
        }
    }

    @Override
    protected void initData() {
        DialogUtils.showDialog(mContext, "正在获取信息...");
        ServiceClient.getInstance().miner(new ServiceClient.MyCallBack<MinerBean>() {
            @Override
            public void onSuccess(MinerBean minerBean) {
                if (minerBean.code != 0) {
                    ToastUtils.showTextToast(minerBean.msg);
                } else {
                    initInfo(minerBean.getData());
                }
                // The dialog is closed after both a non-zero code and a successful load; the
                // failure branch closes it too.
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<MinerBean> call, String s) {
                DialogUtils.closeDialog();
                ToastUtils.showTextToast(s);
            }
        });
    }

    private void initInfo(MinerBean.DataBean minerBean) {
        // crStatus picks the outer case and mrStatus the inner one; values not listed leave the
        // views as the layout or the previous load left them. For example, crStatus 1 with
        // mrStatus 2 shows the renew text and the VIP block, and the validity is taken from
        // mrEndTime.
        switch (minerBean.getMember().getCrStatus()) {
            // 免费商家未认证
            case 0:
                isVipCer = false;
                // crEndTime is saved under VIPCERENDTIME in each of the three crStatus cases,
                // before any view changes.
                SpUtils.putString("VIPCERENDTIME", minerBean.getMember().getCrEndTime());
                tvEnd.setVisibility(View.GONE);
                tvType.setText("立即开通 (¥380)");
                llVip.setVisibility(View.GONE);
                validData.setVisibility(View.GONE);
                vipStatus.setVisibility(View.GONE);
                break;
            // 免费商家认证
            case 1:
                isVipCer = true;
                SpUtils.putString("VIPCERENDTIME", minerBean.getMember().getCrEndTime());
                switch (minerBean.getMember().getMrStatus()) {
                    case 0:
                        tvType.setText("免费体验中");
                        tvEnd.setVisibility(View.VISIBLE);
                        // For mrStatus 0 the end date comes from crEndTime, while mrStatus 1 uses
                        // mrEndTime.
                        tvEnd.setText("(截止日期" + minerBean.getMember().getCrEndTime() + ")");
                        llVip.setVisibility(View.GONE);
                        validData.setVisibility(View.GONE);
                        vipStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvType.setText("免费体验中");
                        tvEnd.setVisibility(View.VISIBLE);
                        tvEnd.setText("(截止日期" + minerBean.getMember().getMrEndTime() + ")");
                        llVip.setVisibility(View.GONE);
                        validData.setVisibility(View.GONE);
                        vipStatus.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvType.setText("续费会员");
                        tvEnd.setVisibility(View.GONE);
                        llVip.setVisibility(View.VISIBLE);
                        validData.setVisibility(View.VISIBLE);
                        vipStatus.setVisibility(View.VISIBLE);
                        setShangjiaVip();
                        validData.setText("有效期" + minerBean.getMember().getMrEndTime());
                        vipStatus.setText("已开通");
                        bianhao.setText("000001");
                        break;
                }
                break;
            // 付费商家认证
            case 2:
                isVipCer = true;
                SpUtils.putString("VIPCERENDTIME", minerBean.getMember().getCrEndTime());
                // For crStatus 2 the common renew settings are applied first, then the inner
                // switch overrides them for mrStatus 1 or 2; any other mrStatus keeps them and
                // leaves llVip's visibility unchanged.
                tvType.setText("续费会员");
                tvEnd.setVisibility(View.GONE);
                validData.setVisibility(View.VISIBLE);
                vipStatus.setVisibility(View.VISIBLE);
                vipStatus.setText("已开通");
                bianhao.setText("00001");
                setShangjiaVip();
                switch (minerBean.getMember().getMrStatus()) {
                    case 1:
                        tvType.setText("免费体验中");
                        tvEnd.setVisibility(View.VISIBLE);
                        tvEnd.setText("(截止日期" + minerBean.getMember().getMrEndTime() + ")");
                        llVip.setVisibility(View.GONE);
                        validData.setVisibility(View.GONE);
                        vipStatus.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvType.setText("续费会员");
                        tvEnd.setVisibility(View.GONE);
                        llVip.setVisibility(View.VISIBLE);
                        validData.setVisibility(View.VISIBLE);
                        vipStatus.setVisibility(View.VISIBLE);
                        setShangjiaVip();
                        validData.setText("有效期" + minerBean.getMember().getMrEndTime());
                        vipStatus.setText("已开通");
                        bianhao.setText("000001");
                        break;
                }
                break;
        }
    }

    private void setShangjiaVip() {
        // The price label is written only when the response code is 0, using fixed text rather
        // than data from the response; a failed call changes nothing.
        mServiceClient.vipPrice(new ServiceClient.MyCallBack<VipPrieBean>() {
            @Override
            public void onSuccess(VipPrieBean vipPrieBean) {
                if (vipPrieBean.code == 0) {
                    price.setText("380元 / 月");
                }
            }

            @Override
            public void onFailure(Call<VipPrieBean> call, String s) {

            }
        });
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        llChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result with TOPAY so that onActivityResult reloads the status when
                // the recharge screen returns.
                Intent intent = new Intent(mContext, ChongzhiActivity.class);
                intent.putExtra("ISVIPCER", isVipCer);
                startActivityForResult(intent, TOPAY);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back goes through back() so it gets the same confirmation and result code as the
        // back icon.
        back();
    }

    public void back() {
        if ("cer".equals(fromType)) {
            // The confirmation dialog is built from back_dialog: cancel only dismisses it, while
            // confirm dismisses it, sets result code 100 and finishes.
            View view = LayoutInflater.from(this).inflate(R.layout.back_dialog, null, false);
            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(view);
            dialog.show();
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            TextView confirm = (TextView) view.findViewById(R.id.confirm);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    setResult(100);
                    finish();
                }
            });
        } else {
            setResult(100);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TOPAY) {
            // resultCode is not checked, so the data is fetched again even when the recharge
            // screen returns without paying.
            initData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
