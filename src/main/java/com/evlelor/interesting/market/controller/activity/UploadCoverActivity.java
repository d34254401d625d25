/*
 * Lets the user pick and crop one image, uploads it to Qiniu storage and submits the resulting URL
 * as a cover. Tapping the upload area opens the picker, and the picked path goes to upload, which
 * first asks the server for an upload token and then hands the file to an UploadManager on a
 * background thread. On success the stored key becomes directUrl, and a tappable preview replaces
 * the contents of the direct container. The right title button sends directUrl with the stored
 * SHENFEN value, and refuses while no image has been uploaded.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.Cerbean;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.SpUtils;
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

public class UploadCoverActivity extends BaseActivity {


    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.img_up_direct)
    AutoRelativeLayout imgUpDirect;
    @BindView(R.id.direct)
    AutoLinearLayout direct;
    /**
     * Request code for the picker; onActivityResult checks it before reading the result.
     */
    private static final int IMAGE_PICKERA = 101;
    /**
     * Empty until an upload succeeds; the submit button checks for the empty string.
     */
    private String directUrl = "";
    /**
     * Set by upDirect when the picker opens, and read by the upload completion handler to choose
     * the preview branch.
     */
    private boolean isOne = false;
    private AutoLinearLayout.LayoutParams params;

    @Override
    protected void initView() {
        // Shows the title bar's right text, which serves as the submit button.
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        imgUpDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upDirect();
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // Submitting is blocked until directUrl holds the URL of an uploaded image.
                if (!directUrl.equals("")) {
                    String shenfen = SpUtils.getString("SHENFEN", "");
                    mServiceClient.uploadCover(shenfen, directUrl, new ServiceClient.MyCallBack<Cerbean>() {
                        @Override
                        public void onSuccess(Cerbean cerbean) {
                            // On code 0 the server message is shown and the screen closes;
                            // otherwise only the message is shown. closeDialog runs on both paths.
                            if (cerbean.code == 0) {
                                ToastUtils.showTextToast(cerbean.msg);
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
                    ToastUtils.showTextToast("请上传封面");
                }

            }
        });
    }

    private void upDirect() {
        // The picker is shared across the app, so its limit and crop settings are applied before
        // each opening: one image, cropped.
        MyApplication.imagePicker.setSelectLimit(1);    //选中数量限制
        MyApplication.imagePicker.setCrop(true);        //进行裁剪
        Intent intentPicker = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intentPicker, IMAGE_PICKERA);
        isOne = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1004 is handled as a picker result; any other code, including a cancel,
        // is ignored.
        if (resultCode == 1004) {
            if (data != null) {
                if (requestCode == IMAGE_PICKERA) {
                    // extra_result_items carries the selected ImageItem list; with the limit at 1
                    // only its first entry is used.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        final String mRealPath = images.get(0).path;
                        // This progress dialog stays open through the token request and the
                        // upload, and whichever step ends the chain closes it.
                        DialogUtils.showDialog(mContext, "正在上传...");
                        upload(mRealPath);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Description:上传图片
     */
    private void upload(final String mRealPath) {
        //上传图片，首先从服务器获取token
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                // A non-zero code stops the chain here and closes the dialog; code 0 passes the
                // token on to uploadImg.
                if (qiniuTokenBean.code == 0) {
                    //上传
                    uploadImg(qiniuTokenBean.getData().getUpToken(), mRealPath);
                } else {
                    ToastUtils.showTextToast(qiniuTokenBean.msg);
                    DialogUtils.closeDialog();
                }
            }

            @Override
            public void onFailure(Call<QiniuTokenBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                DialogUtils.closeDialog();
            }
        });
    }

    /**
     * The token must be the one just fetched from the server; a new UploadManager is built for
     * each upload.
     */
    private void uploadImg(String token, final String mRealPath) {
        // Files above 1024*1024 bytes are sent in 512 KB chunks, so a 3 MB file goes up as 6
        // chunks; smaller files go up in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone0)        // 设置上传区域
                .build();
        final UploadManager uploadManager = new UploadManager(config);
        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The key is null, so the stored file's name comes from the storage response and
                // is read from res below.
                uploadManager.put(mRealPath, null, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        // getString throws JSONException if the response has no
                                        // key field; the exception is only printed.
                                        final String keyvalue = res.getString("key");
                                        Log.d("keyvalue", keyvalue);

                                        if (isOne) {
                                            //封面图片上传成功
                                            directUrl = "http://image.cdn.example/" + keyvalue;
                                            // The preview copies the upload area's current width
                                            // and height so it fills the same box; direct is
                                            // emptied first, leaving a single preview.
                                            params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            params.width = imgUpDirect.getWidth();
                                            params.height = imgUpDirect.getHeight();
                                            ImageView imageView = new ImageView(mContext);
                                            imageView.setLayoutParams(params);
                                            direct.removeAllViews();
                                            // Tapping the preview reopens the picker to replace
                                            // the image.
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    upDirect();
                                                }
                                            });
                                            GlideUtils.loadImageFromUrl(mContext, imageView, directUrl);
                                            direct.addView(imageView);
                                        } else {
                                            params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            params.width = imgUpDirect.getWidth();
                                            params.height = imgUpDirect.getHeight();
                                            ImageView imageView = new ImageView(mContext);
                                            imageView.setLayoutParams(params);

                                        }
                                        // Posted with runOnUiThread so that closing the dialog and
                                        // showing the toast happen on the UI thread, whichever
                                        // thread delivers the completion.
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
                                    // On failure the key, response info and body are logged, and
                                    // the dialog closes without a message to the user.
                                    Log.i("qiniu", "Upload Fail");
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    DialogUtils.closeDialog();
                                }
                            }

                        }, new UploadOptions(null, null, true, null, null));
            }
        });
        // The put call runs on this new thread, not on the UI thread.
        uploadThread.start();

    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_upload_cover;
    }
}
