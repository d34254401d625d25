/*
 * Runs a form that collects a name, a sex, two ID-card image URLs, a region, a work start date,
 * honor entries and a phone number with an SMS code, then submits them all in one
 * mServiceClient.cerDresser call. Most values are held in fields and filled in by pickers, dialogs
 * and onActivityResult, and the right title button reads them at submit time. The code button
 * starts a two-step request (uuid, then getCode with that uuid), and on success the handler runs a
 * per-second countdown on the button. A successful submit, or request 1101 returning 100, ends the
 * screen with result code HORNOR.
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

public class HouqiZhizuoActivity extends BaseActivity {
    /**
     * UPLOAD and HORNOR are request codes for startActivityForResult, and HORNOR is also the
     * result code this screen sets for its caller; UPDATETIME is the only message what the handler
     * acts on.
     */
    private static final int UPLOAD = 100;
    private static final int UPDATETIME = 99;
    private static final int HORNOR = 101;
    @BindView(R.id.appBar)
    com.evlelor.interesting.market.view.AppTitleBar appBar;
    @BindView(R.id.cer_name)
    EditText cerName;
    @BindView(R.id.cer_sex)
    TextView cerSex;
    @BindView(R.id.upload_idcard)
    AutoRelativeLayout uploadIdcard;
    @BindView(R.id.area)
    AutoRelativeLayout area;
    @BindView(R.id.wx)
    EditText wx;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.weibo)
    EditText weibo;
    @BindView(R.id.getHornor)
    AutoRelativeLayout getHornor;
    @BindView(R.id.isOpen)
    AutoRelativeLayout isOpen;
    @BindView(R.id.iv_isopen)
    ImageView ivIsopen;
    @BindView(R.id.sex)
    AutoRelativeLayout sex;
    @BindView(R.id.isShow)
    TextView isShow;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.worktime)
    AutoRelativeLayout worktime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.selectSheFen)
    TextView selectSheFen;
    @BindView(R.id.selectSex)
    TextView selectSex;
    @BindView(R.id.selectArea)
    TextView selectArea;
    /**
     * Starts true and flips on each isOpen tap; here it only drives the icon and the isShow
     * visibility.
     */
    private boolean isVip = true;
    private boolean isWaimo = true;
    /**
     * Both URLs stay empty until UploadIdCardActivity returns RESULT_OK, and submit refuses to
     * proceed unless both are non-empty.
     */
    private String idDirectUrl = "";
    private String idBackUrl = "";
    CityPickerView mPicker = new CityPickerView();
    /**
     * Set only by the city picker; a pick that returns a null province or city keeps the earlier
     * value for that part.
     */
    private String mProvince = "";
    private String mCity = "";
    private String hornorDetail = "";
    private String hornorImg = "";
    /**
     * 0 for the male option and 1 for the female option in the sex dialog; it stays 0 if the
     * dialog is never used.
     */
    private int mSex = 0;
    private int isForeign = 1;
    /**
     * Grows by one image per successful HourAcitity return and is sent whole at submit; nothing
     * here removes entries.
     */
    private List<String> hornorImgList = new ArrayList<>();

    /**
     * Second step of the code request, using the uuid from step one; on code 0 the button stays
     * disabled and the countdown starts, otherwise it is re-enabled so the user can retry.
     */
    private void getCode(String uuid, String phone) {
        mServiceClient.getCode(phone, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean) {
                if (msgBean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    // With a delay of 0 the first tick runs at once, so the button shows 59 right
                    // away rather than after one second.
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                } else {
                    ToastUtils.showTextToast(msgBean.msg);
                    getCode.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<MsgBean> call, String errorMsg) {
                ToastUtils.showTextToast(errorMsg);
                getCode.setClickable(true);
            }
        });
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_houqizhizuo;
    }

    @Override
    protected void initView() {
        // The picker has to be bound to this activity before showCityPicker is called from the
        // area click.
        mPicker.init(this);
        // Shows the right title, whose click listener set in initListener is the submit action.
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed length is checked; any 11 characters pass, for example
                // "13800000000", while 10 or 12 characters show the error toast.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    // Disabled before the first network call to block repeat taps; every error and
                    // failure path below re-enables it.
                    getCode.setClickable(false);
                    final String phone = edtPhone.getText().toString().trim();
                    mServiceClient.uuid(phone, new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean uuidBean) {
                            if (uuidBean.code == 0) {
                                // The code is requested for the same phone the uuid was
                                // requested for, even if the field was edited while waiting.
                                getCode(uuidBean.getData().getUuid(), phone);
                            } else {
                                ToastUtils.showTextToast(uuidBean.msg);
                                getCode.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<UuidBean> call, String errorMsg) {
                            ToastUtils.showTextToast(errorMsg);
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
            public void onClick(View view) {

                // The first tap turns true into false, which shows circlefalse and makes isShow
                // visible; a second tap restores both.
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
        uploadIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterUploadIdCardActivity();
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        getHornor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterHourAcitity();
            }
        });

        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The config and the listener are rebuilt on every tap, so only the latest
                // listener receives the picked result.
                CityConfig cityConfig = new CityConfig.Builder()
                        .setShowGAT(true)
                        .build();
                mPicker.setConfig(cityConfig);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        {
                            // The label is the two toString values joined with no separator, so an
                            // unchanged part carries over from the previous pick.
                            if (province != null) {
                                mProvince = province.toString();
                            }
                            if (city != null) {
                                mCity = city.toString();
                            }
                            selectArea.setText(mProvince + mCity);

                        }

                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showTextToast("已取消");
                    }
                });
                mPicker.showCityPicker();
            }
        });

        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSexPicWindow();
            }
        });

        worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvTime is handed to the date dialog; submit reads tvTime's text both to check
                // that a date was chosen and as the work time it sends.
                DataUtil.showDateJustDayPickerDialog(HouqiZhizuoActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });


        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // Checks run in a fixed order (name, both ID URLs, province and city, work time,
                // phone, code) and the first missing one shows its toast and stops; the phone here
                // only has to be non-empty, not 11 characters.
                if (!cerName.getText().toString().trim().equals("")) {
                    if (!idDirectUrl.equals("") && !idBackUrl.equals("")) {
                        if (!mProvince.equals("") && !mCity.equals("")) {
                            if (!TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                                if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                                    if (!TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                                        // The progress dialog opens before the call, and both
                                        // callbacks close it.
                                        DialogUtils.showDialog(mContext,"");
                                        // Argument order is the tag "AEC", name, mSex, front and
                                        // back ID URLs, province, city, the last honor text, all
                                        // honor images, phone, code and work time.
                                        mServiceClient.cerDresser("AEC", cerName.getText().toString().trim(), mSex, idDirectUrl,
                                                idBackUrl, mProvince, mCity, hornorDetail, hornorImgList, edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(), tvTime.getText().toString().trim(), new ServiceClient.MyCallBack<Cerbean>() {
                                                    @Override
                                                    public void onSuccess(Cerbean cerbean) {
                                                        if (cerbean.code == 0) {
                                                            ToastUtils.showTextToast(cerbean.msg);
                                                            // The caller gets HORNOR (101) rather than
                                                            // RESULT_OK, so it has to test for that value.
                                                            setResult(HORNOR);
                                                            finish();
                                                        }else {
                                                            ToastUtils.showTextToast(cerbean.msg);
                                                        }
                                                        // Still runs after finish() on the success path,
                                                        // because finish() does not return from this method.
                                                        DialogUtils.closeDialog();
                                                    }

                                                    @Override
                                                    public void onFailure(Call<Cerbean> call, String errorMsg) {
                                                        ToastUtils.showTextToast(errorMsg);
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

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so none reach the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Counts down the resend interval on the "get code" button once per second
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATETIME) {
                // Trace: time goes 60 to 59 on the first tick, then counts down once per second to
                // 1; on the tick after that it reaches 0, which restores the label and makes the
                // button clickable again.
                time--;
                if (time != 0) {
                    getCode.setText(time + "s重新获取");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    // The button is disabled on the tap and again on every tick of the countdown.
                    getCode.setClickable(false);
                } else {
                    getCode.setClickable(true);
                    getCode.setText("获取验证码");
                    // Reset so the next successful request counts down from 59 again.
                    time = 60;
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };
    /**
     * Declared after the handler, but handleMessage only reads it when a message arrives, long
     * after both initializers have run.
     */
    private int time = 60;


    private void showSexPicWindow() {
        // A new bottom-anchored, full-width dialog is built on each call; the layout must contain
        // user_cancel, male and female.
        final Dialog bottomDialog = new Dialog(this, R.style.dialog);
        final View contentView = View.inflate(this, R.layout.sex_choose_dialog, null);

        bottomDialog.setContentView(contentView);

        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        contentView.findViewById(R.id.user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Both options update cerSex, selectSex and mSex together, so the two labels and the value
        // sent at submit stay in step.
        bottomDialog.findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex.setText("男");
                cerSex.setText("男");
                mSex = 0;
                bottomDialog.dismiss();
            }
        });
        bottomDialog.findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerSex.setText("女");
                selectSex.setText("女");
                mSex = 1;
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    private void enterHourAcitity() {
        // The result comes back in onActivityResult under the HORNOR case.
        startActivityForResult(new Intent(mContext, HourAcitity.class), HORNOR);
    }

    private void enterUploadIdCardActivity() {

        startActivityForResult(new Intent(mContext, UploadIdCardActivity.class), UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each case acts only on its expected result code; any other code leaves the state
        // unchanged.
        switch (requestCode) {
            case UPLOAD:
                if (resultCode == RESULT_OK) {
                    // The extra keys must match the ones the upload screen puts in its result
                    // intent.
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    selectSheFen.setText("已选择");

                }
                break;
            case HORNOR:
                if (resultCode == RESULT_OK) {
                    // The text and the image come as two extras. Each successful return adds one more entry
                    // to hornorImgList.
                    hornorDetail = data.getStringExtra("HORNORDETAIL");
                    hornorImg = data.getStringExtra("HORNORIMG");
                    hornorImgList.add(hornorImg);

                }
                break;
            // Request 1101 with result 100 closes this screen and returns HORNOR, the same as a
            // successful submit; other result codes do nothing.
            case 1101:
                if (resultCode == 100) {
                    setResult(HORNOR);
                    finish();
                }
            break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);


    }
}
