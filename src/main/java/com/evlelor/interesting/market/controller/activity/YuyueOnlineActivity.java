/*
 * Lets the user book another person: it shows their avatar, nickname, location and a role badge
 * taken from intent extras, then collects a date, a description and up to four images and submits
 * them through mServiceClient.yuyue. Each picked image goes through a token request, a background
 * upload, and on success an append to mImaList on the main thread, after which showDetailImg
 * rebuilds the thumbnail strip. mImaList is the shared state: uploads append to it, delete taps
 * remove from it, the picker limit is computed from its size, and the commit sends it. initData
 * reads the fields that initView fills from the intent.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.model.bean.YuyueBean;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 在线预约
 */

public class YuyueOnlineActivity extends BaseActivity {
    /**
     * Request code for the image picker; onActivityResult ignores results with other codes.
     */
    private static final int IMAGE_PICKERA = 100;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_location)
    TextView userLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edt_)
    EditText edt;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.img_up)
    AutoRelativeLayout imgUp;
    @BindView(R.id.showImg)
    AutoLinearLayout showImg;
    @BindView(R.id.select_time)
    AutoRelativeLayout selectTime;
    private String mId;
    private String mImg;
    private String mLocation;
    private String mNickName;
    private String personType;
    /**
     * URLs of uploaded images, in the order their uploads finished; the picker limit and the
     * hidden add button keep it at four or fewer.
     */
    private List<String> mImaList = new ArrayList<>();

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_yuyueonline;
    }

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("YUYUEUSERID");
        mImg = getIntent().getStringExtra("YUYUEIMG");
        mLocation = getIntent().getStringExtra("YUYUELOCATION");
        mNickName = getIntent().getStringExtra("YUYUENICKNAME");
        personType = getIntent().getStringExtra("PERSONTYPE");
    }

    @Override
    protected void initData() {
        userNickname.setText(mNickName);
        userLocation.setText(mLocation);
        GlideUtils.loadImageFromUrl(mContext, img, mImg);
        Drawable drawable = null;
        // "" and "CUS" deliberately show no badge, and so does any code not listed; drawable then
        // stays null.
        switch (personType) {
            case "":
                // 普通人
                break;
            case "CUS":
                // 普通人
                break;
            case "MC":
                // 模特
                drawable = getResources().getDrawable(R.drawable.modle);
                break;
            case "MAC":
                // 模特经纪
                drawable = getResources().getDrawable(R.drawable.model_m);
                break;
            case "DC":
                // 化妆师
                drawable = getResources().getDrawable(R.drawable.huazhuangshi);
                break;
            case "PC":
                // 摄影师
                drawable = getResources().getDrawable(R.drawable.video);
                break;
            case "POC":
                // 摄影机构
                drawable = getResources().getDrawable(R.drawable.sheyingjigou);
                break;
            case "AEC":
                // 后期制作
                drawable = getResources().getDrawable(R.drawable.houqizhizuo);
                break;
            case "TIC":
                // 培训机构
                drawable = getResources().getDrawable(R.drawable.peixunjigou);
                break;
            case "VDO":
                // 视频制作
                drawable = getResources().getDrawable(R.drawable.shipinzhizuo);
                break;
            case "PEC":
                // 摄影基地
                drawable = getResources().getDrawable(R.drawable.sheyingjidi);
                break;
            case "MTC":
                // 商家认证
                drawable = getResources().getDrawable(R.drawable.shangjiarenzhen);
                break;
        }
        if (drawable != null) {
            // The role badge is drawn at the right end of the nickname at its intrinsic size.
            userNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker writes the chosen day into tvTime; until then tvTime keeps the
                // placeholder "请选择" that commit checks for.
                DataUtil.showDateJustDayPickerDialog(YuyueOnlineActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: a chosen date first, then a non-blank description; images are
                // optional and mImaList may be empty.
                if (!tvTime.getText().toString().equals("请选择")) {
                    if (!edt.getText().toString().trim().equals("")) {
                        // Sends the target's id, the date text, the trimmed description and the
                        // current URL list; the screen closes only when the server answers code 0.
                        mServiceClient.yuyue(mId, tvTime.getText().toString().trim(), edt.getText().toString().trim(), mImaList,
                                new ServiceClient.MyCallBack<YuyueBean>() {
                                    @Override
                                    public void onSuccess(YuyueBean bean) {
                                        if (bean.code == 0) {
                                            ToastUtils.showTextToast("预约成功");
                                            finish();
                                        } else {
                                            ToastUtils.showTextToast(bean.msg);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<YuyueBean> call, String message) {
                                        ToastUtils.showTextToast(message);
                                    }
                                });
                    } else {
                        ToastUtils.showTextToast("请输入预约描述");
                    }
                } else {
                    ToastUtils.showTextToast("请选择预约时间");
                }
            }
        });
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is what is left of four; with one image already uploaded, 4 - 1 = 3
                // more can be chosen.
                MyApplication.imagePicker.setSelectLimit(4 - mImaList.size());
                MyApplication.imagePicker.setCrop(true);
                Intent intent = new Intent(YuyueOnlineActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKERA);
            }
        });
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast appears only when the length is exactly 100; this watcher does not cut
                // the text.
                if (edt.getText().toString().length() == 100) {
                    ToastUtils.showTextToast("文字限制100字以内");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004: image picker returned selected items
        if (requestCode == IMAGE_PICKERA && resultCode == 1004) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    DialogUtils.showDialog(mContext, "正在上传...");
                    // Every selected path starts its own token request and upload, so several
                    // uploads run at once under the single dialog shown above.
                    for (int i = 0; i < images.size(); i++) {
                        upDetailImg(images.get(i).path);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Passing the result on lets the base class see every result, including the ones handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upDetailImg(final String path) {
        // Same two-step flow as the direct screen: get a fresh token, then upload with it; a token
        // error closes the dialog and shows the server's message.
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean bean) {
                if (bean.code == 0) {
                    uploadDetailImg(bean.getData().getUpToken(), path);
                } else {
                    DialogUtils.closeDialog();
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<QiniuTokenBean> call, String message) {
                DialogUtils.closeDialog();
                ToastUtils.showTextToast(message);
            }
        });
    }

    /**
     * Uses the same upload configuration as the direct-slot screen: 512 KiB chunks above a 1 MiB
     * threshold, HTTPS and a fixed zone.
     */
    private void uploadDetailImg(String upToken, final String path) {
        //图片上传
        Configuration config = new Configuration.Builder()
                // 分片上传时，每片的大小
                .chunkSize(512 * 1024)
                // 启用分片上传阀值
                .putThreshhold(1024 * 1024)
                // 连接超时
                .connectTimeout(10)
                // 是否使用https上传域名
                .useHttps(true)
                // 使用https请求超时。最大响应时间
                .responseTimeout(60)
                // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .zone(FixedZone.zone0)
                .build();
        final UploadManager uploadManager = new UploadManager(config);
        new Thread(new Runnable() {
            @Override
            public void run() {

                UploadOptions uploadOptions = new UploadOptions(null, null, true, null, null);
                uploadManager.put(path, null, upToken,
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    //response包含hash、key等信息，具体字段取决于上传策略的设置
                                    try {
                                        // The key is final so the main-thread Runnable below can
                                        // capture it.
                                        final String returnValue = response.getString("key");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The list is changed and the strip rebuilt on the
                                                // main thread, because showDetailImg touches views
                                                // and the list is also changed by delete taps there.
                                                mImaList.add("http://img.example/" + returnValue);
                                                DialogUtils.closeDialog();
                                                showDetailImg();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    showUploadFailed();
                                }
                            }
                        }, uploadOptions
                );
            }
        }).start();
    }

    /**
     * Index of the tile tapped last; the delete listener uses it to choose which URL to remove.
     */
    private int imgIndex = 0;

    /**
     * Rebuilds the whole strip from mImaList each time, so tiles always match the list. With 2
     * URLs it shows 2 tiles followed by the add button; with 4 URLs it shows 4 tiles and leaves
     * the add button out, since removeAllViews has already detached it.
     */
    private void showDetailImg() {
        showImg.removeAllViews();
        final List<View> list = new ArrayList<>();
        final List<ImageView> listV = new ArrayList<>();
        // One params object is shared by every tile and the add button, so all take imgUp's last
        // laid-out size with a 10px left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = imgUp.getWidth();
        params.height = imgUp.getHeight();
        params.leftMargin = 10;
        for (int i = 0; i < mImaList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
            // AutoUtils scales the inflated tile's dimensions to the screen before it is added.
            AutoUtils.auto(view);
            view.setLayoutParams(params);
            ImageView imgShow = (ImageView) view.findViewById(R.id.img_show);
            final ImageView imgDel = (ImageView) view.findViewById(R.id.iv_del);
            list.add(view);
            listV.add(imgDel);
            GlideUtils.loadImageFromUrl(mContext, imgShow, mImaList.get(i));
            showImg.addView(view);
        }
        // The add button goes back in only while fewer than four images exist, after the tiles, so
        // it always sits at the end.
        if (mImaList.size() != 4) {
            imgUp.setLayoutParams(params);
            showImg.addView(imgUp);
        }
        for (int i = 0; i < list.size(); i++) {
            // finalI copies the loop index so each listener keeps its own tile's position.
            final int finalI = i;
            list.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgIndex = finalI;
                }
            });
            listV.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgIndex = finalI;
                    // Removal is by index, then the strip is rebuilt, which renumbers the
                    // remaining tiles and brings back the add button if it was hidden.
                    mImaList.remove(imgIndex);
                    showDetailImg();
                }
            });
        }
    }
}
