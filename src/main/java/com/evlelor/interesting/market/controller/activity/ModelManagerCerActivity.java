/*
 * Collects a certification form (name, both sides of an ID card, province and city, work start
 * date, phone number and SMS code) and submits it with one jigouCer call when the app bar's right
 * title is tapped. Tapping getCode with an 11-character phone first fetches a uuid, then requests
 * the code with it. On success it starts a countdown that the handler drives once per second. ID
 * images come back from UploadIdCardActivity through onActivityResult, the region comes from the
 * city picker, and the date comes through tvTime. A successful submission sets result 101 and
 * finishes.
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

public class ModelManagerCerActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.cer_name)//姓名
            EditText cerName;
    @BindView(R.id.upload_idcard)//身份证
            AutoRelativeLayout uploadIdcard;
    @BindView(R.id.area)//地区
            AutoRelativeLayout area;
    @BindView(R.id.isShow)
            TextView isShow;
    @BindView(R.id.edt_phone)//手机号
            EditText edtPhone;
    @BindView(R.id.edt_code)//验证码
            EditText edtCode;
    @BindView(R.id.getCode)//获取验证码
            TextView getCode;
    @BindView(R.id.worktime)//开始工作时间
            AutoRelativeLayout worktime;
    @BindView(R.id.tvTime)//时间
    TextView tvTime;
    @BindView(R.id.selectSheFen)//身份证正反面上传
            TextView selectSheFen;
    @BindView(R.id.selectArea)
    TextView selectArea;

    /**
     * UPLOAD and HORNOR are the request codes passed to startActivityForResult and matched in
     * onActivityResult. UPDATETIME is the handler message what for each countdown tick.
     */
    private static final int UPLOAD = 100;
    private static final int UPDATETIME = 99;
    private static final int HORNOR = 101;


    private boolean isVip = true;
    private boolean isWaimo = true;
    /**
     * Both ID image URLs start empty, and submission is refused until onActivityResult has set
     * both to non-empty values.
     */
    private String idDirectUrl = "";
    private String idBackUrl = "";

    //选择地区
    CityPickerView mPicker = new CityPickerView();
    /**
     * These stay empty until the picker reports a non-null province and city, and submission
     * requires both to be non-empty.
     */
    private String mProvince = "";
    private String mCity = "";

    private String hornorDetail = "";//获奖情况描述
    private String hornorImg = "";//上传证书照片获奖情况描述
    private int mSex = 0;//性别 0 男; 1 女
    private int isForeign = 1;
    /**
     * Grows by one entry per OK result from HourAcitity, and nothing in this class clears it.
     */
    private List<String> hornorImgList = new ArrayList<>();
    /**
     * Seconds left on the code countdown. It is reset to 60 before each new countdown and again
     * when one ends.
     */
    private int time = 60;

    /**
     * The anonymous Handler keeps a reference to the activity and its views, so onDestroy drops
     * its pending messages and no tick runs after the activity is gone.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATETIME:
                    // Each tick decrements first, so starting from 60 the button shows 59s down to
                    // 1s over 59 one-second ticks. The tick that reaches 0 re-enables the button,
                    // restores its label and resets time to 60 without scheduling another tick.
                    time--;
                    if (time != 0) {
                        getCode.setText(time + "s重新获取");
                        handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                        getCode.setClickable(false);
                    } else {
                        getCode.setClickable(true);
                        getCode.setText("获取验证码");
                        time = 60;
                        // Drops anything still queued on this handler, so the countdown stops
                        // fully.
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    /**
     * 获取验证码
     *
     * @param codeUrl
     * @param phone
     */
    private void getCode(String codeUrl, String phone) {
        // Sends the phone and the uuid, passed in as codeUrl, to the server. Only a code of 0
        // starts the countdown; any other code shows the server message.
        mServiceClient.getCode(phone, codeUrl, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean) {
                if (msgBean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    // Removing a pending tick before resetting time keeps two countdowns from
                    // running at once when the code is requested again. The first tick is posted
                    // with no delay.
                    handler.removeMessages(UPDATETIME);
                    time = 60;
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                } else {
                    ToastUtils.showTextToast(msgBean.msg);
                }


            }

            @Override
            public void onFailure(Call<MsgBean> call, String theWrongMsg) {
                ToastUtils.showTextToast(theWrongMsg);
            }
        });
    }

    @Override
    protected void initView() {
        // The picker is initialised with this activity here, before any area click can show it.
        // The right title, which triggers submission, is made visible here as well.
        mPicker.init(this);
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed length is checked, and exactly 11 characters is accepted.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    // Two requests run in sequence: first uuid for the phone, then, only on code
                    // 0, the code request with the returned uuid. The phone text is read again at
                    // that point rather than reused.
                    mServiceClient.uuid(edtPhone.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean uuidBean) {
                            if (uuidBean.code == 0) {
                                getCode(uuidBean.getData().getUuid(), edtPhone.getText().toString().trim());
                            } else {
                                ToastUtils.showTextToast(uuidBean.msg);
                            }

                        }

                        @Override
                        public void onFailure(Call<UuidBean> call, String theWrongMsg) {
                            ToastUtils.showTextToast(theWrongMsg);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("请填写正确的手机号");
                }
            }
        });

        //上传身份证正反面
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
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //配置项设置见CityConfig文件
                CityConfig cityConfig = new CityConfig.Builder()
                        .setShowGAT(true)
                        .build();
                // A fresh config is built and set on every click before the picker is shown.
                mPicker.setConfig(cityConfig);

                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, final CityBean city, DistrictBean district) {
                        // A null province or city leaves the previous value in place, and the
                        // label shows both joined with no separator.
                        if (province != null)
                            mProvince = province.toString();
                        if (city != null)
                            mCity = city.toString();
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
        // 开始工作时间
        worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvTime is handed to the date dialog. Submission later reads its trimmed text as
                // the work start time and refuses an empty one.
                DataUtil.showDateJustDayPickerDialog(ModelManagerCerActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });


        // 提交认证
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // Checks run in a fixed order and only the first failing one is shown: name, both
                // ID URLs, province and city, work time, phone, code. Here the phone is only
                // checked for emptiness, not for length.
                if (cerName.getText().toString().trim().equals("")) {
                    ToastUtils.showTextToast("请输入姓名");
                } else if (idDirectUrl.equals("") || idBackUrl.equals("")) {
                    ToastUtils.showTextToast("请上传身份证");
                } else if (mProvince.equals("") || mCity.equals("")) {
                    ToastUtils.showTextToast("请选择所在地区");
                } else if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    ToastUtils.showTextToast("请选择从业时间");
                } else if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtils.showTextToast("请输入手机号码");
                } else if (TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                    ToastUtils.showTextToast("请填写验证码");
                } else {
                    // A progress dialog is shown before the request and closed in both onSuccess
                    // and onFailure.
                    DialogUtils.showDialog(mContext, "");
                    // Empty strings fill the parameters this form does not collect. The name, ID
                    // URLs, region, phone, code and work time come from the checked fields.
                    mServiceClient.jigouCer("MAC", cerName.getText().toString().trim(), "",
                            idDirectUrl, idBackUrl, "", mProvince, mCity, "",
                            edtPhone.getText().toString().trim(), edtCode.getText().toString().trim()
                            , tvTime.getText().toString().trim(), "http://image.example/201911-20141208", new ServiceClient.MyCallBack<Cerbean>() {
                                @Override
                                public void onSuccess(Cerbean cerbean) {
                                    if (cerbean.code == 0) {
                                        ToastUtils.showTextToast(cerbean.msg);
                                        // On code 0 the result 101 is set before this screen
                                        // finishes. A nonzero code only shows the message and
                                        // keeps the form open.
                                        setResult(101);
                                        finish();
                                    } else {
                                        ToastUtils.showTextToast(cerbean.msg);
                                    }
                                    DialogUtils.closeDialog();
                                }

                                @Override
                                public void onFailure(Call<Cerbean> call, String theWrongMsg) {
                                    ToastUtils.showTextToast(theWrongMsg);
                                    DialogUtils.closeDialog();
                                }
                            });
                }
            }
        });


    }

    /**
     * 选择性别
     */
    private void showSexPicWindow() {
        // Builds a full-width dialog anchored to the bottom. Male sets mSex to 0, female sets it
        // to 1, and cancel closes the dialog without changing it.
        final Dialog dialog = new Dialog(ModelManagerCerActivity.this, R.style.dialog);
        View da_view = View.inflate(ModelManagerCerActivity.this, R.layout.sex_choose_dialog, null);
        dialog.setContentView(da_view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        da_view.findViewById(R.id.user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = 0;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSex = 1;
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 添加从业时间
     */
    private void enterHourAcitity() {
        // Uses HORNOR as the request code, so the result lands in the HORNOR branch of
        // onActivityResult.
        startActivityForResult(new Intent(mContext, HourAcitity.class), HORNOR);
    }

    private void enterUploadIdCardActivity() {
        // The result, under UPLOAD, brings back the two ID image URLs as extras.
        startActivityForResult(new Intent(mContext, UploadIdCardActivity.class), UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1101 with result 100 passes result 101 up and closes this screen, the same
        // outcome as a successful submission.
        switch (requestCode) {
            case 1101:
                if (resultCode == 100) {
                    setResult(101);
                    finish();
                }
                break;
            case UPLOAD:
                // Only RESULT_OK updates the URLs, so a cancel leaves the earlier URLs and the
                // label as they were.
                if (resultCode == RESULT_OK) {
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    selectSheFen.setText("已选择");
                }
                break;
            case HORNOR:
                if (resultCode == RESULT_OK) {
                    // The text comes as "HORNORDETAIL", the image as "HORNORIMG". Every OK result appends one more
                    // entry to hornorImgList.
                    hornorDetail = data.getStringExtra("HORNORDETAIL");
                    hornorImg = data.getStringExtra("HORNORIMG");
                    hornorImgList.add(hornorImg);
                }
                break;
        }
        // super runs after the switch for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks before the views go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_modelmanagercer;
    }


}
