/*
 * Collects a text description and exactly one cropped image, uploads that image to Qiniu cloud
 * storage, and returns the text and the resulting image URL to the calling activity. Tapping the
 * upload area opens the image picker. Its result starts a token request to the app's service, and
 * the Qiniu upload runs on a new thread only after a token arrives. The backUrl field carries
 * state between these steps: it stays empty until an upload succeeds, and the right-title action
 * refuses to finish until both the text and backUrl are non-empty. An "isvideo" extra only changes
 * the title texts.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HourAcitity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult for the picker and matched again in
     * onActivityResult, so both places must use this same value.
     */
    public static final int IMAGE_PICKERB = 100;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.edt_detail)
    EditText edtDetail;
    @BindView(R.id.img_up_back)
    AutoRelativeLayout imgUpBack;
    @BindView(R.id.showImg)
    AutoLinearLayout showImg;
    @BindView(R.id.hour_title)
    TextView hour_title;
    /**
     * Rebuilt on every successful upload so that the preview copies the upload area's size at that
     * moment.
     */
    private AutoLinearLayout.LayoutParams params;
    /**
     * Public URL of the latest uploaded image. The empty string means nothing has been uploaded
     * yet, and the submit check compares against it with equals, so the field must never become
     * null.
     */
    private String backUrl = "";

    @Override
    protected int getViewId(Bundle bundle) {
        return R.layout.activity_hour;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which leaves the titles from the layout in
        // place.
        boolean isVideo = intent.getBooleanExtra("isvideo", false);
        if (isVideo) {
            appBar.setTitle("个人简历和荣誉");
            hour_title.setText("个人简历");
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

        imgUpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upImg();
            }
        });

        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // Checks run in a fixed order, text first and then image. Text made only of
                // whitespace counts as empty because it is trimmed before the comparison.
                if (!edtDetail.getText().toString().trim().equals("")) {
                    if (!backUrl.equals("")) {

                        Intent intent = new Intent();
                        // The result carries the trimmed text under HORNORDETAIL and the image URL
                        // under HORNORIMG with RESULT_OK. Leaving through the back button only
                        // calls finish and sets no result.
                        intent.putExtra("HORNORDETAIL", edtDetail.getText().toString().trim());
                        intent.putExtra("HORNORIMG", backUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showTextToast("上传点东西吧");
                    }

                } else {
                    ToastUtils.showTextToast("说点什么吧");
                }

            }
        });

    }


    private void upImg() {
        // These settings go on the application-wide picker instance, so they are applied right
        // before each launch to force a single cropped image.
        MyApplication.imagePicker.setSelectLimit(1);
        MyApplication.imagePicker.setCrop(true);
        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent1, IMAGE_PICKERB);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // An upload starts only when the result code is 1004. Every other result code shows the
        // "no data" toast, whatever the request code.
        if (resultCode == 1004) {
            if (intent != null && requestCode == IMAGE_PICKERB) {
                //上传个人经历图片
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Only the first item is used, which matches the select limit of 1 set in
                    // upImg. The list must hold at least one item here.
                    String path = images.get(0).path;
                    // This progress dialog stays open through both network steps. It is closed in
                    // upload's error branches or on the UI thread after a successful Qiniu upload.
                    DialogUtils.showDialog(mContext, "正在上传...");
                    upload(path);

                }

            }
        } else {
            Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Runs the first of two steps: it fetches an upload token from the app server and hands the
     * token and the local path to uploadImg. A non-zero code or a network failure closes the
     * dialog and shows the server message, so the upload to Qiniu never starts.
     */
    private void upload(final String mRealPath) {
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean bean) {
                if (bean.code==0) {
                    String upToken = bean.getData().getUpToken();
                    uploadImg(upToken, mRealPath);
                }else {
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
     * With the threshold and chunk size below, a 1.5 MB image exceeds the 1 MB threshold and goes
     * up in three 512 KB chunks, while a 600 KB image goes up in a single request.
     */
    private void uploadImg(String upToken, final String mRealPath) {
        //上传图片到七牛
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，10秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，60秒
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // A fresh manager is built for every upload, with the configuration above.
        UploadManager uploadManager = new UploadManager(config);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A null key leaves the stored object's name to the server and the upload policy,
                // so the real key is read back from the response below. The options passed after
                // the handler turn on CRC checking of the upload.
                uploadManager.put(mRealPath, null, upToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            String response = null;
                            try {
                                // The returned key is appended to a fixed image host to form
                                // backUrl, which is the value later returned to the caller.
                                response = res.getString("key");
                                Log.d("keyvalue", response);
                                params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                                // The preview takes the upload area's measured width and height,
                                // so the new image takes up the same space.
                                params.width = imgUpBack.getWidth();
                                params.height = imgUpBack.getHeight();
                                final ImageView imageView = new ImageView(mContext);
                                imageView.setLayoutParams(params);
                                backUrl = "http://image.app-images.example/" + response;
                                // Removing earlier previews means only the newest upload is shown,
                                // just as backUrl keeps only the newest URL.
                                showImg.removeAllViews();
                                GlideUtils.loadImageFromUrl(mContext, imageView, backUrl);
                                showImg.addView(imageView);
                                // Tapping the preview reopens the picker in the same way as the
                                // upload area, and a second successful upload replaces both the
                                // preview and backUrl.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        upImg();
                                    }
                                });
                                // The dialog is closed and the success toast shown through
                                // runOnUiThread, since this handler runs off the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.closeDialog();
                                        ToastUtils.showTextToast("上传成功");
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The failed key, the response info and the body are logged before
                            // control passes to showUploadFailed.
                            Log.i("qiniu", "Upload Fail");
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            showUploadFailed();
                        }
                    }
                }, new UploadOptions(null, null, true, null, null));
            }
        }).start();

    }


}
