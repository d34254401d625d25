/*
 * Collects a certification application (name, sex, ID card images, region, work start date, phone
 * with SMS code, honors) and submits it through mServiceClient.cerDresser when the title bar's
 * right action is tapped. The ID images and honors come back from child activities started for
 * result and are stored in onActivityResult. Region, sex and work date come from in-place pickers.
 * Getting an SMS code takes two requests: a uuid is fetched for the phone, then the code is
 * requested with it. After that, handler counts the getCode label down from 60 seconds. The submit
 * step reads the shared string fields filled by these paths, and each must be non-empty before
 * anything is sent.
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
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * mContext, mServiceClient and the getViewId/initData/initView/initListener hooks come from the
 * superclass chain, not from this class.
 */
public class SheyingshiCerActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.cer_name)
    EditText cerName;
    @BindView(R.id.cer_sex)
    TextView cerSex;
    @BindView(R.id.sex)
    AutoRelativeLayout sex;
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

    @BindView(R.id.iv_isopen)
    ImageView ivIsopen;
    @BindView(R.id.isOpen)
    AutoRelativeLayout isOpen;
    @BindView(R.id.isShow)
    TextView isShow;

    @BindView(R.id.tv_area)
    TextView tv_area;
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

    @BindView(R.id.selectSex)
    TextView selectSex;
    @BindView(R.id.selectSheFen)
    TextView selectSheFen;
    @BindView(R.id.selectArea)
    TextView selectArea;
    @BindView(R.id.selectRongYu)
    TextView selectRongYu;

    /**
     * Read only by the isOpen row listener, which uses it to swap the icon and the visibility of
     * isShow; it is not sent with the form.
     */
    private boolean isVip = true;
    private boolean isWaimo = true;
    /**
     * Both ID image URLs start empty and are set only from a RESULT_OK return of the upload
     * activity; submission is refused while either is empty.
     */
    private String idDirectUrl = "";
    private String idBackUrl = "";
    CityPickerView mPicker = new CityPickerView();
    /**
     * Province and city are written by the city picker and must both be non-empty to submit; a
     * null part in a later selection keeps the earlier value.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * Must be non-empty to submit; hornorImg is the single image URL that becomes the only element
     * of hornorImgList.
     */
    private String hornorDetail = "";
    private String hornorImg = "";
    /**
     * 0 is male and 1 is female, matching the sex dialog; it stays 0 if the user never picks, so 0
     * is what gets submitted then.
     */
    private int mSex = 0;
    private int isForeign = 1;
    private List<String> hornorImgList = new ArrayList<>();

    /**
     * UPDATETIME is the handler's countdown message, while UPLOAD and HORNOR are request codes for
     * child activities; HORNOR also serves as the result code this activity returns to its caller.
     */
    private static final int UPDATETIME = 99;
    private static final int UPLOAD = 100;
    private static final int HORNOR = 101;
    /**
     * Seconds left in the SMS resend countdown; restored to 60 when it reaches zero.
     */
    private int time = 60;

    @Override
    protected int getViewId(Bundle saveInstanceState) {
        return R.layout.activity_sheyinshi;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The picker must be bound to this activity before the area row can call showCityPicker.
        mPicker.init(this);
        // Makes the right title visible; its click listener in initListener is the submit action.
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);
    }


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
                    // Passing null drops every pending message on this handler, so no extra tick
                    // can run after the reset.
                    handler.removeCallbacksAndMessages
                            (null);
                } else {
                    getCode.setText(time + "s重新获取");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    getCode.setClickable(false);
                }
            }
        }
    };

    @Override
    protected void initListener() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed length is checked, and it must be exactly 11 characters.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    // Disabled before the request so repeated taps cannot start parallel requests;
                    // each failure path below enables it again.
                    getCode.setClickable(false);
                    // The uuid returned here is required by the second request in getCode.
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
            public void onClick(View view) {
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
            public void onClick(View v) {
                // A new config and listener are set on every tap, so only the latest listener
                // receives the selection.
                CityConfig cityConfig = new CityConfig.Builder().setShowGAT(true).build();
                mPicker.setConfig(cityConfig);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        if (province != null) {
                            mProvince = province.toString();
                        }
                        if (city != null) {
                            mCity = city.toString();
                        }
                        // tv_area shows province, city and district, while selectArea shows only
                        // province and city.
                        tv_area.setText(mProvince + mCity + district.toString());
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

        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicWindow();
            }
        });

        worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes the chosen date straight into tvTime, whose text is the
                // work-time value checked and sent on submit.
                DataUtil.showDateJustDayPickerDialog(SheyingshiCerActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });

        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // Checks run in a fixed order: name, both ID images, region, work time, phone,
                // code, honors. The first missing item shows its toast and stops. Here the phone
                // only has to be non-empty, unlike the 11-character check on getCode.
                if (!cerName.getText().toString().trim().equals("")) {
                    if (!idDirectUrl.equals("") && !idBackUrl.equals("")) {
                        if (!mProvince.equals("") && !mCity.equals("")) {
                            if (!TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                                if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                                    if (!TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                                    if(!hornorDetail.equals("")) {

                                        // The loading dialog is closed in both callbacks, whether
                                        // the server accepts or rejects the request.
                                        DialogUtils.showDialog(mContext,"");
                                        // Every value comes from the fields validated above;
                                        // hornorImgList holds at most the one image from the last
                                        // honor result.
                                        mServiceClient.cerDresser("PC", cerName.getText().toString().trim(),
                                                mSex, idDirectUrl, idBackUrl, mProvince, mCity, hornorDetail,
                                                hornorImgList, edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(),
                                                tvTime.getText().toString().trim(), new ServiceClient.MyCallBack<Cerbean>() {
                                                    @Override
                                                    public void onSuccess(Cerbean cerbean) {
                                                        if(cerbean.code==0){
                                                            ToastUtils.showTextToast(cerbean.msg);
                                                            // Returns HORNOR (101) as the result code to the
                                                            // activity that started this one, then closes.
                                                            setResult(HORNOR);
                                                            finish();
                                                        }else
                                                            ToastUtils.showTextToast(cerbean.msg);
                                                        DialogUtils.closeDialog();
                                                    }

                                                    @Override
                                                    public void onFailure(Call<Cerbean> call, String message) {
                                                        ToastUtils.showTextToast(message);
                                                        DialogUtils.closeDialog();
                                                    }
                                                });
                                    }else {
                                        ToastUtils.showTextToast("请完善获得的荣誉");
                                    }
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
     * On success the countdown starts with no delay. The button, disabled on the tap, is
     * re-enabled when the request fails.
     */
    private void getCode(String uuid, String phone) {
        mServiceClient.getCode(phone, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean bean) {
                if (bean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    // The first tick runs at once, so the label shows 59 seconds right after the
                    // success toast.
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
     * Builds a bottom-anchored, full-width dialog; each choice sets both sex labels and mSex, then
     * dismisses.
     */
    private void showSexPicWindow() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.sex_choose_dialog, null);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.main_menu_animstyle);
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex.setText("男");
                cerSex.setText("男");
                mSex = 0;
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex.setText("女");
                cerSex.setText("女");
                mSex = 1;
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Its result arrives in onActivityResult under UPLOAD with the two ID image URLs.
     */
    private void enterUploadIdCardActivity() {
        Intent intent = new Intent(mContext, UploadIdCardActivity.class);
        startActivityForResult(intent, UPLOAD);
    }

    /**
     * Its result arrives in onActivityResult under HORNOR with the honor detail and image.
     */
    private void enterHourAcitity() {
        Intent intent = new Intent(mContext, HourAcitity.class);
        startActivityForResult(intent, HORNOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case UPLOAD:
                if (resultCode == RESULT_OK) {
                    // These extra keys must match the ones the upload activity puts in its result
                    // intent.
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    selectSheFen.setText("已选择");
                }
                break;
            case HORNOR:
                if (resultCode == RESULT_OK) {
                    hornorDetail = data.getStringExtra("HORNORDETAIL");
                    hornorImg = data.getStringExtra("HORNORIMG");
                    // Clearing first keeps the list at exactly one entry, the latest honor image,
                    // even after repeated visits.
                    hornorImgList.clear();
                    hornorImgList.add(hornorImg);
                    selectRongYu.setText("已填写");
                }
                break;
            // For request code 1101 returning result code 100, the activity passes on the same
            // HORNOR result as a successful submit and finishes.
            case 1101:
                if (resultCode == 100) {
                    setResult(HORNOR);
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the handler does not update getCode after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
