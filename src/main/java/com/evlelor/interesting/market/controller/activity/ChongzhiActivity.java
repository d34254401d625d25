/*
 * Screen for buying a verification option and a merchant option with a quantity, showing a running
 * total on the pay button and paying through WeChat or Alipay. On start the service is asked for
 * prices, and on code 0 both are kept as doubles for display and as two-place BigDecimal values
 * that every total calculation reads. Tapping pay creates an order, saves its number, then asks
 * the server for payment parameters for the chosen channel. Alipay runs on a worker thread and
 * reports back through a Handler that queries the order result; WeChat receives a signed request
 * built from the server reply.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.alipay.PayResult;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.AlipayInfo;
import com.evlelor.interesting.market.model.bean.CreateDealBean;
import com.evlelor.interesting.market.model.bean.PayResultBean;
import com.evlelor.interesting.market.model.bean.VipPrieBean;
import com.evlelor.interesting.market.model.bean.WexinInfo;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChongzhiActivity extends BaseActivity {
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.renzheng_sel)
    ImageView renzhengSel;
    @BindView(R.id.vip_renzheng_monney)
    TextView vipRenzhengMonney;
    @BindView(R.id.hadOpen)
    TextView hadOpen;
    @BindView(R.id.month_price)
    TextView monthPrice;
    @BindView(R.id.shagnjia_sel)
    ImageView shagnjiaSel;
    @BindView(R.id.shangjia_monney)
    TextView shangjiaMonney;
    @BindView(R.id.decrese)
    TextView decrese;
    @BindView(R.id.increse)
    TextView increse;
    @BindView(R.id.pay_wechat_nouse)
    TextView payWechatNouse;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.mul_nouse)
    TextView mulNouse;
    @BindView(R.id.wechatPay)
    AutoRelativeLayout wechatPay;
    @BindView(R.id.alipay)
    AutoRelativeLayout alipay;
    @BindView(R.id.dealCount)
    EditText dealCount;
    // 是否是vip
    private boolean isVipcer;
    /**
     * Both options start selected, so the first totals shown include the certification price.
     */
    private boolean isRenzhengSelect = true;
    private boolean isShangjiaSelect = true;
    //认证价格
    private double renzengPrice;
    //商家价格
    private double shagnjiaPrice;
    // 商家单价
    private BigDecimal bigDecimal;
    /**
     * Certification price at two places, added on top of the merchant total when certification is
     * selected.
     */
    private BigDecimal renzhengDecimal;
    //支付选择
    private List<AutoRelativeLayout> payWayList = new ArrayList<>();
    private List<ImageView> ivPayway = new ArrayList<>();
    /**
     * WeChat is the default channel until the Alipay row is tapped.
     */
    private PAY_WAY payWay = PAY_WAY.WECHAT_PAY;
    /**
     * Created in doPay for each WeChat payment and read by startWechatPay, so doPay must run
     * first.
     */
    private IWXAPI wxapi;//微信

    @Override
    protected void initView() {
        // Order here defines the indices used by the payment row listener: 0 maps to WECHAT_PAY
        // and 1 to ALI_PAY.
        payWayList.add(wechatPay);
        payWayList.add(alipay);
        ivPayway.add(ivWechat);
        ivPayway.add(ivAli);
    }

    @Override
    protected void initData() {
        // Only a reply with code 0 fills the price fields; on failure they keep their defaults and
        // the BigDecimal fields stay null.
        mServiceClient.vipPrice(new ServiceClient.MyCallBack<VipPrieBean>() {
            @Override
            public void onSuccess(VipPrieBean result) {
                if (result.code == 0) {
                    renzengPrice = 380;
                    shagnjiaPrice = 380;
                    // The double is concatenated as is, so 380 displays as "￥ 380.0".
                    vipRenzhengMonney.setText("￥ " + renzengPrice);
                    shangjiaMonney.setText("￥ " + shagnjiaPrice);
                    // new BigDecimal(380.0) is exact, and setScale(2, ROUND_DOWN) makes it 380.00,
                    // so totals print with two decimals, e.g. 3 × 380.00 = 1140.00.
                    bigDecimal = new BigDecimal(shagnjiaPrice).setScale(2, BigDecimal.ROUND_DOWN);
                    renzhengDecimal = new BigDecimal(renzengPrice).setScale(2, BigDecimal.ROUND_DOWN);
                }
            }

            @Override
            public void onFailure(Call<VipPrieBean> call, String msg) {

            }
        });
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        renzhengSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning certification off also clears the merchant selection, so afterwards
                // neither option is selected and the button shows no amount.
                isRenzhengSelect = !isRenzhengSelect;
                if (isRenzhengSelect) {//选中
                    renzhengSel.setImageResource(R.drawable.vip_sel);
                    if (isShangjiaSelect) {
                        // parseInt throws on empty or non-numeric text; the text watcher below
                        // refills an emptied field with "1". Example: quantity 2 gives 760.00 +
                        // 380.00 = 1140.00.
                        int count = Integer.parseInt(dealCount.getText().toString().trim());
                        BigDecimal countDecimal = new BigDecimal(String.valueOf(count));
                        BigDecimal totalPrice = bigDecimal.multiply(countDecimal);
                        pay.setText("立即支付   ￥" + totalPrice.add(renzhengDecimal));
                    } else {
                        pay.setText("立即支付   ￥" + String.valueOf(renzhengDecimal));
                    }
                } else {//未选中
                    renzhengSel.setImageResource(R.drawable.circlefalse);
                    pay.setText("立即支付");
                    if (isShangjiaSelect) {
                        shagnjiaSel.setImageResource(R.drawable.circlefalse);
                        isShangjiaSelect = false;
                    }
                }
            }
        });

        shagnjiaSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With merchant on, the total is unit price × quantity, plus certification only
                // when the user is not a VIP and certification is selected; with it off, only the
                // certification price or no amount remains.
                isShangjiaSelect = !isShangjiaSelect;
                if (isShangjiaSelect) {//选中
                    shagnjiaSel.setImageResource(R.drawable.vip_sel);
                    int count = Integer.parseInt(dealCount.getText().toString().trim());
                    BigDecimal countDecimal = new BigDecimal(String.valueOf(count));
                    BigDecimal totalPrice = bigDecimal.multiply(countDecimal);
                    //判断认证是否选中
                    if (isVipcer) {
                        pay.setText("立即支付   ￥" + totalPrice);
                    } else {
                        if (isRenzhengSelect) {
                            pay.setText("立即支付   ￥" + totalPrice.add(renzhengDecimal));
                        } else {
                            pay.setText("立即支付   ￥" + totalPrice);
                        }
                    }
                } else {//未选中
                    if (isVipcer) {
                        pay.setText("立即支付");
                    } else {
                        if (isRenzhengSelect) {
                            pay.setText("立即支付   ￥" + String.valueOf(renzhengDecimal));
                        } else {
                            pay.setText("立即支付");
                        }
                    }

                    shagnjiaSel.setImageResource(R.drawable.circlefalse);
                }
            }
        });


        // finalI holds a per-iteration copy of the index so each anonymous listener knows which
        // row it belongs to.
        for (int i = 0; i < payWayList.size(); i++) {
            final int finalI = i;
            payWayList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Radio-style selection: the tapped row gets the selected icon and every other
                    // row the empty circle.
                    for (int j = 0; j < payWayList.size(); j++) {
                        if (j == finalI) {
                            ivPayway.get(j).setImageResource(R.drawable.vip_sel);
                            if (j == 0) {
                                payWay = PAY_WAY.WECHAT_PAY;
                            } else if (j == 1) {
                                payWay = PAY_WAY.ALI_PAY;
                            }
                        } else {
                            ivPayway.get(j).setImageResource(R.drawable.circlefalse);
                        }
                    }
                }
            });

            decrese.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dealCount.getText().toString().equals("")) {
                        return;
                    }

                    int count = Integer.parseInt(dealCount.getText().toString().trim());
                    // Quantity cannot go below 1.
                    if (count <= 1) {
                        return;
                    }

                    count = count - 1;
                    BigDecimal countDecimal = new BigDecimal(String.valueOf(count));
                    BigDecimal totalPrice = bigDecimal.multiply(countDecimal);

                    // setText fires afterTextChanged synchronously, which writes the pay text
                    // once; the lines after it then write it again using the VIP and certification
                    // flags.
                    dealCount.setText("" + count);
                    if (isVipcer) {
                        pay.setText("立即支付   ￥" + totalPrice);
                    } else {
                        if (isRenzhengSelect) {
                            pay.setText("立即支付   ￥" + totalPrice.add(renzhengDecimal));
                        } else {
                            pay.setText("立即支付   ￥" + totalPrice);
                        }
                    }
                }
            });

            increse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field is ignored; there is no upper limit on the quantity.
                    if (dealCount.getText().toString().equals("")) {
                        return;
                    }

                    int count = Integer.parseInt(dealCount.getText().toString().trim());

                    count = count + 1;
                    BigDecimal countDecimal = new BigDecimal(String.valueOf(count));
                    BigDecimal totalPrice = bigDecimal.multiply(countDecimal);

                    dealCount.setText("" + count);
                    if (isVipcer) {
                        pay.setText("立即支付   ￥" + totalPrice);
                    } else {
                        if (isRenzhengSelect) {
                            pay.setText("立即支付   ￥" + totalPrice.add(renzhengDecimal));
                        } else {
                            pay.setText("立即支付   ￥" + totalPrice);
                        }
                    }
                }
            });

            dealCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied field defaults to 1; setting "1" re-enters this method with
                    // non-empty text before the outer call continues with counts = 1. Example:
                    // typing 4 with certification selected gives 4 × 380.00 + 380.00 = 1900.00.
                    int counts = 1;
                    if (!dealCount.getText().toString().trim().equals("")) {
                        counts = Integer.parseInt(dealCount.getText().toString().trim());
                    } else {
                        dealCount.setText("1");
                        pay.setText("立即支付");
                    }
                    BigDecimal countDecimal = new BigDecimal(String.valueOf(counts));
                    BigDecimal totalPrice = bigDecimal.multiply(countDecimal);

                    // Here the total depends only on the certification flag, not on the merchant
                    // or VIP flags.
                    if (isRenzhengSelect) {
                        pay.setText("立即支付   ￥" + totalPrice.add(renzhengDecimal));
                    } else {
                        pay.setText("立即支付   ￥" + totalPrice);
                    }
                }
            });

            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog is closed in both the success and failure callbacks.
                    DialogUtils.showDialog(mContext, "正在创建订单...");
                    // Requests a MERCHANTS_MEMBER order with the amount passed here; on code 0 its
                    // order number is passed to doPay, otherwise the server message is toasted.
                    mServiceClient.createDeal("MERCHANTS_MEMBER", 0.01, new ServiceClient.MyCallBack<CreateDealBean>() {
                        @Override
                        public void onSuccess(CreateDealBean result) {
                            if (result.code == 0) {
                                doPay(result.getData().getOrderNo());
                            } else {
                                ToastUtils.showTextToast(result.msg);
                            }
                            DialogUtils.closeDialog();
                        }

                        @Override
                        public void onFailure(Call<CreateDealBean> call, String msg) {
                            ToastUtils.showTextToast(msg);
                            DialogUtils.closeDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * Channel chosen by the payment rows; doPay branches on it.
     */
    enum PAY_WAY {
        ALI_PAY,
        WECHAT_PAY
    }

    private void doPay(String orderNum) {
        // Saved so the Alipay result handler, which receives only the SDK result map, can query
        // this order's status afterwards.
        SpUtils.putString("ORDERNUM", orderNum);
        if (payWay == PAY_WAY.ALI_PAY) {
            DialogUtils.showDialog(mContext, "正在进入支付包支付...");
            mServiceClient.alipayInfo(orderNum, new ServiceClient.MyCallBack<AlipayInfo>() {
                @Override
                public void onSuccess(AlipayInfo result) {
                    if (result.code == 0) {
                        alipay(result.getData().getOrderString());
                    } else {
                        ToastUtils.showTextToast(result.msg);
                    }
                    DialogUtils.closeDialog();
                }

                @Override
                public void onFailure(Call<AlipayInfo> call, String msg) {
                    ToastUtils.showTextToast(msg);
                    DialogUtils.closeDialog();
                }
            });
        } else {
            DialogUtils.showDialog(mContext, "正在进入微信支付...");
            // A new API object is created for each WeChat payment and kept for startWechatPay.
            wxapi = WXAPIFactory.createWXAPI(mContext, null);
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            mServiceClient.getWechatInfo(orderNum, new ServiceClient.MyCallBack<WexinInfo>() {
                @Override
                public void onSuccess(WexinInfo result) {
                    if (result.code == 0) {
                        startWechatPay(result);
                    } else {
                        ToastUtils.showTextToast(result.msg);
                    }
                    DialogUtils.closeDialog();
                }

                @Override
                public void onFailure(Call<WexinInfo> call, String msg) {
                    ToastUtils.showTextToast(msg);
                    DialogUtils.closeDialog();
                }
            });
        }
    }

    /**
     * Message code that tags the Alipay result so handleMessage can pick it out.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during activity construction with the no-argument constructor, so it is bound to the
     * main looper and handleMessage runs on the UI thread, where toasts and service calls are
     * made.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String out_trade_no = SpUtils.getString("ORDERNUM", "");
                        // Success is shown only when the server replies code 0 and flag 2; any
                        // other reply falls through to the failure toast, and a network failure
                        // shows its message.
                        mServiceClient.getpayResult(SpUtils.getString("ORDERNUM", ""), new ServiceClient.MyCallBack<PayResultBean>() {
                            @Override
                            public void onSuccess(PayResultBean result) {
                                if (result.code == 0) {
                                    if (result.getData().getFlag() == 2) {
                                        ToastUtils.showTextToast("支付成功");
                                        return;
                                    }
                                }
                                ToastUtils.showTextToast("支付失败");
                            }

                            @Override
                            public void onFailure(Call<PayResultBean> call, String msg) {
                                ToastUtils.showTextToast(msg);
                            }
                        });
                    } else {
                        ToastUtils.showTextToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts the Alipay flow with the server-signed order string and delivers the SDK result map
     * to mHandler.
     */
    private void alipay(final String orderString) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChongzhiActivity.this);
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on its
                // own thread; false asks the SDK not to show its loading view.
                Map<String, String> result = alipay.payV2(orderString, false);
                // The result map travels as msg.obj and is cast back to Map<String, String> in
                // handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWechatPay(WexinInfo sn) {
        // Every field is copied from the server reply, including the signature, so the request is
        // only as valid as that reply; the payment outcome is not handled in this method.
        PayReq request = new PayReq();
        request.appId = sn.getData().getMap().getAppid();
        request.partnerId = sn.getData().getMap().getPartnerid();
        request.prepayId = sn.getData().getMap().getPrepayid();
        request.packageValue = sn.getData().getMap().getPackageX();
        request.nonceStr = sn.getData().getMap().getNoncestr();
        request.timeStamp = sn.getData().getMap().getTimestamp();
        request.sign = sn.getData().getMap().getSign();
        // Uses the wxapi created in doPay, so this must follow that call.
        wxapi.sendReq(request);

    }
}
