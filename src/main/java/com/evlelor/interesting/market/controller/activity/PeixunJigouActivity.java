/*
 * Runs a certification application form that the title bar's right title submits through
 * mServiceClient.jigouCer. The boolean extra "ISPEIXUN" sets type to "TIC", which shows and
 * requires the training-type row, or to "POC", which hides it. Three side flows fill the form's
 * state before submit. Upload screens started for a result return image URLs, the city picker
 * fills mProvince and mCity, and a bottom dialog copies the static curSelectType into
 * tvSelectedType. Getting a verification code first requests a uuid, then the code, and then runs
 * a handler countdown that keeps the button disabled.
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
import com.evlelor.interesting.market.controller.adapter.PxTypeAdapter;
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
 * The screen's view comes from getViewId and its setup from initView and initListener. The bound
 * view fields are filled by PeixunJigouActivity_ViewBinding.
 */
public class PeixunJigouActivity extends BaseActivity {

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
     * Created with the activity, but it needs init(this) in initView before showCityPicker is
     * called.
     */
    CityPickerView mPicker=new CityPickerView();
    /**
     * Both stay empty until a picker selection, and submission is refused while either is empty.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * Starts true, to match the initial state of the isOpen row. Here it only switches the icon
     * and the visibility of showBuy.
     */
    private boolean isVip = true;
    /**
     * These stay empty until an upload screen returns RESULT_OK. Only yingyeDirectUrl is checked
     * before submit; the two ID-card URLs are sent as they are, even when empty.
     */
    private String idDirectUrl = "", idBackUrl = "", yingyeDirectUrl = "", yingyeBackUrl = "";
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private static final int UPLOAD = 100;
    private static final int YINGYE = 101;
    /**
     * The message "what" of the countdown tick. The handler ignores every other value.
     */
    private static final int UPDATETIME = 99;
    /**
     * Seconds left in the countdown, reset to 60 when it reaches 0.
     */
    private int time = 60;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_peixunjigou;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // These go into static fields, so they are set before any type dialog is opened from this
        // screen.
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);

        // A missing extra counts as false, so the default is "POC" with the type row and its
        // divider hidden.
        if (getIntent().getBooleanExtra("ISPEIXUN", false)){
            type = "TIC";
            selectType.setVisibility(View.VISIBLE);
            selectTypeDivider.setVisibility(View.VISIBLE);
        }else {
            type = "POC";
            selectType.setVisibility(View.GONE);
            selectTypeDivider.setVisibility(View.GONE);
        }
        // The right title acts as the submit button, through the listener set in initListener.
        righTitle.setVisibility(View.VISIBLE);

        String pageTitle = getIntent().getStringExtra("pageTitle");
        appBar.setTitle(pageTitle);
        mPicker.init(this);
    }

    @Override
    protected void initListener() {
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
        uploadYingye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterYingyeActivity();
            }
        });
        //isvip确认

        isOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag, and the branch below redraws from the new value, so the
                // icon and showBuy always match isVip.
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

        //验证码
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断电话
                if (edtPhone.getText().toString().trim().length() == 11) {
                    // Disabled to stop repeat requests while calls are in flight. Every failure
                    // path below enables it again, and on success the countdown keeps it disabled.
                    getCode.setClickable(false);
                    //获取uuid
                    mServiceClient.uuid(edtPhone.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean uuidBean) {
                            if (uuidBean.code == 0) {
                                // The phone is read from the field again at callback time, not
                                // from the value that was checked.
                                getCode(uuidBean.getData().getUuid(), edtPhone.getText().toString().trim());
                            } else {

                                ToastUtils.showTextToast(uuidBean.msg);
                                getCode.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<UuidBean> call, String string) {
                            ToastUtils.showTextToast(string);
                            getCode.setClickable(true);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("请填写正确的手机号");
                }
            }

        });

        //地区选择
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new config is built and the listener replaced on every tap, so only the latest
                // listener receives the selection.
                CityConfig cityConfig = new CityConfig.Builder().setShowGAT(true).build();
                mPicker.setConfig(cityConfig);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        //返回结果
                        if (province != null) {
                            mProvince = province.toString();
                        }
                        if (city != null) {
                            mCity = city.toString();
                        }
                        // The label is the two strings joined with no separator. For example, "A"
                        // and "B" show as "AB".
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
        selectType.setOnClickListener(view -> {
            showPicTypeDialog();
        });

        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {

                // The checks run in a fixed order: name, licence URL, region, address, phone,
                // code, then the type for "TIC" only. The first one that fails shows its toast and
                // nothing is sent.
                if (!cerName.getText().toString().trim().equals("")) {
                    if (!yingyeDirectUrl.equals("")) {
                        if (!mProvince.equals("") && !mCity.equals("")) {
                            if (!edtAddress.getText().toString().trim().equals("")) {
                                if (!edtPhone.getText().toString().trim().equals("")) {
                                    if (!edtCode.getText().toString().trim().equals("")) {
                                        // Only "TIC" needs a type. For "POC" the hidden label is
                                        // sent as it is.
                                        if ("TIC".equals(type) && TextUtils.isEmpty(tvSelectedType.getText().toString().trim())){
                                            ToastUtils.showTextToast("请选择培训类型");
                                            return;
                                        }
                                        // The progress dialog opened here is closed in both
                                        // callbacks below.
                                        DialogUtils.showDialog(mContext, "正在提交");
                                        // The selected type is sent for "POC" too, where its
                                        // row is hidden.
                                        mServiceClient.jigouCer(type, cerName.getText().toString().trim(),
                                                yingyeDirectUrl, idDirectUrl, idBackUrl,
                                                tvSelectedType.getText().toString().trim(), mProvince, mCity, edtAddress.getText().toString().trim()
                                                , edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(), "",
                                                "http://image.example/201911-20141208", new ServiceClient.MyCallBack<Cerbean>() {
                                                    @Override
                                                    public void onSuccess(Cerbean cerbean) {
                                                        if (cerbean.code == 0) {
                                                            ToastUtils.showTextToast("已提交，请耐心等待");
                                                            // Result code 101 is set before finish, so the
                                                            // calling screen can tell that the form was
                                                            // submitted.
                                                            setResult(101);
                                                            finish();
                                                        } else {
                                                            ToastUtils.showTextToast(cerbean.msg);
                                                        }
                                                        // The progress dialog is closed on both branches. A
                                                        // failed call closes it and shows the error.
                                                        DialogUtils.closeDialog();
                                                    }

                                                    @Override
                                                    public void onFailure(Call<Cerbean> call, String string) {
                                                        DialogUtils.closeDialog();
                                                        ToastUtils.showTextToast(string);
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
                        ToastUtils.showTextToast("请上传营业执照");
                    }
                } else {
                    ToastUtils.showTextToast("请输入真是姓名");
                }

            }
        });

    }
    /**
     * These are public static, so any class can read them. initView fills them each time this
     * screen starts.
     */
    public static Drawable styleNotSelDrawable;//背景
    public static Drawable styleSelDrawable;
    public static int selectColor;//选中颜色
    public static int notSelectColor;
    /**
     * Being static, the last pick outlives the dialog and the activity. If nothing new is tapped,
     * Confirm accepts the earlier value.
     */
    public static String curSelectType = "";
    /**
     * Builds a full-width bottom dialog with a three-column grid of types. Its hidden reset button
     * and its confirm button are set up before it is shown.
     */
    private void showPicTypeDialog() {
        Dialog mDialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.type_dialog, null);
        AutoUtils.auto(view);
        mDialog.setContentView(view);

        Window w = mDialog.getWindow();
        w.setWindowAnimations(R.style.main_menu_animstyle);
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView mImageViewClose;
        RecyclerView mRecyclerViewCity;
        TextView tvConfirm;
        TextView mTextViewReplace;

        mImageViewClose = view.findViewById(R.id.close);
        mRecyclerViewCity = view.findViewById(R.id.recyclerView);
        mTextViewReplace = view.findViewById(R.id.reset);
        tvConfirm = view.findViewById(R.id.confirm);
        mTextViewReplace.setVisibility(View.GONE);
        tvConfirm.setBackgroundResource(R.drawable.confirm_shape_all);
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Touching outside does not close the dialog. The close icon and a valid Confirm dismiss
        // it.
        mDialog.setCanceledOnTouchOutside(false);

        PxTypeAdapter mTypeAdapter = new PxTypeAdapter(100);
        mRecyclerViewCity.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewCity.setAdapter(mTypeAdapter);

        // The listeners are attached here, before show, so the first tap is handled.
        initChandiType(mTypeAdapter, mRecyclerViewCity, mDialog, tvConfirm);

        mDialog.show();
    }
    /**
     * Sets the grid's layout and adapter again, then wires item taps to curSelectType and Confirm
     * to tvSelectedType.
     */
    private void initChandiType(PxTypeAdapter mTypeAdapter, RecyclerView mRecyclerViewChandi, Dialog mDialog, TextView tvConfirm) {


        mRecyclerViewChandi.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewChandi.setAdapter(mTypeAdapter);


        mTypeAdapter.setOnItemClickListener(new PxTypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String name, int position, TextView textView, final String changdi) {
                curSelectType = name;
                // Rebinds every item, so the grid redraws after curSelectType changes.
                mTypeAdapter.notifyDataSetChanged();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick, a toast is shown and the dialog stays open.
                if(curSelectType.equals(""))
                {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                }
                else {
                    tvSelectedType.setText(curSelectType);
                    mDialog.dismiss();
                }
            }
        });

    }

    /**
     * Second step of the code request. On code 0 the countdown starts; on any other result the
     * button is enabled again.
     */
    private void getCode(String uuid,String phoneNum){
        mServiceClient.getCode(phoneNum,uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean) {
                if (msgBean.code==0){
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    // A delay of 0 queues the first tick at once, and each later tick queues the
                    // next one.
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                }else {
                    ToastUtils.showTextToast(msgBean.msg);
                    getCode.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<MsgBean> call, String string) {
                ToastUtils.showTextToast(string);
                getCode.setClickable(true);
            }
        });
    }


    //UI队列
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One tick per second. The first runs immediately and shows 59; the 60th, about 59 s
            // later, reaches 0, restores the button and resets time to 60. The button is made
            // unclickable on the tap and again on every tick.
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
                    // Drops any tick still queued on this handler, so the countdown stops at 0.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the activity is destroyed, so none of them touches the
        // views afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void enterYingyeActivity(){
        Intent intent = new Intent(mContext,YingyeActivity.class);
        // The licence URL comes back through onActivityResult under YINGYE.
        startActivityForResult(intent,YINGYE);

    }

    private void enterUploadIdCardActivity() {
        Intent intent = new Intent(mContext, UploadIdCardActivity.class);
        // The front and back URLs come back together under UPLOAD.
        startActivityForResult(intent, UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Results other than RESULT_OK leave the stored URLs as they were. An unknown request code
        // matches no case.
        switch (requestCode) {
            case UPLOAD:
                //获取身份证图片
                if (resultCode == RESULT_OK) {

                    idDirectUrl = data.getStringExtra("UPLOADIDCERDIRECT");
                    idBackUrl = data.getStringExtra("UPLOADIDCERBACK");
                }

                break;
            case YINGYE:
                //获取营业执照图片
                if (resultCode == RESULT_OK) {
                    yingyeDirectUrl = data.getStringExtra("UPLOADYINGYEDIRECT");
                    yingyeBackUrl = "";
                    // The label changes only when a licence URL came back.
                    selectYinye.setText("已选择");
                }

                break;
            // When a result arrives under request code 1101 with result 100, this screen passes
            // 101 back and closes, the same as a successful submit.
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
     * Set only in initView and sent as the first argument of jigouCer.
     */
    private String type;
    @BindView(R.id.select_type)
    AutoRelativeLayout selectType;
    @BindView(R.id.selectTypeDivider)
    View selectTypeDivider;
    @BindView(R.id.selectedtype)
    TextView tvSelectedType;
    @BindView(R.id.selectArea)
    TextView selectArea;
    @BindView(R.id.selectYinye)
    TextView selectYinye;
}
