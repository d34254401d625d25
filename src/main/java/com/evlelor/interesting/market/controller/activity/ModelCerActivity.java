/*
 * Runs a certification form: the user fills in a name, sex, ID card images, body measurements, a
 * foreign flag, a region, a start date and honors, then verifies a phone number by SMS code and
 * submits everything in one `cer` call. Listeners and child-activity results write into the
 * activity's fields, and the submit handler reads them all at once, so those fields are the state
 * the whole screen shares. The phone flow runs in a fixed order: a uuid request, then a code
 * request with that uuid, then a 60-second countdown on the code button driven by `handler`. A
 * successful submission returns `HORNOR` as the result code and closes the screen.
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

public class ModelCerActivity extends BaseActivity {
    /**
     * Message code for the countdown; each message of this type moves `time` down by one and,
     * while it is above zero, schedules the next one a second later.
     */
    private static final int UPDATETIME = 99;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.cer_name)
    EditText cerName;
    @BindView(R.id.cer_sex)
    TextView cerSex;
    @BindView(R.id.upload_idcard)
    AutoRelativeLayout uploadIdcard;
    @BindView(R.id.height)
    EditText height;
    @BindView(R.id.weight)
    EditText weight;
    @BindView(R.id.sanwei)
    EditText sanwei;
    @BindView(R.id.waimo)
    AutoRelativeLayout waimo;
    @BindView(R.id.area)
    AutoRelativeLayout area;
    @BindView(R.id.getHornor)
    AutoRelativeLayout getHornor;
    @BindView(R.id.tv_waimo)
    ImageView tvWaimo;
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
    @BindView(R.id.selectRongYu)
    TextView selectRongYu;
    /**
     * `isWaimo` starts true to match the initial `isForeign` of 1; each tap on `waimo` flips both
     * together.
     */
    private boolean isVip = true, isWaimo = true;
    /**
     * Empty until an `UPLOAD` result arrives; submission is refused while either one is still
     * empty.
     */
    private String idDirectUrl = "", idBackUrl = "";
    CityPickerView mPicker = new CityPickerView();
    /**
     * Set by the city picker; both must be non-empty before submitting, and a level the picker
     * reports as null keeps its previous value.
     */
    private String mProvince = "", mCity = "";
    /**
     * Request codes for the ID-card and honor child activities; `HORNOR` (101) is also the result
     * code handed back to the caller after a successful submission.
     */
    private static final int UPLOAD = 100;
    private static final int HORNOR = 101;
    private String hornorDetail = "";
    private String hornorImg = "";
    /**
     * 0 when the first option is chosen and 1 for the second; it stays 0 if the sex dialog is
     * never used, because submit does not check it.
     */
    private int mSex = 0;
    /**
     * Sent to the server as is; it is 1 while `isWaimo` is true and 0 otherwise.
     */
    private int isForeign = 1;
    /**
     * Holds at most one entry: each honor result clears the list and then adds its single image.
     */
    private List<String> hornorImgList = new ArrayList<>();
    /**
     * Seconds left on the code button; it goes back to 60 once the countdown ends, so the next
     * request starts a full minute again.
     */
    private int time = 60;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATETIME) {
                time--;
                if (time == 0) {
                    getCode.setClickable(true);
                    getCode.setText("获取验证码");
                    time = 60;
                    handler.removeCallbacksAndMessages(null);
                } else {
                    getCode.setText(time + "s重新获取");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    // The button is made unclickable on the tap and again on every tick, so it
                    // stays disabled for the whole countdown.
                    getCode.setClickable(false);
                }
            }
        }
    };

    @Override
    protected void initView() {
        // The picker has to be initialised with this activity before the `area` listener can call
        // `showCityPicker`.
        mPicker.init(this);
        // Shows the title bar's right-hand view; the submit logic hangs off `appBar`'s right-title
        // listener further down.
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a trimmed input of exactly 11 characters goes on; `trim` strips only the
                // ends, so spaces inside the number count toward the length.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    // Disabled before any network call so repeated taps cannot start parallel
                    // requests; each failure path below enables it again.
                    getCode.setClickable(false);
                    mServiceClient.uuid(edtPhone.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean uuidBean) {
                            if (uuidBean.code == 0) {
                                // Reads the phone field again when the callback arrives, so an
                                // edit made while the uuid request was in flight changes the
                                // number the code is sent to.
                                getCode(uuidBean.getData().getUuid(), edtPhone.getText().toString().trim());
                            } else {
                                ToastUtils.showTextToast(uuidBean.msg);
                                getCode.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<UuidBean> call, String error_msg) {
                            ToastUtils.showTextToast(error_msg);
                            getCode.setClickable(true);
                        }
                    });

                } else {
                    ToastUtils.showTextToast("请填写正确的手机号");
                }
            }
        });
        waimo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isWaimo = !isWaimo;
                if (isWaimo) {
                    tvWaimo.setImageResource(R.drawable.circleright);
                    isForeign = 1;
                } else {
                    isForeign = 0;
                    tvWaimo.setImageResource(R.drawable.circlefalse);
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
                // The config and the selection listener are rebuilt on every tap, and each new
                // listener replaces the one set before.
                CityConfig config = new CityConfig.Builder().setShowGAT(true).build();
                mPicker.setConfig(config);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        if (province != null) {
                            mProvince = province.toString();
                        }
                        if (city != null) {
                            mCity = city.toString();
                        }
                        // Province and city are joined with no separator for display; the district
                        // from the picker is not used.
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
            public void onClick(View view) {
                showSexPicWindow();
            }
        });
        worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes the chosen date straight into `tvTime`, and submit reads its
                // text from there.
                DataUtil.showDateJustDayPickerDialog(ModelCerActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // Checks run in this order and stop at the first failure with a toast; sex,
                // height, weight, `sanwei` and the honor are not checked and are sent as they are,
                // possibly empty.
                if (cerName.getText().toString().trim().equals("")) {
                    ToastUtils.showTextToast("请输入姓名");
                    return;
                }
                if (idDirectUrl.equals("") || idBackUrl.equals("")) {
                    ToastUtils.showTextToast("请上传身份证");
                    return;
                }
                if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    ToastUtils.showTextToast("请选择从业时间");
                    return;
                }
                if (mProvince.equals("") || mCity.equals("")) {
                    ToastUtils.showTextToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtils.showTextToast("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                    ToastUtils.showTextToast("请填写验证码");
                    return;
                }
                // The loading dialog is closed in both callbacks, including when the server
                // answers with a non-zero code.
                DialogUtils.showDialog(mContext, "");
                // "MC" and "8" are fixed literals passed through unchanged; every other argument
                // comes from the fields and views gathered above.
                mServiceClient.cer("MC", cerName.getText().toString().trim(), mSex, idDirectUrl,
                        idBackUrl, mProvince, mCity, hornorDetail, hornorImgList,
                        height.getText().toString().trim(), weight.getText().toString().trim(),
                        sanwei.getText().toString().trim(), "8", edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(),
                        tvTime.getText().toString().trim(), isForeign, new ServiceClient.MyCallBack<Cerbean>() {
                            @Override
                            public void onSuccess(Cerbean cerbean) {
                                if (cerbean.code == 0) {
                                    ToastUtils.showTextToast(cerbean.msg);
                                    // The caller receives `HORNOR` (101), not `RESULT_OK`, as the
                                    // sign of a successful submission.
                                    setResult(HORNOR);
                                    finish();
                                } else {
                                    ToastUtils.showTextToast(cerbean.msg);
                                }
                                DialogUtils.closeDialog();
                            }

                            @Override
                            public void onFailure(Call<Cerbean> call, String error_msg) {
                                ToastUtils.showTextToast(error_msg);
                                DialogUtils.closeDialog();
                            }
                        });
            }
        });
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_modelcer;
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so the handler does not update `getCode` after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void showSexPicWindow() {
        // Opens a full-width dialog anchored to the bottom; each option writes the label and
        // `mSex`, then dismisses it.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.sex_choose_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerSex.setText("男");
                mSex = 0;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerSex.setText("女");
                mSex = 1;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Its result comes back in `onActivityResult` under `HORNOR`.
     */
    private void enterHourAcitity() {
        Intent intent = new Intent(mContext, HourAcitity.class);
        startActivityForResult(intent, HORNOR);
    }

    /**
     * Its result comes back in `onActivityResult` under `UPLOAD`.
     */
    private void enterUploadIdCardActivity() {
        Intent intent = new Intent(mContext, UploadIdCardActivity.class);
        startActivityForResult(intent, UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results count only with `RESULT_OK`; a cancelled child activity leaves the earlier
        // values and labels as they were.
        switch (requestCode) {
            case UPLOAD:
                if (resultCode == RESULT_OK) {
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    selectSheFen.setText("已选择");
                }
                break;
            case HORNOR:
                if (resultCode == RESULT_OK) {
                    hornorDetail = data.getStringExtra("HORNORDETAIL");
                    hornorImg = data.getStringExtra("HORNORIMG");
                    // Clearing before adding means a repeated honor entry replaces the earlier
                    // image instead of adding to it.
                    hornorImgList.clear();
                    hornorImgList.add(hornorImg);
                    selectRongYu.setText("已填写");
                }
                break;
            // Nothing in this class starts request 1101; when such a result arrives with result
            // code 100, this activity passes `HORNOR` up and finishes.
            case 1101:
                if (resultCode == 100) {
                    setResult(HORNOR);
                    finish();
                }
                break;
            default:
                break;
        }
        // Called after the switch for every request code, so the base class still sees each
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Second step of phone verification: it asks the server to send the code for this phone and
     * uuid. On success the countdown starts; on any failure the button is enabled again.
     */
    private void getCode(String uuid, String phone) {
        mServiceClient.getCode(phone, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean) {
                if (msgBean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    // Zero delay runs the first tick at once, so the label switches to the
                    // countdown right after the success toast.
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                } else {
                    ToastUtils.showTextToast(msgBean.msg);
                    getCode.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<MsgBean> call, String error_msg) {
                ToastUtils.showTextToast(error_msg);
                getCode.setClickable(true);
            }
        });
    }
}
