/*
 * Collects a merchant certification and submits it in one request. The ID image URLs arrive from
 * UploadIdCardActivity through onActivityResult, and province and city come from the
 * CityPickerView callback. All of these sit in fields that the app bar's right-title handler
 * checks before sending. The SMS code takes two requests: a uuid is fetched for the phone, then
 * the code is requested with it. Only a successful send starts the countdown, which the Handler
 * drives by posting UPDATETIME to itself once a second. On an accepted submit the activity returns
 * HORNOR to its caller and closes.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.Cerbean;
import com.evlelor.interesting.market.model.bean.MsgBean;
import com.evlelor.interesting.market.model.bean.UuidBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zhy.autolayout.AutoRelativeLayout;

import retrofit2.Call;

/**
 * Merchant certification form: industry, ID card images, area and a phone number confirmed by an
 * SMS code.
 */
public class MerchantsCerActivity extends BaseActivity {

    /**
     * Every view field is assigned by MerchantsCerActivity_ViewBinding, which throws if the layout
     * lacks one of these ids.
     */
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.industry)
    EditText industry;
    @BindView(R.id.upload_idcard)
    AutoRelativeLayout uploadIdcard;
    @BindView(R.id.selectSheFen)
    TextView selectSheFen;
    @BindView(R.id.area)
    AutoRelativeLayout area;
    @BindView(R.id.selectArea)
    TextView selectArea;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.getCode)
    TextView getCode;

    /**
     * Both stay empty until a RESULT_OK result for UPLOAD fills them; they are then sent unchanged
     * as the two image arguments of cerMerchant.
     */
    private String idDirectUrl = "";
    private String idBackUrl = "";

    /**
     * Bound to this activity in initView; the area click replaces its config and listener on every
     * tap before showing it.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * Both must be non-empty for submit; they start empty, so the picker has to deliver each one
     * at least once.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * Message code for one countdown tick; handleMessage ignores any other what value.
     */
    private static final int UPDATETIME = 99;
    /**
     * Countdown in seconds. Each UPDATETIME message decrements it first, so the label reads 59s
     * right after sending. It reaches 0 after 60 ticks, then the button is enabled again and the
     * count resets to 60.
     */
    private int time = 60;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, the main
     * thread, so handleMessage may change getCode directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATETIME) {
                time--;
                if (time != 0) {
                    getCode.setText(time + "s重新获取");
                    // Each tick posts the next one a second later, so one send gives 59 visible
                    // steps, from 59s down to 1s, before the reset branch runs.
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    // Clickable is set again on every tick, which keeps the button off while the
                    // count runs.
                    getCode.setClickable(false);
                } else {
                    getCode.setClickable(true);
                    getCode.setText("获取验证码");
                    time = 60;
                    // Drops any queued message of this handler, so no stray tick can follow the
                    // reset.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * 获取验证码
     *
     * @param uuid
     */
    private void getCode(String uuid, String phoneNum) {
        // Called only after the uuid request succeeds; the caller has already disabled getCode, so
        // each failure path below turns it back on.
        mServiceClient.getCode(phoneNum, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean bean) {
                if (bean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    // The countdown starts only after the server accepts the send.
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                } else {
                    ToastUtils.showTextToast(bean.msg);
                    getCode.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<MsgBean> call, String message) {
                ToastUtils.showTextToast(message);
                getCode.setClickable(true);
            }
        });
    }

    /**
     * Request code for UploadIdCardActivity; onActivityResult reads the image extras only for this
     * code.
     */
    private static final int UPLOAD = 100;
    /**
     * Result code of a successful submit; IdCerActivity passes it on to its own caller.
     */
    private static final int HORNOR = 101;

    @Override
    protected int getViewId(Bundle bundle) {
        return R.layout.activity_merchants_cer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The picker needs the activity before showCityPicker can open it in the area listener.
        mPicker.init(this);
    }

    @Override
    protected void initListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number must be exactly 11 characters after trimming. A uuid is fetched
                // first, because the code request needs it.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    // Disabled before the uuid request so another tap cannot start a second pair
                    // of requests; the failure paths or the end of the countdown enable it again.
                    getCode.setClickable(false);
                    mServiceClient.uuid(edtPhone.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean bean) {
                            if (bean.code == 0) {
                                // The trimmed phone is read again from the field and sent with the
                                // uuid the server returned.
                                getCode(bean.getData().getUuid(), edtPhone.getText().toString().trim());
                            } else {
                                ToastUtils.showTextToast(bean.msg);
                                getCode.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<UuidBean> call, String message) {
                            ToastUtils.showTextToast(message);
                            getCode.setClickable(true);
                        }
                    });

                } else {
                    // For example, a 10-digit entry fails the length test and nothing is sent.
                    ToastUtils.showTextToast("请填写正确的手机号");
                }
            }
        });
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加自定义的配置
                CityConfig cityConfig = new CityConfig.Builder()
                        .setShowGAT(true)
                        .build();
                // Config and listener are set again on each tap, so the latest listener receives
                // the result.
                mPicker.setConfig(cityConfig);
                //监听选择点击事件及返回结果
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // A null province or city keeps the previous value. The two are shown
                        // joined with no separator.
                        if (province != null) {
                            mProvince = province.toString();
                        }
                        if (city != null) {
                            mCity = city.toString();
                        }
                        selectArea.setText(mProvince + mCity);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling leaves mProvince, mCity and the shown area unchanged.
                        ToastUtils.showTextToast("已取消");
                    }
                });
                //显示
                mPicker.showCityPicker();
            }
        });
        uploadIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterUploadIdCardActivity();
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                // Closing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // The checks run in order, and only the first missing field is reported.
                if (!industry.getText().toString().trim().equals("")) {
                    if (!idDirectUrl.equals("") && !idBackUrl.equals("")) {
                        if (!mProvince.equals("") && !mCity.equals("")) {
                            // Submit only needs a non-empty phone here; the 11-character test
                            // applies to the code button alone.
                            if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                                if (!TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                                    //商家
                                    DialogUtils.showDialog(mContext, "");
                                    // The arguments go in this order: the constant "MTC",
                                    // industry, the two image URLs, province, city, phone and
                                    // code, with each text value trimmed.
                                    mServiceClient.cerMerchant(
                                            "MTC", industry.getText().toString().trim(),
                                            idDirectUrl, idBackUrl, mProvince, mCity,
                                            edtPhone.getText().toString().trim(),
                                            edtCode.getText().toString().trim(),
                                            new ServiceClient.MyCallBack<Cerbean>() {
                                                @Override
                                                public void onSuccess(Cerbean cerbean) {
                                                    if (cerbean.code == 0) {
                                                        ToastUtils.showTextToast(cerbean.msg);
                                                        // HORNOR is set without an Intent, so the caller
                                                        // only gets the result code.
                                                        setResult(HORNOR);
                                                        finish();
                                                    } else {
                                                        // On a rejected submit the activity stays open with
                                                        // all input kept, so the user can correct it and
                                                        // send again.
                                                        ToastUtils.showTextToast(cerbean.msg);
                                                    }
                                                    // The dialog is closed on both outcomes.
                                                    DialogUtils.closeDialog();
                                                }

                                                @Override
                                                public void onFailure(Call<Cerbean> call, String message) {
                                                    ToastUtils.showTextToast(message);
                                                    DialogUtils.closeDialog();
                                                }
                                            });
                                } else {
                                    ToastUtils.showTextToast("请填写验证码");
                                }
                            } else {
                                ToastUtils.showTextToast("请输入手机号码");
                            }
                        } else {
                            ToastUtils.showTextToast("请选择所在地区");
                        }
                    } else {
                        ToastUtils.showTextToast("请上传身份证");
                    }
                } else {
                    ToastUtils.showTextToast("请输入所属行业");
                }
            }
        });
    }

    /**
     * 上传身份证
     */
    private void enterUploadIdCardActivity() {
        // Opened for a result so that onActivityResult receives the two image URLs under UPLOAD.
        Intent uploadIntent = new Intent(mContext, UploadIdCardActivity.class);
        startActivityForResult(uploadIntent, UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only UPLOAD is handled here; other request codes go straight to super.
        switch (requestCode) {
            case UPLOAD:
                // With RESULT_OK, both ID image URLs are expected in the extras. The ID check
                // before submit needs both to be non-empty.
                if (resultCode == RESULT_OK) {
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    // Only the label changes, to mark the images as chosen; the images themselves
                    // are not shown.
                    selectSheFen.setText("已选择");
                }
                break;
        }
        // super runs for every request code, after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the countdown from updating getCode after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
