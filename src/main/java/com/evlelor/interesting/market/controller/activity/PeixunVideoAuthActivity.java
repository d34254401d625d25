/*
 * Runs a form for video-category certification: it collects a name, two ID-card image URLs, a
 * province and city, a work start date, a phone number and an SMS code, and submits them through
 * mServiceClient.cerVideo with the category "VDO". Phone checking takes two network steps: the
 * code button first requests a uuid for the phone, and getCode then sends that uuid and phone to
 * ask for the SMS. When the SMS request succeeds, the handler runs a 60-second countdown on the
 * button. ID-card URLs and certificate data come back from child activities through
 * onActivityResult, keyed by the UPLOAD and HORNOR request codes. A successful submit sets result
 * code HORNOR and closes the screen.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * 视频类别认证
 */

public class PeixunVideoAuthActivity extends BaseActivity {
    /**
     * The companion binding class assigns these fields from the layout by id. Each id must exist
     * with the listed type, or binding throws.
     */
    @BindView(R.id.appBar)
    AppTitleBar appBar;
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
    AutoLinearLayout sex;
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
    @BindView(R.id.selectArea)
    TextView selectArea;
    //是否开启只见讲师名字
    private boolean isVip = true;
    //证件图片正反面
    private String idDirectUrl = "", idBackUrl = "";
    /**
     * initView must call init with this activity before the area click handler calls
     * showCityPicker.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * Both values start empty, and submit is refused while either one is empty. The picker
     * callback fills them from the province and city beans' toString.
     */
    private String mProvince = "";
    private String mCity = "";
    //荣誉证书详情
    private String hornorDetail = "";
    //性别
    private int mSex = 0;
    private int isForeign = 1;
    //获奖证书
    private List<String> hornorImgList = new ArrayList<>();

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_videoauth;
    }

    /**
     * The right title is made visible because its click listener in initListener is the form's
     * submit action.
     */
    @Override
    protected void initView() {
        mPicker.init(this);
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The button is disabled before the uuid request so repeated taps cannot start parallel
        // requests. Every error path below turns it back on.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed length is checked: any 11 characters pass, digits or not.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    getCode.setClickable(false);
                    mServiceClient.uuid(edtPhone.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean bean) {
                            if (bean.code == 0) {
                                // On this path the button stays disabled. getCode turns it back on
                                // if it fails, or the countdown takes over.
                                getCode(bean.getData().getUuid(), edtPhone.getText().toString().trim());
                            } else {
                                ToastUtils.showTextToast(bean.msg);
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
        // Each tap flips isVip, which starts true. True shows the circleright icon and hides
        // isShow; false shows circlefalse and reveals isShow.
        isOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        getHornor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterHourAcitity();
            }
        });
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new config and listener are set on every tap, so only the latest listener
                // receives the selection.
                CityConfig cityConfig = new CityConfig.Builder()
                        .setShowGAT(true)
                        .build();
                mPicker.setConfig(cityConfig);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // A null bean keeps the previous value. For example, a null city after an
                        // earlier pick of another city leaves that old mCity in place.
                        if (province != null) {
                            mProvince = province.toString();
                        }
                        if (city != null) {
                            mCity = city.toString();
                        }
                        // The label joins the two names with no separator.
                        selectArea.setText(mProvince + mCity);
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
            public void onClick(View v) {
                showSexPicWindow();
            }
        });
        worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date is written straight into tvTime, and submit reads tvTime's text
                // as the work time.
                DataUtil.showDateJustDayPickerDialog(PeixunVideoAuthActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // The checks run in order, and the first empty field shows its toast and stops the
                // submit. Here the phone is only checked for being non-empty, not for the
                // 11-character length the code button requires.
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
                    // The loading dialog opened here is closed in both callbacks, whatever the
                    // outcome.
                    DialogUtils.showDialog(mContext, "");
                    mServiceClient.cerVideo("VDO", cerName.getText().toString().trim(), idDirectUrl, idBackUrl, mProvince, mCity, edtPhone.getText().toString().trim(),
                            edtCode.getText().toString().trim(), tvTime.getText().toString().trim(), new ServiceClient.MyCallBack<Cerbean>() {
                                @Override
                                public void onSuccess(Cerbean cerbean) {
                                    if (cerbean.code == 0) {
                                        ToastUtils.showTextToast(cerbean.msg);
                                        // The caller receives 101 (HORNOR), not RESULT_OK, so it
                                        // has to compare against that value.
                                        setResult(HORNOR);
                                        finish();
                                    } else {
                                        ToastUtils.showTextToast(cerbean.msg);
                                    }
                                    // Closing after finish() still works because finish only
                                    // schedules the activity's teardown.
                                    DialogUtils.closeDialog();
                                }

                                @Override
                                public void onFailure(Call<Cerbean> call, String errorMsg) {
                                    ToastUtils.showTextToast(errorMsg);
                                    DialogUtils.closeDialog();
                                }
                            });

                }
            }
        });


    }

    /**
     * 更新验证码倒计时handler
     */
    private static final int UPDATETIME = 99;
    /**
     * UPLOAD and HORNOR are request codes for the child screens; HORNOR is also used as this
     * screen's own result code.
     */
    private static final int UPLOAD = 100;
    // 证书
    private static final int HORNOR = 101;
    /**
     * Seconds left in the countdown. It is reset to 60 when the countdown ends.
     */
    private int time = 60;
    /**
     * The default constructor ties this handler to the thread that creates the activity, the main
     * thread, so it may update views. Each UPDATETIME message decrements time and posts the next
     * one a second later. Starting from 60, the first message shows "59s…" and the button counts
     * down to "1s…". The next tick reaches 0 and restores the button.
     */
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
                    // Clears any still-queued ticks so that no stray message restarts the count.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getCode(String uuid, String phone) {
        // This second step runs only after a uuid was obtained. On code 0 it posts the first tick
        // with no delay, which starts the countdown.
        mServiceClient.getCode(phone, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean getCodebean) {
                if (getCodebean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                } else {
                    ToastUtils.showTextToast(getCodebean.msg);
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
    protected void onDestroy() {
        // Pending ticks are dropped so the handler does not touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 性别
     */
    private void showSexPicWindow() {
        // Shows a full-width dialog anchored to the bottom of the screen. Each choice sets both
        // the label and mSex, then dismisses it.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        final View view = View.inflate(this, R.layout.sex_choose_dialog, null);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // These ids are looked up on the dialog, while cancel is looked up on the inflated view.
        // Both work because that view is the dialog's content.
        dialog.findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cerSex.setText("男");
                mSex = 0;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cerSex.setText("女");
                mSex = 1;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void enterHourAcitity() {
        // The "isvideo" extra is true, and the result arrives under request code HORNOR.
        Intent intent = new Intent(mContext, HourAcitity.class);
        intent.putExtra("isvideo",true);
        startActivityForResult(intent, HORNOR);
    }

    private void enterUploadIdCardActivity() {
        Intent intent = new Intent(mContext, UploadIdCardActivity.class);
        startActivityForResult(intent, UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Extras are read only when the child screen returns RESULT_OK; any other result leaves
        // the stored values unchanged.
        switch (requestCode) {
            case UPLOAD:
                if (resultCode == RESULT_OK) {
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    // The label shows only that images were chosen, not the URLs.
                    selectSheFen.setText("已选择");
                }
                break;
            case HORNOR:
                if (resultCode == RESULT_OK) {
                    hornorDetail = data.getStringExtra("HORNORDETAIL");
                    String stringExtra = data.getStringExtra("HORNORIMG");
                    // Each return adds one image string, so the list holds one entry per returned
                    // certificate.
                    hornorImgList.add(stringExtra);
                }
                break;
            // For request 1101 with result code 100, this screen passes HORNOR up to its own
            // caller and closes.
            case 1101:
                if (resultCode == 100) {
                    setResult(HORNOR);
                    finish();
                }
                break;
            default:
                break;
        }
        // super is called after handling so the base class still gets every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
