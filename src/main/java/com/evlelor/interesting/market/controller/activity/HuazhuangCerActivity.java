/*
 * Collects a certification form and submits it in one server call: name, sex, front and back ID
 * images, province and city, start date of work, phone number and SMS code. The ID images come
 * back from UploadIdCardActivity through onActivityResult, the area from a city picker, the sex
 * from a bottom dialog and the date from a date picker. Each of these writes into fields that the
 * submit handler checks in a fixed order. The code button fetches a uuid for the phone number,
 * uses it to request the SMS code, then runs a 60-second countdown through a Handler that
 * onDestroy clears. A successful submission ends the activity with result code 101.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.Cerbean;
import com.evlelor.interesting.market.model.bean.MsgBean;
import com.evlelor.interesting.market.model.bean.UuidBean;
import com.evlelor.interesting.market.util.DataUtil;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class HuazhuangCerActivity extends BaseActivity {

    /**
     * Flipped by each tap on the isOpen row. It only switches the icon and the visibility of
     * isShow, and it is not part of the submitted data.
     */
    private boolean isVip = true;

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.cer_name)
    EditText cerName;
    @BindView(R.id.cer_sex)
    TextView cerSex;
    @BindView(R.id.upload_idcard)
    AutoRelativeLayout uploadIdcard;
    @BindView(R.id.selectSheFen)
    TextView selectSheFen;
    @BindView(R.id.selectArea)
    TextView selectArea;
    @BindView(R.id.area)
    AutoRelativeLayout area;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.worktime)
    AutoRelativeLayout worktime;
    @BindView(R.id.wx)
    EditText wx;
    @BindView(R.id.weibo)
    EditText weibo;
    @BindView(R.id.isShow)
    TextView isShow;
    @BindView(R.id.iv_isopen)
    ImageView ivIsopen;
    @BindView(R.id.isOpen)
    AutoRelativeLayout isOpen;
    @BindView(R.id.selectSex)
    TextView selectSex;
    @BindView(R.id.sex)
    AutoRelativeLayout sex;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.edtchool)
    EditText edtchool;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.getCode)
    TextView getCode;

    /**
     * URLs of the front and back ID images returned by UploadIdCardActivity. Both must be
     * non-empty before the form can be submitted.
     */
    private String idDirectUrl = "";
    private String idBackUrl = "";

    /**
     * Created when the field is set up, but it needs init(this) in initView before the picker can
     * be shown.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * Set by the city picker. Both province and city must be non-empty before the form can be
     * submitted.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * 0 means male and 1 means female. Submitting without opening the sex dialog therefore sends
     * 0.
     */
    private int mSex = 0;
    private String hornorDetail = "";
    private List<String> hornorImgList = new ArrayList<>();
    /**
     * Message id for the countdown ticks handled below.
     */
    private static final int UPDATETIME = 99;
    /**
     * Seconds left in the countdown. It is reset to 60 once the countdown reaches zero.
     */
    private int time = 60;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATETIME) {
                time--;
                if (time != 0) {
                    getCode.setText(time + "s重新获取");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    getCode.setClickable(false);
                } else {
                    getCode.setClickable(true);
                    getCode.setText("获取验证码");
                    time = 60;
                    // Clears any queued tick, so that no stray message can start a new round of
                    // counting after the reset.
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
        // On success it starts the countdown at once with a zero-delay message. On a non-zero code
        // or a network failure it re-enables the button itself, because no countdown will do so.
        mServiceClient.getCode(phoneNum, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean bean) {
                if (bean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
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

    private static final int UPLOAD = 100;

    @Override
    protected int getViewId(Bundle bundle) {
        return R.layout.activity_huazhuangcer;
    }

    @Override
    protected void onDestroy() {
        // Drops any queued countdown tick so that the handler does not touch views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mPicker.init(this);
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires exactly 11 characters after trimming. The button is disabled before the
                // async calls so that repeated taps cannot start parallel requests, and every
                // failure path enables it again.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    getCode.setClickable(false);
                    // The first step gets a uuid for this phone number. Only a zero code goes on
                    // to getCode, which sends the SMS.
                    mServiceClient.uuid(edtPhone.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean bean) {
                            if (bean.code == 0) {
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
                    ToastUtils.showTextToast("请填写正确的手机号");
                }
            }
        });
        isOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from true, so the first tap shows the circlefalse icon and makes isShow
                // visible.
                isVip = !isVip;
                if (isVip) {
                    ivIsopen.setImageResource(R.drawable.circleright);
                    isShow.setVisibility(View.GONE);
                } else {
                    ivIsopen.setImageResource(R.drawable.circlefalse);
                    isShow.setVisibility(View.VISIBLE);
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
                // The configuration and the listener are replaced on every tap before the picker
                // is shown.
                mPicker.setConfig(cityConfig);
                //监听选择点击事件及返回结果
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // A null province or city keeps the value from an earlier selection, so
                        // the label can mix old and new parts.
                        if (province != null) {
                            mProvince = province.toString();
                        }
                        if (city != null) {
                            mCity = city.toString();
                        }
                        // Province and city are joined with no separator, and the submission sends
                        // them as two separate values.
                        selectArea.setText(mProvince + mCity);
                    }

                    @Override
                    public void onCancel() {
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
                finish();
            }
        });
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicWindow();
            }
        });
        worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // DataUtil writes the chosen date into tvTime. The submit handler reads that text
                // back as the work start time.
                DataUtil.showDateJustDayPickerDialog(HuazhuangCerActivity.this, 0, tvTime, calendar);
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // Fields are checked in this order: name, both ID URLs, province and city, work
                // time, phone, code. Only the first missing one is reported. The phone is only
                // checked for being non-empty here, not for its length.
                if (!cerName.getText().toString().trim().equals("")) {
                    if (!idDirectUrl.equals("") && !idBackUrl.equals("")) {
                        if (!mProvince.equals("") && !mCity.equals("")) {
                            if (!TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                                if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                                    if (!TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                                        //美容师
                                        DialogUtils.showDialog(mContext, "");
                                        // The arguments follow the order the service expects, with
                                        // the phone number and the code read from the fields at
                                        // the moment of submission. The progress dialog opened
                                        // above is closed in both callbacks.
                                        mServiceClient.cerDresser_0(
                                                "DC", cerName.getText().toString().trim(),
                                                mSex, idDirectUrl, idBackUrl, mProvince, mCity,
                                                hornorDetail, "", edtPhone.getText().toString().trim(),
                                                edtCode.getText().toString().trim(), tvTime.getText().toString().trim(),
                                                new ServiceClient.MyCallBack<Cerbean>() {
                                                    @Override
                                                    public void onSuccess(Cerbean cerbean) {
                                                        if (cerbean.code == 0) {
                                                            ToastUtils.showTextToast(cerbean.msg);
                                                            // Uses the same result code, 101, that is passed up
                                                            // when the VIP screen returns 100, and it carries no
                                                            // data.
                                                            setResult(101);
                                                            finish();
                                                        } else {
                                                            ToastUtils.showTextToast(cerbean.msg);
                                                        }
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
                                ToastUtils.showTextToast("请选择从业时间");
                            }
                        } else {
                            ToastUtils.showTextToast("请选择所在地区");
                        }
                    } else {
                        ToastUtils.showTextToast("请上传身份证");
                    }
                } else {
                    ToastUtils.showTextToast("请输入姓名");
                }
            }
        });
    }

    /**
     * 上传身份证
     */
    private void enterUploadIdCardActivity() {
        Intent uploadIntent = new Intent(mContext, UploadIdCardActivity.class);
        // UPLOAD is the request code, and onActivityResult reads the two ID URLs back from this
        // result.
        startActivityForResult(uploadIntent, UPLOAD);
    }

    /**
     * 进入VIP界面
     */
    private void enterVipActivity() {
        Intent vipIntent = new Intent(mContext, VipActivity.class);
        // 1101 is matched in onActivityResult, where the result code 100 closes this screen too.
        startActivityForResult(vipIntent, 1101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are sorted by request code. For UPLOAD with RESULT_OK, data must be non-null
        // because its extras are read directly.
        switch (requestCode) {
            case UPLOAD:
                if (resultCode == RESULT_OK) {
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    // Only the label changes. The URLs themselves are checked when the form is
                    // submitted.
                    selectSheFen.setText("已选择");
                }
                break;
            case 1101:
                if (resultCode == 100) {
                    setResult(101);
                    finish();
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择性别
     */
    private void showSexPicWindow() {
        // Builds a full-width dialog anchored to the bottom of the screen with its own window
        // animation, and it is rebuilt every time the sex row is tapped.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View inflate = View.inflate(this, R.layout.sex_choose_dialog, null);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //取消
        inflate.findViewById(R.id.user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //选中男
        dialog.findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the sex labels and mSex are updated together so that the display matches
                // the value sent on submission.
                selectSex.setText("男");
                cerSex.setText("男");
                mSex = 0;
                dialog.dismiss();
            }
        });
        //选中女
        dialog.findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSex.setText("女");
                cerSex.setText("女");
                mSex = 1;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
