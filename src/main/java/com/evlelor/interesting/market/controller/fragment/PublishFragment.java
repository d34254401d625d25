/*
 * Shows four publish entries and checks each one before opening its publishing activity. initData
 * fetches member info and caches mrstatus and crstatus in SpUtils. The click listeners read that
 * cache, along with the cached MM_IS_VERIFY and SHENFEN values, to decide whether to go on. An
 * entry that passes then checks runtime permission on API 23 and later, and then login. It either
 * opens the target activity or calls enterLoginActivityHasMore with a request code.
 * onActivityResult matches the same codes, and onRequestPermissionsResult matches two of them, so
 * a successful login or grant resumes the flow the user picked.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PbTonggaoActivity;
import com.evlelor.interesting.market.controller.activity.PindanActivity;
import com.evlelor.interesting.market.controller.activity.PublishZuopinActivity;
import com.evlelor.interesting.market.controller.activity.ZhutiActivity;
import com.evlelor.interesting.market.controller.activity.qiniurecord.PermissionChecker;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.MinerBean;
import com.evlelor.interesting.market.util.ActivityUtils;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoRelativeLayout;

import retrofit2.Call;

public class PublishFragment extends BaseFragment {
    /**
     * PublishFragment_ViewBinding assigns these four entry views, and initListenner dereferences
     * them, so binding has to run before listeners are attached.
     */
    @BindView(R.id.publish_zuopin)
    AutoRelativeLayout publishZuopin;
    @BindView(R.id.publish_pindan)
    AutoRelativeLayout publishPindan;
    @BindView(R.id.publish_zhuti)
    AutoRelativeLayout publishZhuti;
    @BindView(R.id.publish_tonggao)
    AutoRelativeLayout publishTonggao;

    @Override
    protected int getViewId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView() {
        setWhiteStateBar();
    }

    @Override
    protected void initData() {

        // This request runs each time initData does and ignores failures, so the cached statuses
        // keep any earlier value or stay unset.
        mServicelient.miner(new ServiceClient.MyCallBack<MinerBean>() {
            @Override
            public void onSuccess(MinerBean bean) {
                if(bean.code == 0) {
                    // Only a response with code 0 writes the statuses; mrstatus is what the pindan
                    // entry reads, while crstatus is not read anywhere in this class.
                    SpUtils.putInt("mrstatus", bean.getData().getMember().getMrStatus());
                        SpUtils.putInt("crstatus", bean.getData().getMember().getCrStatus());
                }
            }
            @Override
            public void onFailure(Call<MinerBean> call, String message) {
            }


        });

    }

    @Override
    protected void initListenner() {
//        发布作品
        publishZuopin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verification is checked first, so an unverified user sees the certification
                // prompt before any role, permission or login message.
                if (!checkCanPublish())
                    return;
                // A SHENFEN of "MTC" stops this entry with a toast and never reaches the
                // permission or login checks.
                if (isShangJia()) {
                    ToastUtils.showTextToast("商家认证不能发布作品");
                } else {
                    // If isPermissionOK is false nothing further happens here, and
                    // onRequestPermissionsResult has no case for ZUOPINLOGIN to resume this entry
                    // later.
                    if (isPermissionOK()) {
                        if (AppUtils.isLogin()) {
                            enterPublishZuopinActivity();
                        } else {
                            // ZUOPINLOGIN is matched in onActivityResult, which opens the works
                            // publisher only when login returns RESULT_OK.
                            enterLoginActivityHasMore(ZUOPINLOGIN);
                        }
                    }
                }
            }
        });

//        发布拼单
        publishPindan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkCanPublish())
                    return;
                // isJiGou already shows its own toast, so this early return needs no message.
                if (isJiGou()) {
                    return;
                }
                Log.e("isShangjia", SpUtils.getInt("mrstatus", -1) + "===");
                // mrstatus defaults to -1 when initData has not stored it yet, for example while
                // the request is pending or after it failed. Only 0, 1 and 2 pass, so -1 or 3 both
                // fall through to the merchant-only toast.
                if (SpUtils.getInt("mrstatus", -1) == 0 || SpUtils.getInt("mrstatus", -1) == 1 || SpUtils.getInt("mrstatus", -1) == 2){
                    if (isPermissionOK()) {
                        if (AppUtils.isLogin()) {
                            enterPindanActivity();
                        } else {
                            enterLoginActivityHasMore(PINDANLOGIN);
                        }
                    }
                }else{
                    ToastUtils.showTextToast("只有商家会员才能发布拼单");
                }
            }
        });
//        发布主题
        publishZhuti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme entry, unlike the other three, skips checkCanPublish, so accounts that
                // are not verified can still reach it.
                if (isPermissionOK()) {
                    if (AppUtils.isLogin()) {
                        enterZhutiActivity();
                    } else {
                        enterLoginActivityHasMore(ZHUTILOGIN);
                    }
                }

            }
        });
