/*
 * Collects the fields of a notice form, checks them and posts them to the server as one request.
 * initView binds the views and routes every click to onMyClick, which opens a picker, date dialog,
 * city wheel, price toggle or image chooser. Each picker writes its choice into a row's right-hand
 * text view or into mProvince, mCity, mArea, isSiliao or mRealImgs. Images come back through
 * onActivityResult, and addShowImag rebuilds the thumbnail strip from mRealImgs. On publish,
 * varify reads that shared state and builds the HttpParams, and the server reply arrives as a
 * handler message that closes the screen with RESULT_OK.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.dialog.BottomListGridDialog;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.TgPublishItemView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.mivivo.dialog.TgTypeAlertDialog;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import mode.libs.base.AppBaseActivity;
import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.network.HttpParams;
import mode.libs.utils.ModeLibsUtils;

/**
 * Form screen built on AppBaseActivity's hooks (getLayout, initView, initData, onMyClick,
 * hanlderMessage); showPrice in initData touches views, so it relies on initView having bound them
 * first.
 */
public class PbTonggaoActivity extends AppBaseActivity {

    private EditText etTgtitle;
    private TgPublishItemView tgRoleView;
    private TgPublishItemView tgTypeView;
    private TgPublishItemView tgLimitTimeView;
    private TgPublishItemView tgPhotoTimeView;
    private TgPublishItemView tgCity;
    /**
     * Created and initialised in initData and released in onDestroy; selectCity uses it in
     * between.
     */
    private CityPickerView mCityPickerView;
    /**
     * Province, city and district names are set only by the city picker; an empty mCity makes
     * varify refuse to publish, while province and area are sent as they are.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private EditText etTgInputPrice;
    private TextView tvTgSiliaoOpen;
    /**
     * True means the price is left open: the price input is hidden, the price check is skipped and
     * the fixed open-price text is sent instead of a number.
     */
    private boolean isSiliao = false;
    private EditText etTgPeople;
    private EditText etTgPhone;
    private EditText etTgDetail;
    private FrameLayout flTgImageUp;
    private TextView tvTgPublishBtn;
    private LinearLayout llShowImg;
    private ScrollView scollView;
    /**
     * One dialog instance is shared by the role and type pickers, created by whichever of them
     * runs first.
     */
    private BottomListGridDialog bottomListGridDialog;
    /**
     * Role and type labels are loaded lazily from string arrays on first use and kept for later
     * picks.
     */
    private List<String> rolesList;
    private List<String> typeList;
    private TgTypeAlertDialog tgTypeAlertDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_pbtonggao;
    }

    @Override
    public void initTitleView() {
        getTitleView().setVisibility(View.VISIBLE);
        getTitleView().setTitle("发布通告");
    }

    @Override
    public boolean getTitleTop() {
        return true;
    }

    @Override
    public void initView() {
        // Locks portrait and resizes the window for the soft keyboard, which the layout listener
        // below builds on.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        etTgtitle = (EditText) findViewById(R.id.etTgtitle);
        etTgInputPrice = (EditText) findViewById(R.id.etTgInputPrice);
        tvTgSiliaoOpen = (TextView) findViewById(R.id.tvTgSiliaoOpen);
        etTgPeople = (EditText) findViewById(R.id.etTgPeople);
        etTgPhone = (EditText) findViewById(R.id.etTgPhone);
        etTgDetail = (EditText) findViewById(R.id.etTgDetail);

        flTgImageUp = (FrameLayout) findViewById(R.id.flTgImageUp);
        tvTgPublishBtn = (TextView) findViewById(R.id.tvTgPublishBtn);
        llShowImg = (LinearLayout) findViewById(R.id.llShowImg);
        scollView = (ScrollView) findViewById(R.id.scollView);

        // Each row wrapper gets a left label here; its right-hand text view holds the current
        // choice, and varify reads that text back.
        tgRoleView = TgPublishItemView.getItemView(this, findViewById(R.id.incTgRole));
        tgRoleView.getTvLeftName().setText("寻找的角色");

        tgTypeView = TgPublishItemView.getItemView(this, findViewById(R.id.incTgType));
        tgTypeView.getTvLeftName().setText("通告类型");


        tgLimitTimeView = TgPublishItemView.getItemView(this, findViewById(R.id.incTgLimitTime));
        tgLimitTimeView.getTvLeftName().setText("报名截止时间");


        tgPhotoTimeView = TgPublishItemView.getItemView(this, findViewById(R.id.incTgPhotoTime));
        tgPhotoTimeView.getTvLeftName().setText("拍摄时间");


        tgCity = TgPublishItemView.getItemView(this, findViewById(R.id.incTgCity));
        tgCity.getTvLeftName().setText("通告城市");


        // All clickable views report to this activity, and onMyClick matches them by id, so each
        // row's root view must carry the id of its include.
        tvTgSiliaoOpen.setOnClickListener(this);
        flTgImageUp.setOnClickListener(this);
        tvTgPublishBtn.setOnClickListener(this);
        tgRoleView.getRootView().setOnClickListener(this);
        tgTypeView.getRootView().setOnClickListener(this);
        tgLimitTimeView.getRootView().setOnClickListener(this);
        tgPhotoTimeView.getRootView().setOnClickListener(this);
        tgCity.getRootView().setOnClickListener(this);

        // 软键盘弹出时，给滚动区域留出底部空间
        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass. Keyboard height is the root height minus the bottom of the
        // visible frame, e.g. 1920 − 1200 = 720 px of bottom margin. When the keyboard closes the
        // difference drops to about zero. The cast requires the scroll view's parent to be a
        // LinearLayout.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                final int screenHeight = decorView.getRootView().getHeight();
                final int heightDifference = screenHeight - rect.bottom;

                LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) scollView.getLayoutParams();
                parm.setMargins(0, 0, 0, heightDifference);
                scollView.requestLayout();
            }
        });
    }

    @Override
    public void initData() {
        // The picker needs this activity for init before selectCity can show it.
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(this);
        // mRealImgs must exist before selectImage or onActivityResult touch it; each opening of
        // the screen starts with no images.
        mRealImgs = new ArrayList<>();
        // Starts in fixed-price mode, so the price input is visible.
        isSiliao = false;
        showPrice();
    }

    @Override
    protected void onDestroy() {
        mCityPickerView = null;
        super.onDestroy();
    }

    /**
     * 界面回調
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable
            Intent data) {
        // Results with request code 100 are image results. A single path under the camera key
        // takes priority; otherwise an album list under "ALBUMLIST" is appended. A null or empty
        // list leaves the images and the strip unchanged.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String url = data.getStringExtra(ConstantUtils.CameraPath);
                if (!TextUtils.isEmpty(url)) {
                    mRealImgs.add(url);
                    addShowImag();
                } else {
                    ArrayList<String> maps = data.getStringArrayListExtra("ALBUMLIST");
                    if (maps != null && maps.size() > 0) {
                        mRealImgs.addAll(maps);
                        addShowImag();
                    }
                }
            }
        }
        // Passed on to the base class in every case, including image results already handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMyClick(View view) {
        // Ids with no case are ignored.
        switch (view.getId()) {
            case R.id.incTgRole:
                selectTgRole();
                break;
            case R.id.incTgType:
                selectTgType();
                break;
            case R.id.incTgLimitTime:
                selectLimtTime();
                break;
            case R.id.incTgPhotoTime:
                selectPhotoTime();
                break;
            case R.id.incTgCity:
                selectCity();
                break;
            case R.id.tvTgSiliaoOpen:
                selectPrice();
                break;
            case R.id.flTgImageUp:
                selectImage();
                break;
            case R.id.tvTgPublishBtn:
                publishTg();
                break;
        }
    }

    /**
     * 选择角色
     */
    private void selectTgRole() {
        // Created once with argument 3 and then reused by both selectTgRole and selectTgType.
        if (bottomListGridDialog == null) {
            bottomListGridDialog = BottomListGridDialog.instance(this, 3);
        }
        if (rolesList == null) {
            rolesList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tg_role)));
        }
        tgRoleView.getTvRightShow().getText().toString();

        bottomListGridDialog.showDialog(this, 2, "角色选择", "", rolesList, new BottomListGridDialog.ClickListener() {
            @Override
            public void confirm(int pos) {
                // A negative position means nothing was picked: a toast is shown and the dialog
                // stays open.
                if (pos < 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                    return;
                }
                // Shows the chosen label in the row and closes the dialog; varify later sends this
                // label as announceRole.
                tgRoleView.getTvRightShow().setText(rolesList.get(pos));
                bottomListGridDialog.dimiss();
            }

            @Override
            public void close() {

            }

            @Override
            public void reset() {

            }
        });
    }

    /**
     * 选择类型
     */
    private void selectTgType() {
        if (bottomListGridDialog == null) {
            bottomListGridDialog = BottomListGridDialog.instance(this, 3);
        }
        if (typeList == null) {
            typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tg_type)));
        }
        tgTypeView.getTvRightShow().getText().toString();

        // Same flow as the role picker, but with the type list, argument 3 and its own title; the
        // chosen label later decides whether varifyType blocks publishing.
        bottomListGridDialog.showDialog(this, 3, "类型选择", "", typeList, new BottomListGridDialog.ClickListener() {
            @Override
            public void confirm(int pos) {
                if (pos < 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                    return;
                }
                tgTypeView.getTvRightShow().setText(typeList.get(pos));
                bottomListGridDialog.dimiss();
            }

            @Override
            public void close() {

            }

            @Override
            public void reset() {

            }
        });
    }

    /**
     * 报名截止时间
     */
    private void selectLimtTime() {
        // The date dialog writes the picked day straight into the row's text view, starting from
        // today's date.
        DataUtil.showDateJustDayPickerDialogFeature(this, 0, tgLimitTimeView.getTvRightShow(), Calendar.getInstance());
    }

    /**
     * 拍摄时间
     */
    private void selectPhotoTime() {
        // Same as the deadline picker, but it fills the shooting-date row that varify sends as
        // announceTime.
        DataUtil.showDateJustDayPickerDialogFeature(this, 0, tgPhotoTimeView.getTvRightShow(), Calendar.getInstance());
    }

    /**
     * 通告城市
     */
    private void selectCity() {
        // The config and listener are rebuilt on every call, so only the latest listener receives
        // the selection.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .setShowGAT(true)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // All three names are stored for the request, but only the city name is shown in
                // the row.
                mProvince = province.getName();
                mCity = city.getName();
                mArea = district.getName();
                tgCity.getTvRightShow().setText(mCity);
            }
        });
        mCityPickerView.showCityPicker();
    }

    /**
     * 报价
     */
    private void selectPrice() {
        // Flips the mode and redraws it, so repeated taps alternate between open and fixed price.
        isSiliao = !isSiliao;
        showPrice();
    }

    /**
     * Off icon with the price input visible means a fixed price is required; on icon with the
     * input gone means open price.
     */
    private void showPrice() {
        if (!isSiliao) {
            tvTgSiliaoOpen.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(R.drawable.off), null);
            etTgInputPrice.setVisibility(View.VISIBLE);
        } else {
            tvTgSiliaoOpen.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(R.drawable.on), null);
            etTgInputPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // Asks for only as many images as are still free, e.g. with 1 chosen it allows 3 − 1 = 2
        // more.
        AppUtils.showImgPickDialog(this, MAX_SELECT_IMG - mRealImgs.size(), "1");
    }


    /**
     * 发布
     */
    private void publishTg() {
        // A null result means a check failed and its toast has already been shown, so nothing is
        // sent.
        HttpParams params = varify();
        if (params == null) {
            return;
        }
        // The server reply comes back to hanlderMessage under WHAT_YHJ_PUBLISH.
        TQUrlUtils.post("app/create/topic", params, handler, WHAT_YHJ_PUBLISH);
    }

    /**
     * Upper limit on images; reaching exactly this count hides the add tile in addShowImag.
     */
    private final int MAX_SELECT_IMG = 3;
    // 界面图片显示
    private List<ImageView> addImageDels;
    private List<ImageView> addImageDetails;
    // 当前选择的图片index
    private int imgIndex = 0;
    // 已选图片列表
    private List<String> mRealImgs;

    /**
     * 添加展示图片
     */
    private void addShowImag() {
        // Rebuilds the whole strip from mRealImgs on every call instead of patching single views.
        llShowImg.removeAllViews();
        if (addImageDetails == null) {
            addImageDetails = new ArrayList<>();
        }
        addImageDetails.clear();
        if (addImageDels == null) {
            addImageDels = new ArrayList<>();
        }
        addImageDels.clear();
        for (int i = 0; i < mRealImgs.size(); i++) {
            View imgView = LayoutInflater.from(this).inflate(R.layout.img_show_new, null, false);
            ImageView img_show = (ImageView) imgView.findViewById(R.id.img_show);
            ImageView iv_del = (ImageView) imgView.findViewById(R.id.iv_del);
            GlideUtils.loadImageFromUrl(this, img_show, mRealImgs.get(i));
            llShowImg.addView(imgView);
            addImageDels.add(iv_del);
            addImageDetails.add(img_show);
        }
        // The add tile is appended after the thumbnails unless exactly the maximum is reached.
        if (mRealImgs.size() != MAX_SELECT_IMG) {
            llShowImg.addView(flTgImageUp);
        }
        for (int i = 0; i < addImageDels.size(); i++) {
            // Each listener captures its index at build time. Deleting rebuilds the strip, so
            // indexes are re-bound, e.g. deleting 0 from [a,b,c] leaves [b,c], and b then sits at
            // index 0.
            final int position = i;
            addImageDels.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRealImgs.remove(position);
                    addShowImag();
                }
            });

            addImageDetails.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only records which thumbnail was tapped.
                    imgIndex = position;
                }
            });
        }

    }

    // 以下是发布需要的字段

    private HttpParams varify() {
        // All values are read before any check runs; the picker rows are not trimmed, while typed
        // fields are.
        String title = etTgtitle.getText().toString().trim();
        String role = tgRoleView.getTvRightShow().getText().toString();
        String type = tgTypeView.getTvRightShow().getText().toString();
        String endTime = tgLimitTimeView.getTvRightShow().getText().toString();
        String phototime = tgPhotoTimeView.getTvRightShow().getText().toString();
        String cnt = etTgInputPrice.getText().toString().trim();
        String name = etTgPeople.getText().toString().trim();
        String phone = etTgPhone.getText().toString().trim();
        String intro = etTgDetail.getText().toString().trim();
        // Checks run in form order, and the first failure shows its toast and returns null, so
        // only one message appears per tap.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showTextToast("请填写标题");
            return null;
        }
        if (TextUtils.isEmpty(role)) {
            ToastUtils.showTextToast("请选择角色");
            return null;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showTextToast("请选择类型");
            return null;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showTextToast("请选择截止日期");
            return null;
        }
        if (TextUtils.isEmpty(phototime)) {
            ToastUtils.showTextToast("请选择拍照日期");
            return null;
        }
        if (TextUtils.isEmpty(mCity)) {
            ToastUtils.showTextToast("请选择城市");
            return null;
        }
        // A price is required only in fixed-price mode.
        if (!isSiliao && TextUtils.isEmpty(cnt)) {
            ToastUtils.showTextToast("请填写价格");
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showTextToast("请填写联系人");
            return null;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showTextToast("请输入联系方式");
            return null;
        }
        // Only the length is checked: 11 or more characters of any kind pass.
        if (phone.length() < 11) {
            ToastUtils.showTextToast("请输入正确的联系方式");
            return null;
        }
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.showTextToast("请填写描述");
            return null;
        }
        // At least one image is required.
        if (mRealImgs != null && mRealImgs.size() == 0) {
            ToastUtils.showTextToast("请上传图片");
            return null;
        }
        // The two special types show a dialog and return null, so they are never posted from this
        // screen.
        if (!varifyType(type)) {
            return null;
        }

        // Replaces any typed price with the open-price text, so a value left in the hidden field
        // is not sent.
        if (isSiliao) {
            cnt = "面议";
        }
        HttpParams httpParams = new HttpParams();
        // The full image list is sent, and its first image also goes as showImage; the earlier
        // check ensures it exists.
        httpParams.add("topicType", "NOTICES");
        httpParams.add("title", title);
        httpParams.add("content", intro);
        httpParams.add("imageList", mRealImgs);
        httpParams.add("isMB", 1);
        if (mRealImgs != null && mRealImgs.size() > 0) {
            httpParams.add("showImage", mRealImgs.get(0));
        }
        httpParams.add("province", mProvince);//通告省份
        httpParams.add("city", mCity);//通告城市
        httpParams.add("area", mArea);//通告县/区
        httpParams.add("endTime", endTime);//报名截止时间
        httpParams.add("announceRole", role); //通告人物角色
        httpParams.add("announceType", type); // 通告类型
        httpParams.add("announceTime", phototime); //拍摄时间
        httpParams.add("announceName", name); //联系人
        httpParams.add("announceMobile", phone); //通告电话
        httpParams.add("announcePrice", cnt); //通告价格


        return httpParams;
    }

    /**
     * 是否需要验证
     */
    private boolean varifyType(String type) {
        // The two special type labels lead to a dialog, and flag 0 or 1 tells the dialog which of
        // them it is.
        if ("买家秀".equals(type) || "直播展示".equals(type)) {
            String title = "";
            String des = "";
            int flag = 0;
            if ("买家秀".equals(type)) {
                title = getResources().getString(R.string.tg_type_title_maijiaxiu);
                des = getResources().getString(R.string.tg_type_des_maijiaxiu);
                flag = 0;
            } else {
                title = getResources().getString(R.string.tg_type_title_zhibo);
                des = getResources().getString(R.string.tg_type_des_zhibo);
                flag = 1;
            }
            // The key text is passed alongside the description to the dialog.
            String des_key = getResources().getString(R.string.tg_type_des_key);
            showTgTypeDialog(title, des, des_key, flag);
            return false;
        }
        return true;
    }

    /**
     * 通告类型，dialog
     */
    public void showTgTypeDialog(String title, String des, String des_key, int flag) {
        // The dialog and its listener are created once; later calls only update title, description
        // and flag before showing it.
        if (tgTypeAlertDialog == null) {
            tgTypeAlertDialog = new TgTypeAlertDialog(this);
            tgTypeAlertDialog.setCustomAlertDialogListener(new CustomAlertDialogListener() {
                @Override
                public void click(String code, int position) {
                    // The "copy" code copies a fixed number, and "callPhone" dials it. The dialog
                    // is dismissed afterwards whatever the code or call result.
                    if ("copy".equals(code)) {
                        ModeLibsUtils.copy("13800000000");
                    } else if ("callPhone".equals(code)) {
                        boolean callState = ModeLibsUtils.call(PbTonggaoActivity.this, "13800000000");
                        if (callState) {
                            tgTypeAlertDialog.dismiss();
                        }
                    }
                    tgTypeAlertDialog.dismiss();
                }
            });
        }
        tgTypeAlertDialog.setTitle(title);
        tgTypeAlertDialog.setDes(des, des_key);
        tgTypeAlertDialog.setFlag(flag);
        tgTypeAlertDialog.show();
    }


    @Override
    public void removeHandler() {
        // Drops pending publish replies before the base class clears its own handler state.
        handler.removeMessages(WHAT_YHJ_PUBLISH);
        super.removeHandler();
    }

    /**
     * Message id shared by the post call and hanlderMessage; it also happens to equal the image
     * request code, but the two travel by different routes.
     */
    private final int WHAT_YHJ_PUBLISH = 100;

    @Override
    public void hanlderMessage(Message message) {

        // Messages with any other id are ignored.
        if (message.what == WHAT_YHJ_PUBLISH) {
            handlerPublish((String) message.obj);
        }

    }

    /**
     * 发布处理
     */
    public void handlerPublish(String result) {
        // The reply string is not read: success is assumed, RESULT_OK is returned to the caller
        // and the screen closes.
        ToastUtils.showTextToast("发布成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
