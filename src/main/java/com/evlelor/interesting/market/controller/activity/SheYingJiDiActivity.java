/*
 * Collects an application form (name, a chosen type, ID card image URLs, region, address, phone
 * and an SMS code) and submits it in one `cerSheYingJD` request. `initView` prepares the shared
 * styling values and the city picker, and `initListener` wires every click. Image URLs come back
 * through `onActivityResult` from two child activities, keyed by the request codes `UPLOAD` and
 * `YINGYE`. The SMS code needs two calls in order, `uuid` then `getCode`, followed by a `Handler`
 * countdown. During that flow, whether the `getCode` button is clickable is the only guard against
 * repeated requests.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evlelor.interesting.market.controller.adapter.CdTypeAdapter;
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
import com.zhy.autolayout.utils.AutoUtils;

import retrofit2.Call;

/**
 * 设影基地
 */
public class SheYingJiDiActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.cer_name)
    EditText cerName;
    @BindView(R.id.cer_idcard)
    EditText cerIdcard;
    @BindView(R.id.upload_yingye)
    AutoRelativeLayout uploadYingye;
    @BindView(R.id.upload_idcard)
    AutoRelativeLayout uploadIdcard;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.iv_isopen)
    ImageView ivIsopen;
    @BindView(R.id.isOpen)
    AutoRelativeLayout isOpen;
    @BindView(R.id.showBuy)
    TextView showBuy;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.righTitle)
    TextView righTitle;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.area)
    AutoRelativeLayout area;
    /**
     * Created with the activity but usable only after `init(this)` in `initView`. Each tap on the
     * area row sets its config and listener again.
     */
    CityPickerView mPicker = new CityPickerView();
    @BindView(R.id.select_type)
    AutoRelativeLayout selectType;
    @BindView(R.id.selectTypeDivider)
    View selectTypeDivider;
    @BindView(R.id.selectedtype)
    TextView tvSelectedType;
    @BindView(R.id.selectSheFen)
    TextView selectSheFen;
    /**
     * Request code for the ID card upload screen. It is also passed to `CdTypeAdapter` as it
     * stands, and checked as a result code in the 1101 case.
     */
    private static final int UPLOAD = 100;
    /**
     * Request code for `YingyeActivity`, and also the result code this screen sets before
     * finishing.
     */
    private static final int YINGYE = 101;
    /**
     * `Message.what` value that drives one tick of the SMS countdown.
     */
    private static final int UPDATETIME = 99;
    @BindView(R.id.selectArea)
    TextView selectArea;

    /**
     * Static, so the type picked in the dialog outlives the dialog and this instance. It is never
     * cleared, so a later dialog still starts with the earlier choice.
     */
    public static String curSelectType = "";
    /**
     * Filled in `initView` from resources. Being static, they stay set for any other class that
     * reads them after this screen has opened.
     */
    public static int selectColor;
    public static int notSelectColor;
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;

    /**
     * Both must be non-empty before submission. They keep their last value when the picker reports
     * a null province or city.
     */
    private String mProvince = "";
    private String mCity = "";

    /**
     * Starts true to match the first state of the toggle, and each tap on the row flips it.
     */
    private boolean isVip = true;
    /**
     * Set only by `onActivityResult`. An empty `idDirectUrl` blocks submission with the ID card
     * toast.
     */
    private String idDirectUrl = "";
    private String idBackUrl = "";
    private String yingyeDirectUrl = "";
    private String yingyeBackUrl = "";

    @Override
    protected void initView() {

        // Fills the static styling fields before any dialog is shown.
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);
        // Shows the type row and the right-hand title, which acts as the submit button.
        selectType.setVisibility(View.VISIBLE);
        selectTypeDivider.setVisibility(View.VISIBLE);
        righTitle.setVisibility(View.VISIBLE);
        // The title comes from the `pageTitle` extra. If the caller left it out, null is passed to
        // `setTitle`.
        String pageTitle = getIntent().getStringExtra("pageTitle");
        appBar.setTitle(pageTitle);
        // Must run before `showCityPicker` is called from the area click.
        mPicker.init(this);
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_sheyingjidi;
    }

    /**
     * Registers all click handlers. Nothing here sends a request until the user taps.
     */
    @Override
    protected void initListener() {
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

        uploadYingye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYingyeActivity();
            }
        });

        // Flips `isVip` and keeps the icon and the `showBuy` hint in step with it: true shows
        // `circleright` and hides the hint, false shows `circlefalse` and the hint.
        isOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVip = !isVip;
                if (isVip) {
                    ivIsopen.setImageResource(R.drawable.circleright);
                    showBuy.setVisibility(View.GONE);
                } else {
                    ivIsopen.setImageResource(R.drawable.circlefalse);
                    showBuy.setVisibility(View.VISIBLE);
                }
            }
        });

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts only a trimmed number of exactly 11 characters. For example, "138 0000
                // 0000" trims to 13 characters and is rejected with a toast.
                if (edtPhone.getText().toString().trim().length() == 11) {
                    // Disabled before the request, so a second tap cannot start a second request.
                    // Each error path turns it back on, while success leaves it off until the
                    // countdown ends.
                    getCode.setClickable(false);
                    mServiceClient.uuid(edtPhone.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean uuidBean) {
                            // A code of 0 passes the returned uuid to `getCode` with the phone
                            // number as currently typed, which may have changed since the tap.
                            if (uuidBean.code == 0) {
                                getCode(uuidBean.getData().getUuid(), edtPhone.getText().toString().trim());
                            } else {
                                ToastUtils.showTextToast(uuidBean.msg);
                                getCode.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<UuidBean> call, String msg) {
                            ToastUtils.showTextToast(msg);
                            getCode.setClickable(true);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("请填写正确的手机号");
                }
            }
        });

        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a fresh config on every tap. `setShowGAT(true)` is passed to the picker
                // library's config builder as it stands.
                CityConfig cityConfig = new CityConfig.Builder().setShowGAT(true).build();
                mPicker.setConfig(cityConfig);

                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // A null bean leaves the earlier value in place, so an older city can stay
                        // alongside a newly chosen province.
                        if (province != null) {
                            mProvince = province.toString();
                        }
                        if (city != null) {
                            mCity = city.toString();
                        }

                        // The label is the plain concatenation, e.g. province "A" and city "B"
                        // give "AB".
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

        selectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicTypeDialog();
            }
        });

        // Checks the fields in a fixed order (name, type, ID card URL, province and city, address,
        // phone, code). Only the toast for the first missing one is shown, and only when all pass
        // is the request sent.
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // An empty trimmed name fails here, so spaces alone do not count.
                if (!cerName.getText().toString().trim().equals("")) { // 名字
                    if (!TextUtils.isEmpty(tvSelectedType.getText().toString().trim())) { // 类型
                        if (!idDirectUrl.equals("")) { // 身份证
                            if (!mProvince.equals("") && !mCity.equals("")) {
                                if (!edtAddress.getText().toString().trim().equals("")) {
                                    if (!edtPhone.getText().toString().trim().equals("")) {
                                        if (!edtCode.getText().toString().trim().equals("")) {
                                            // The progress dialog is closed in both callbacks,
                                            // whether the reply code is 0 or not. A failure closes
                                            // it and shows the returned message.
                                            DialogUtils.showDialog(mContext, "正在提交");
                                            mServiceClient.cerSheYingJD("PEC",
                                                    cerName.getText().toString().trim(),
                                                    yingyeDirectUrl,
                                                    idDirectUrl,
                                                    idBackUrl,
                                                    tvSelectedType.getText().toString().trim(),
                                                    mProvince,
                                                    mCity,
                                                    edtAddress.getText().toString().trim(),
                                                    edtPhone.getText().toString().trim(),
                                                    edtCode.getText().toString().trim(),
                                                    "http://image.market.example/201911-20141208",
                                                    new ServiceClient.MyCallBack<Cerbean>() {
                                                        @Override
                                                        public void onSuccess(Cerbean cerbean) {
                                                            if (cerbean.code == 0) {
                                                                ToastUtils.showTextToast("已提交，请耐心等待");
                                                                // Returns `YINGYE` (101) as the result code, not
                                                                // `RESULT_OK`, so the caller must check for that
                                                                // value.
                                                                setResult(YINGYE);
                                                                finish();
                                                            } else {
                                                                ToastUtils.showTextToast(cerbean.msg);
                                                            }
                                                            DialogUtils.closeDialog();
                                                        }

                                                        @Override
                                                        public void onFailure(Call<Cerbean> call, String msg) {
                                                            ToastUtils.showTextToast(msg);
                                                            DialogUtils.closeDialog();
                                                        }
                                                    });
                                        } else {
                                            ToastUtils.showTextToast("请填写验证码");
                                        }
                                    } else {
                                        ToastUtils.showTextToast("请填写手机号");
                                    }
                                } else {
                                    ToastUtils.showTextToast("请填写详细地址");
                                }
                            } else {
                                ToastUtils.showTextToast("请选择所在地区");
                            }
                        } else {
                            ToastUtils.showTextToast("请上传身份证");
                        }
                    } else {
                        ToastUtils.showTextToast("请选择类型");
                    }
                } else {
                    ToastUtils.showTextToast("请输入真是姓名");
                }
            }
        });

    }

    /**
     * 选择商家类型
     */
    private void showPicTypeDialog() {
        // Shows a full-width dialog anchored to the bottom with a three-column grid of types, so
        // the user can pick one and confirm it into `tvSelectedType`.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View inflate = View.inflate(this, R.layout.type_dialog, null);
        AutoUtils.auto(inflate);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView close = (ImageView) inflate.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        TextView reset = (TextView) inflate.findViewById(R.id.reset);
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        // Only confirm and close are offered, and the reset button stays hidden.
        reset.setVisibility(View.GONE);
        confirm.setBackgroundResource(R.drawable.confirm_shape_all);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Outside taps do not close the dialog. It closes only through close, or through confirm
        // when a type has been chosen.
        dialog.setCanceledOnTouchOutside(false);
        // `UPLOAD` (100) is passed to the adapter's constructor as it stands.
        CdTypeAdapter cdTypeAdapter = new CdTypeAdapter(UPLOAD);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(cdTypeAdapter);
        initChandiType(cdTypeAdapter, recyclerView, dialog, confirm);

        dialog.show();
    }

    /**
     * 初始化
     *
     * @param cityAdapter
     * @param recyclerView
     */
    private void initChandiType(final CdTypeAdapter cityAdapter, RecyclerView recyclerView, final Dialog dialog, TextView confirm) {

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(cityAdapter);
        // Fills the grid and attaches the selection and confirm handlers to the given dialog.
        cityAdapter.setOnItemClickListener(new CdTypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String selectData, int position, TextView childView, String cid) {
                // Stores the chosen text in the static field, where confirm later reads it.
                curSelectType = selectData;
                // Redraws every cell so the change of selection shows in all of them.
                cityAdapter.notifyDataSetChanged();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing chosen, a toast is shown and the dialog stays open. Otherwise the
                // label is updated and the dialog is dismissed.
                if (curSelectType.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    tvSelectedType.setText(curSelectType);
                    dialog.dismiss();
                }
            }
        });


    }

    /**
     * Second step of the code request, using the uuid from the first call. Success starts the
     * countdown, and any failure turns the button back on.
     */
    private void getCode(String uuid, String phone) {
        mServiceClient.getCode(phone, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean) {
                if (msgBean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    // A delay of 0 makes the first tick run at once, so the label reads 59s.
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                } else {
                    ToastUtils.showTextToast(msgBean.msg);
                    getCode.setClickable(true);
                }

            }

            @Override
            public void onFailure(Call<MsgBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                getCode.setClickable(true);

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The result comes back in `onActivityResult` under `YINGYE`.
     */
    private void enterYingyeActivity() {
        startActivityForResult(new Intent(mContext, YingyeActivity.class), YINGYE);
    }

    /**
     * Countdown counter. Each tick lowers it by one, and it is set back to 60 when it reaches 0.
     */
    private int time = 60;

    /**
     * The anonymous `Handler` holds this activity. `onDestroy` removes its pending messages so
     * that no tick touches views after destruction.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATETIME) {
                // The value is lowered before the check, so from 60 the label shows 59s down to
                // 1s, about 59 seconds, before the button resets.
                time--;
                // While it is non-zero, another tick is queued one second later and the button
                // stays disabled.
                if (time != 0) {
                    getCode.setText(time + "s重新获取");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    getCode.setClickable(false);
                } else {
                    getCode.setClickable(true);
                    getCode.setText("获取验证码");
                    time = 60;
                    // Drops any remaining queued ticks, so a new request starts a clean countdown
                    // from 60.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removed before `super`, so no pending countdown message is delivered to a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void enterUploadIdCardActivity() {
        startActivityForResult(new Intent(mContext, UploadIdCardActivity.class), UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each branch reads extras only when the expected result code came back, and `data` must
        // then be non-null.
        switch (requestCode) {
            case UPLOAD:
                if (resultCode == RESULT_OK) {
                    // The front image URL is what submission checks. The back URL is sent along
                    // without any check.
                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                    selectSheFen.setText("已选择");
                }
                break;
            case YINGYE:
                if (resultCode == RESULT_OK) {
                    yingyeDirectUrl = data.getStringExtra("UPLOADYINGYEDIRECT");
                    // Cleared each time, so only the front URL from this screen is sent.
                    yingyeBackUrl = "";
                }
                break;
            // If a child started with request code 1101 returns `UPLOAD` as its result code, this
            // screen passes `YINGYE` back to its caller and closes.
            case 1101:
                if (resultCode == UPLOAD) {
                    setResult(YINGYE);
                    finish();
                }
                break;
        }
        // Called after the switch for every request code, including codes not listed here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
