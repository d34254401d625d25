/*
 * Runs the screen for publishing a listing: the user fills in a title, a project type, a date, a
 * city, a service description and a price, then attaches cover images or one video and optional
 * detail images. Chosen media come back through onActivityResult. Detail images and the video's
 * frame are uploaded to Qiniu with a token from mServiceClient, and the returned keys become URLs
 * kept in mDetailImgs and videoThumbPath. addImage, addVideoImagView and showDetailImg rebuild
 * their strips from those values after every change. The publish button validates the fields in a
 * fixed order and sends everything in one pbPindan call, and a separate location path
 * (getLocation, locationListener, showLocation, updateVersion) can fill the city by reverse
 * geocoding.
 */
package com.evlelor.interesting.market.controller.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PbPindanBean;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * mContext and mServiceClient are not declared here and are inherited from BaseActivity; every
 * network call in this class goes through mServiceClient or the Qiniu upload manager.
 */
public class PindanActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    /**
     * Add tile for cover media. addImage and addVideoImagView remove it from showImg and add it
     * back as the last child, so it is both a button and a member of that strip.
     */
    @BindView(R.id.img_up)
    AutoRelativeLayout imgUp;
    @BindView(R.id.showImg)
    AutoLinearLayout showImg;
    @BindView(R.id.detail)
    EditText detail;
    @BindView(R.id.pb_title)
    EditText pbTitle;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.price)
    EditText price;
    /**
     * Toggle for isSiliao; its right-hand drawable switches between on and off.
     */
    @BindView(R.id.siliaoOpen)
    TextView siliaoOpen;
    @BindView(R.id.tvXiangmu)
    TextView tvXiangmu;
    @BindView(R.id.pb_xiangmu)
    AutoRelativeLayout pbXiangmu;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.pb_date)
    AutoRelativeLayout pbDate;
    /**
     * Shows the chosen place. publish only checks that this text is non-empty, while the values
     * actually sent are mProvice and mCity.
     */
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.pb_location)
    AutoRelativeLayout pb_location;
    @BindView(R.id.service_des)
    EditText serviceDes;
    @BindView(R.id.detail_img)
    AutoLinearLayout detailImg;
    /**
     * Add button for detail images; showDetailImg removes it with the other children and re-adds
     * it after the images.
     */
    @BindView(R.id.add_detail_img)
    LinearLayout addDetailImg;


    //筛选器定义
    private CityPickerView mCityPickerView;
    /**
     * Right-hand drawables for the siliaoOpen toggle, loaded once in initView and reused on every
     * tap.
     */
    private Drawable on;
    private Drawable off;
    /**
     * Bottom sheet for choosing the project; a new Dialog replaces this reference on every tap of
     * pbXiangmu.
     */
    private Dialog dialog;

    /**
     * When true, the price field is hidden and publish sends the fixed negotiable label instead of
     * a typed price.
     */
    private boolean isSiliao = false;
    /**
     * upImgs and imgdels are rebuilt together by addImage, so index i in both lists refers to the
     * tile for mRealImgs.get(i).
     */
    private List<View> upImgs = new ArrayList<>();
    /**
     * Holds the single thumbnail tile built by addVideoImagView.
     */
    private List<View> upVideos = new ArrayList<>();
    private List<ImageView> imgdels = new ArrayList<>();
    /**
     * Index of the last tapped or deleted image tile; the delete handler uses it to remove from
     * mRealImgs.
     */
    private int imgIndex = 0;
    /**
     * Request code for the detail-image picker, matched in onActivityResult; cover media arrive
     * under request code 100 instead.
     */
    private static final int IMAGE_PICKERA = 101;

    /**
     * Remote video URL returned with the media result. It is set only when no images are attached,
     * and it is sent with pbPindan only when mRealImgs is empty.
     */
    private String videoRealUrl = "";
    /**
     * URL of the uploaded video frame, built from the Qiniu response key. publish uses it as the
     * cover when no image exists.
     */
    private String videoThumbPath = "";
    /**
     * Local file path where the video's frame bitmap was saved before its upload.
     */
    private String thumbPath = "";

    /**
     * Province and city names sent with pbPindan. They are filled either by the city picker or by
     * reverse geocoding, and whichever runs last wins.
     */
    private String mProvice = "";
    private String mCity = "";
    /**
     * Project code sent to the server. The project dialog sets it to MODEL or PHOTO, while
     * tvXiangmu shows the readable label.
     */
    private String xiangmu = "";
    private String mPrice = "";
    /**
     * Cover image paths or URLs. The list is created in initView, so it stays null until that
     * method runs.
     */
    private List<String> mRealImgs;
    /**
     * Uploaded detail image URLs, appended as each upload completes.
     */
    private List<String> mDetailImgs = new ArrayList<>();


    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_pindan;
    }


    @Override
    protected void initView() {
        mRealImgs = new ArrayList<>();
        on = getResources().getDrawable(R.drawable.on);
        off = getResources().getDrawable(R.drawable.off);
        // The picker is initialized once here; showAddress only configures and opens it later.
        initCityPicker();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addDetailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps the picker so the detail list stays within ten: with 3 images already
                // uploaded, at most 7 more can be picked.
                MyApplication.imagePicker.setSelectLimit(10 - mDetailImgs.size());
                MyApplication.imagePicker.setCrop(true);   //允许裁剪
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                // The picked items come back under IMAGE_PICKERA and are handled in
                // onActivityResult.
                startActivityForResult(intent, IMAGE_PICKERA);
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure with a toast: title,
                // project, date, place, service description, price, then media.
                if (pbTitle.getText().toString().trim().equals("")) {
                    ToastUtils.showTextToast("请输入标题");
                    return;
                }

                // tvXiangmu and tvTime still holding their placeholder text means the user made no
                // choice.
                if (tvXiangmu.getText().toString().trim().equals("请选择")) {
                    ToastUtils.showTextToast("请选择项目");
                    return;
                }
                if (tvTime.getText().toString().trim().equals("请选择")) {
                    ToastUtils.showTextToast("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
                    ToastUtils.showTextToast("请选择地点");
                    return;
                }
                // Unlike the other checks, this one does not trim, so a description made only of
                // spaces passes it; the value actually sent is trimmed.
                if (serviceDes.getText().toString().equals("")) {
                    ToastUtils.showTextToast("请输入服务描述");
                    return;
                }

                // With isSiliao on, whatever was typed in the price field is ignored. Otherwise an
                // empty price stops publishing.
                if (isSiliao) {
                    mPrice = "面议";
                } else {
                    if (!price.getText().toString().trim().equals("")) {
                        mPrice = price.getText().toString().trim();
                    } else {
                        ToastUtils.showTextToast("请输入价格");
                        return;
                    }
                }
                // At least one cover image or a stored video URL is required.
                if (mRealImgs.size() == 0 && TextUtils.isEmpty(videoRealUrl)) {
                    ToastUtils.showTextToast("请选择图片");
                    return;
                } else {
                    // The cover is the first image when images exist, otherwise videoThumbPath,
                    // which stays empty until the frame upload has finished.
                    String cover = "";
                    if (mRealImgs != null && mRealImgs.size() > 0) {
                        cover = mRealImgs.get(0);
                    } else {
                        cover = videoThumbPath;
                    }
                    // The two calls differ only in the video argument. With no images, the stored
                    // videoRealUrl is sent; otherwise an empty string is sent, so images take
                    // precedence.
                    if (mRealImgs.size() == 0) {
                        mServiceClient.pbPindan(pbTitle.getText().toString().trim(), detail.getText().toString().trim(), mRealImgs, mProvice, mCity, mPrice, videoRealUrl, xiangmu, serviceDes.getText().toString().trim(), tvTime.getText().toString().trim(), cover, mDetailImgs, new ServiceClient.MyCallBack<PbPindanBean>() {
                            @Override
                            public void onSuccess(PbPindanBean pbPindanBean) {
                                // Code 0 counts as success and closes the screen; any other code
                                // shows the server's message.
                                if (pbPindanBean.code == 0) {
                                    ToastUtils.showTextToast("发布成功");
                                    finish();
                                } else {
                                    ToastUtils.showTextToast(pbPindanBean.msg);
                                }
                            }

                            @Override
                            public void onFailure(Call<PbPindanBean> call, String result) {
                                ToastUtils.showTextToast(result);
                            }
                        });
                    } else {
                        mServiceClient.pbPindan(pbTitle.getText().toString().trim(), detail.getText().toString().trim(), mRealImgs, mProvice, mCity, mPrice, "", xiangmu, serviceDes.getText().toString().trim(), tvTime.getText().toString().trim(), cover, mDetailImgs, new ServiceClient.MyCallBack<PbPindanBean>() {
                            @Override
                            public void onSuccess(PbPindanBean pbPindanBean) {
                                if (pbPindanBean.code == 0) {
                                    ToastUtils.showTextToast("发布成功");
                                    finish();
                                } else {
                                    ToastUtils.showTextToast(pbPindanBean.msg);
                                }
                            }

                            @Override
                            public void onFailure(Call<PbPindanBean> call, String result) {
                                ToastUtils.showTextToast(result);
                            }
                        });
                    }
                }
            }
        });

        pbDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvTime is handed to the date picker helper with today as the starting value;
                // publish later reads tvTime's text back as the date.
                DataUtil.showDateJustDayPickerDialogFeature(PindanActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        siliaoOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and swaps the drawable. Hiding the price field keeps any typed
                // value, which publish ignores while the flag is on.
                isSiliao = !isSiliao;
                if (isSiliao) {
                    siliaoOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, on, null);
                    price.setVisibility(View.GONE);
                } else {
                    siliaoOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, off, null);
                    price.setVisibility(View.VISIBLE);
                }
            }
        });
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers only as many picks as the five cover slots allow: with 2 images attached,
                // 3 remain.
                showImgPickDialog(5 - mRealImgs.size(), "1");
            }
        });

        pbXiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = dialog;
                // A fresh dialog is built on every tap and is shown at the bottom, full width and
                // with wrapped height.
                dialog = new Dialog(mContext, R.style.dialog);
                View dialogView = View.inflate(mContext, R.layout.dialog_xiangmu, null);
                // AutoUtils.auto adapts the inflated view's sizes before it becomes the dialog
                // content.
                AutoUtils.auto(dialogView);
                dialog.setContentView(dialogView);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);//添加动画
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogView.findViewById(R.id.model).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvXiangmu.setText("模特");
                        // The label shown and the code sent differ; publish sends xiangmu, not
                        // tvXiangmu's text.
                        xiangmu = "MODEL";
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.sheying).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvXiangmu.setText("摄影");
                        xiangmu = "PHOTO";
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        pb_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddress();
            }
        });
    }

    private void initCityPicker() {
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(this);
    }

    /**
     * Rebuilds the config and the listener on each call, then opens the picker. A selection shows
     * the province and city names joined with no separator, stores each part for publish, and
     * ignores the district.
     */
    private void showAddress() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .setShowGAT(true)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                tvLocation.setText(province.getName() + city.getName());
                mProvice = province.getName();
                mCity = city.getName();
            }
        });
        mCityPickerView.showCityPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles two request codes: 100 brings cover media from the camera, the album or a video,
        // and IMAGE_PICKERA brings detail images. super runs after either case.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Camera and album results are each appended to mRealImgs and drawn by
                        // addImage. One result can carry both, which gives two redraws.
                        String camera_path = data.getStringExtra(ConstantUtils.CameraPath);
                        if (camera_path != null) {
                            mRealImgs.add(camera_path);
                            addImage();
                        }
                        ArrayList<String> list = data.getStringArrayListExtra("ALBUMLIST");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                mRealImgs.add(list.get(i));
                            }
                            addImage();
                        }
                        String videUrl = data.getStringExtra(ConstantUtils.VIDEOURL);
                        String videoPath = data.getStringExtra("VIDEOLOCALPATH");
                        // A video is accepted only when no images are attached. Its URL is kept, a
                        // frame is taken from the local file and saved, and the saved frame is
                        // uploaded with a fresh Qiniu token to become the cover.
                        if (videUrl != null && videoPath != null) {
                            if (mRealImgs.size() == 0) {
                                videoRealUrl = videUrl;
                                Bitmap bitmap = AppUtils.getVideoBitmap(videoPath);
                                thumbPath = AppUtils.saveBitmap(mContext, bitmap);
                                mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
                                    @Override
                                    public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                                        if (qiniuTokenBean.code == 0) {
                                            uploadImg(qiniuTokenBean.getData().getUpToken(), thumbPath);
                                        } else {
                                            ToastUtils.showTextToast(qiniuTokenBean.msg);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<QiniuTokenBean> call, String result) {
                                        ToastUtils.showTextToast(result);
                                    }
                                });
                            } else {
                                ToastUtils.showTextToast("不能同时上传图片和视频哦");
                            }
                        }
                    }
                }
                break;
            case IMAGE_PICKERA:
                // Only result code 1004 is handled for this request; any other code is ignored
                // without a message.
                if (resultCode == 1004) {
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images != null) {
                            // One progress dialog covers all selected images, and each image gets
                            // its own token request and upload through upDetailImg.
                            DialogUtils.showDialog(mContext, "正在上传...");
                            for (int i = 0; i < images.size(); i++) {
                                upDetailImg(images.get(i).path);
                            }
                        }
                    } else {
                        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //添加图片
    private void addImage() {
        // Rebuilds the cover strip from scratch: removes every child, imgUp included, and
        // recreates the tile lists so their indexes match mRealImgs.
        showImg.removeAllViews();
        upImgs = new ArrayList<>();
        imgdels = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tile copies imgUp's current size, so this relies on imgUp having been laid out;
        // before layout, its width and height are 0.
        layoutParams.width = imgUp.getWidth();
        layoutParams.height = imgUp.getHeight();
        // One params object is shared by every tile and by imgUp.
        layoutParams.leftMargin = 10;

        for (int i = 0; i < mRealImgs.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
            AutoUtils.auto(view);
            view.setLayoutParams(layoutParams);
            ImageView img = view.findViewById(R.id.img_show);
            ImageView imgdel = view.findViewById(R.id.iv_del);
            upImgs.add(view);
            imgdels.add(imgdel);
            GlideUtils.loadImageFromUrl(mContext, img, mRealImgs.get(i));
            showImg.addView(view);
        }
        // imgUp returns as the last child unless the count is exactly five. With 3 images the
        // strip shows 3 tiles and then the add tile; with 5 images it shows only the 5 tiles.
        if (mRealImgs.size() != 5) {
            imgUp.setLayoutParams(layoutParams);
            showImg.addView(imgUp);
        }
        for (int i = 0; i < upImgs.size(); i++) {
            final int finalI = i;
            // Tapping a tile only records its index.
            upImgs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgIndex = finalI;
                }
            });
            // Deleting removes that entry and rebuilds the strip. finalI stays valid because every
            // listener is recreated with fresh indexes on each rebuild.
            imgdels.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgIndex = finalI;
                    mRealImgs.remove(imgIndex);
                    addImage();
                }
            });
        }
    }


    /**
     * Uploads the local video frame to Qiniu on a new thread. On success, the returned key becomes
     * videoThumbPath and the tile is drawn by addVideoImagView; failures are only logged.
     */
    private void uploadImg(final String upToken, final String path) {
        // Files above 1 MiB are sent in 512 KiB chunks, so a 3 MiB file takes 6 chunks. The
        // timeouts, 10 and 60, are in the SDK's seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .useHttps(true)   // 是否使用https上传域名
                .responseTimeout(60)  // 服务器响应超时
                .zone(FixedZone.zone0)
                .build();
        final UploadManager uploadManager = new UploadManager(config);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With a null key, the server names the file and the name comes back in the
                // response's key field. The third UploadOptions argument turns on CRC checking.
                uploadManager.put(path, null, upToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        String keyvalue = res.getString("key");
                                        Log.d("keyvalue", keyvalue);
                                        // The same URL prefix is used for detail images in
                                        // uploadDetailImg.
                                        videoThumbPath = "http://image.cdn.example/" + keyvalue;
                                        // View changes go through runOnUiThread, which runs them
                                        // immediately when the handler is already on that thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addVideoImagView();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.i("qiniu", "Upload Fail");
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                }
                            }
                        }, new UploadOptions(

                                null,

                                null,

                                true,

                                null, null));

                    }

                }

        ).start();

    }


    /**
     * Replaces the cover strip with a single tile showing videoThumbPath, sized and spaced like
     * the tiles in addImage.
     */
    private void addVideoImagView() {
        showImg.removeAllViews();
        upVideos = new ArrayList<>();
        imgdels = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = imgUp.getWidth();
        layoutParams.height = imgUp.getHeight();
        layoutParams.leftMargin = 10;
        View view = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
        AutoUtils.auto(view);
        view.setLayoutParams(layoutParams);
        ImageView img = view.findViewById(R.id.img_show);
        ImageView imgdel = view.findViewById(R.id.iv_del);
        upVideos.add(view);
        imgdels.add(imgdel);
        GlideUtils.loadImageFromUrl(mContext, img, videoThumbPath);
        showImg.addView(view);
        // The add tile is appended only when thumbPath is empty.
        if (thumbPath.equals("")) {
            imgUp.setLayoutParams(layoutParams);
            showImg.addView(imgUp);
        }
        // Deleting drops the tile entry and redraws through addImage, which lays out from
        // mRealImgs alone; with no images, only the add tile is left.
        imgdels.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upVideos.remove(0);
                addImage();
            }
        });
    }


    /**
     * Reverse-geocodes a coordinate pair with the Baidu geocoder, passing latitude and then
     * longitude as strings. When the parsed status is OK, the province and city are stored and
     * only the city is shown; request errors are ignored.
     */
    public void updateVersion(String latitude, String longitude) {
        String url = "http://api.map.baidu.com/geocoder?output=json&location=" + latitude + ","
                + longitude + "&key=YOUR_BAIDU_MAP_KEY";
        OkHttpUtils.get().url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The app's own CityBean is named in full because the picker library's
                        // CityBean is imported under the short name.
                        com.evlelor.interesting.market.model.bean.CityBean oAddressBean = gson.fromJson(response, com.evlelor.interesting.market.model.bean.CityBean.class);
                        if (oAddressBean.getStatus().equals("OK")) {
                            mProvice = oAddressBean.getResult().getAddressComponent().getProvince();
                            mCity = oAddressBean.getResult().getAddressComponent().getCity();
                            tvLocation.setText(mCity);
                        }
                    }
                });
    }


    /**
     * Picks the network provider when it is enabled, else GPS; if neither is enabled, it asks the
     * user to turn location on and returns.
     */
    public void getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "请打开定位", Toast.LENGTH_SHORT).show();
            return;
        }
        // 获取上一次的位置，可能返回null
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission, the method returns silently and requests
            // nothing.
            return;
        }
        // A cached fix, if one exists, is geocoded at once, before any live update arrives.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            showLocation(location);
        }
        // Later fixes arrive at most every 3000 ms and only after a move of at least 1 metre.
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
    }

    /**
     * Only onLocationChanged acts. Each new fix is reverse-geocoded, which can overwrite a city
     * already chosen in the picker.
     */
    private LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };

    private void showLocation(Location location) {

        // Converts the coordinates to strings by concatenation, so 31.2 becomes "31.2", and hands
        // them to updateVersion.
        updateVersion(location.getLatitude() + "", location.getLongitude() + "");
    }


    /**
     * Rebuilds the detail strip from mDetailImgs: each image is full width, 391 high, with margins
     * of 10, and AutoUtils.auto is applied after the params are set.
     */
    private void showDetailImg() {
        detailImg.removeAllViews();
        for (int i = 0; i < mDetailImgs.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = 391;
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.bottomMargin = 10;
            ImageView img = new ImageView(mContext);
            img.setLayoutParams(layoutParams);
            AutoUtils.auto(img);
            GlideUtils.loadImageFromUrl(mContext, img, mDetailImgs.get(i));
            detailImg.addView(img);
        }
        // addDetailImg is re-added last unless the list holds exactly ten URLs.
        if (mDetailImgs.size() != 10) {
            detailImg.addView(addDetailImg);
        }
    }

    private void upDetailImg(String path) {
        // Fetches a fresh Qiniu token for a single detail image and starts its upload; a token
        // error closes the upload dialog and shows the message.
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                if (qiniuTokenBean.code == 0) {
                    uploadDetailImg(qiniuTokenBean.getData().getUpToken(), path);
                } else {
                    closeUploadDialog();
                    ToastUtils.showTextToast(qiniuTokenBean.msg);
                }
            }

            @Override
            public void onFailure(Call<QiniuTokenBean> call, String result) {
                closeUploadDialog();
                ToastUtils.showTextToast(result);
            }
        });
    }


    /**
     * Uses the same Qiniu settings as uploadImg. On success, the URL is appended and then, on the
     * UI thread, the dialog is closed and the strip redrawn; this happens once for each finished
     * image.
     */
    private void uploadDetailImg(final String upToken, final String path) {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .useHttps(true)   // 是否使用https上传域名
                .responseTimeout(60)  // 服务器响应超时
                .zone(FixedZone.zone0)
                .build();
        final UploadManager uploadManager = new UploadManager(config);
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadManager.put(path, null, upToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        String keyvalue = res.getString("key");
                                        // Appended from the completion handler, so with several
                                        // uploads in flight the list order follows which upload
                                        // finishes first, not the order in which images were
                                        // selected.
                                        mDetailImgs.add("http://image.cdn.example/" + keyvalue);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.closeDialog();
                                                showDetailImg();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        closeUploadDialog();
                                    }
                                } else {
                                    // A failed upload closes the dialog without showing a message
                                    // or logging anything.
                                    closeUploadDialog();
                                }
                            }
                        }, new UploadOptions(

                                null,

                                null,

                                true,

                                null, null));

                    }

                }

        ).start();

    }

}