//        发布通告
        publishTonggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkCanPublish())
                    return;
                if (isPermissionOK()) {
                    if (AppUtils.isLogin()) {
                        enterPublishTonggaoActivity();
                    } else {
                        enterLoginActivityHasMore(PBTONGGAOLOGIN);
                    }
                }

            }
        });
    }

    /**
     * Called from checkCanPublish for any MM_IS_VERIFY value other than 1 or 2. Confirming
     * dismisses the dialog and opens the ID verification screen through ActivityUtils; cancelling
     * only dismisses it.
     */
    private void toIcerDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.back_dialog,null,false);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(view);
        // The dialog is shown before its buttons are wired, but the listeners are attached in this
        // same call on the UI thread, so they are in place before any tap is handled.
        dialog.show();
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView cancelText = (TextView) view.findViewById(R.id.cancel);
        TextView sureText = (TextView) view.findViewById(R.id.confirm);
        tvContent.setText("您的账户还未认证，是否去认证？");
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityUtils.enterIdCerActivity(getActivity(), false);

            }
        });

    }

    /**
     * Uses the same back_dialog layout and flow as toIcerDialog, except that confirming opens the
     * VIP screen through ActivityUtils.enterVipActivity.
     */
    private void  toVipDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.back_dialog,null,false);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView cancelText = (TextView) view.findViewById(R.id.cancel);
        TextView sureText = (TextView) view.findViewById(R.id.confirm);
        tvContent.setText("您的账户不是VIP，是否去成为VIP？");
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityUtils.enterVipActivity(getActivity());

            }
        });

    }

    private void enterPublishZuopinActivity() {
        Intent intent = new Intent(getActivity(), PublishZuopinActivity.class);
        startActivity(intent);
    }

    private void enterPindanActivity() {
        Intent intent = new Intent(getActivity(), PindanActivity.class);
        startActivity(intent);
    }

    private void enterZhutiActivity() {
        Intent intent = new Intent(getActivity(), ZhutiActivity.class);
        startActivity(intent);
    }

    private void enterPublishTonggaoActivity() {
        Intent intent = new Intent(getActivity(), PbTonggaoActivity.class);
        startActivity(intent);
    }

    /**
     * Each code links one entry to its resume action in onActivityResult and
     * onRequestPermissionsResult, so the values must stay distinct or the switch cases would
     * collide.
     */
    private static final int PBTONGGAOLOGIN = 100;

    private static final int ZHUTILOGIN = 101;

    private static final int PINDANLOGIN = 102;

    private static final int ZUOPINLOGIN = 103;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any resultCode other than RESULT_OK, such as a cancelled login, leaves the user on this
        // screen; codes that match no case only reach super.
        switch (requestCode) {
            case PBTONGGAOLOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    enterPublishTonggaoActivity();

                }
                break;
            case ZHUTILOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    enterZhutiActivity();

                }

                break;
            case PINDANLOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    enterPindanActivity();

                }

                break;
            case ZUOPINLOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    enterPublishZuopinActivity();
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the notice and theme codes are handled here. The loop acts once per entry in
        // grantResults: each granted entry runs the login check and navigation, and each denied
        // entry shows a toast asking for location access.
        switch (requestCode) {
            case PBTONGGAOLOGIN:
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        if (AppUtils.isLogin()) {
                            enterPublishTonggaoActivity();
                        } else {
                            enterLoginActivityHasMore(PBTONGGAOLOGIN);
                        }
                    } else {
                        ToastUtils.showTextToast("需要访问您的位置");
                    }
                }
                break;
            case ZHUTILOGIN:
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        if (AppUtils.isLogin()) {
                            enterZhutiActivity();
                        } else {
                            enterLoginActivityHasMore(ZHUTILOGIN);
                        }
                    } else {
                        ToastUtils.showTextToast("需要访问您的位置");
                    }
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean isPermissionOK() {
        PermissionChecker permissionChecker = new PermissionChecker(getActivity());
        // Below API 23 the result is true without calling checkPermission; from 23 on, it is
        // whatever PermissionChecker.checkPermission returns.
        return Build.VERSION.SDK_INT < 23 || permissionChecker.checkPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls use the same page name so the analytics SDK can pair them into
        // one page visit.
        MobclickAgent.onPageStart("PublishFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PublishFragment");
    }

    /**
     * 是否可以发布
     */
    public boolean checkCanPublish() {
        // A value of 2 passes and 1 shows an under-review toast. Anything else, including the
        // default 0 when nothing is stored, opens the verification dialog; both failing branches
        // return false.
        int isverify = SpUtils.getInt("MM_IS_VERIFY", 0);
        if (isverify == 2) {
            return true;
        } else if (isverify == 1) {
            ToastUtils.showTextToast("认证正在审核中...");
        } else {
            toIcerDialog();
        }
        return false;
    }

    /**
     * 商家认证类型：MTC
     */
    public boolean isShangJia() {
        // A missing SHENFEN reads as an empty string, which is not "MTC", so the method returns
        // false.
        String shenfen = SpUtils.getString("SHENFEN", "");
        if ("MTC".equals(shenfen)) {
            return true;
        }
        return false;
    }

    /**
     * 培训机构，摄影基地认证不能发布
     */
    public boolean isJiGou() {
        String shenfen = SpUtils.getString("SHENFEN", "");
        // "TIC" and "PEC" each show their own toast before returning true, so callers only need to
        // stop.
        if ("TIC".equals(shenfen)) {
            ToastUtils.showTextToast("培训机构不能发布拼单");
            return true;
        } else if ("PEC".equals(shenfen)) {
            ToastUtils.showTextToast("摄影基地不能发布拼单");
            return true;
        }
        return false;
    }
}
