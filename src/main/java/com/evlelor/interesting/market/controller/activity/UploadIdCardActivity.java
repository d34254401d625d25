/*
 * Lets the user pick and crop one photo each for the front and the back of an ID card, uploads
 * each photo to Qiniu storage, and returns both image URLs to the caller. Tapping a placeholder
 * opens the image picker with a side-specific request code. onActivityResult sets isOne for that
 * side, shows a progress dialog and calls upload, which fetches a token and hands it to uploadImg.
 * When the upload completes, the returned key becomes the side's URL and that side's container
 * shows the image. isOne is read only when the upload completes, so its value at that moment
 * decides which side gets the URL. The right title button finishes with RESULT_OK only once both
 * URLs are non-empty.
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
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.lzy.imagepicker.ImagePicker;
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

public class UploadIdCardActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which side a picked image belongs to; each one also
     * fixes the isOne value set there.
     */
    private static final int IMAGE_PICKERA = 101;
    private static final int IMAGE_PICKERB = 102;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.img_up_direct)
    AutoRelativeLayout imgUpDirect;
    @BindView(R.id.img_up_back)
    AutoRelativeLayout imgUpBack;
    @BindView(R.id.direct)
    AutoLinearLayout direct;
    @BindView(R.id.back)
    AutoLinearLayout back;

    /**
     * Full URLs of the uploaded front and back images; an empty string means that side has not
     * been uploaded yet, which is what the right-title handler checks.
     */
    private String directUrl = "";
    private String backUrl = "";
    /**
     * True while the front side is being handled; the upload completion handler reads it to choose
     * between the front and back URL and container.
     */
    private boolean isOne = false;
    private AutoLinearLayout.LayoutParams params;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_upload_idcard;
    }

    @Override
    protected void initView() {
        // The right title view is made visible because its click handler is the only place that
        // returns the result.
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

        imgUpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upBack();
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
                // The front is checked first, so with neither side uploaded the toast asks for the
                // front; with both set, the URLs go back under the keys UPLOADIDCERDIRECT and
                // UPLOADIDCERBACK.
                if (!directUrl.equals("")) {
                    if (!backUrl.equals("")) {
                        Intent intent = new Intent();
                        intent.putExtra("UPLOADIDCERDIRECT", directUrl);
                        intent.putExtra("UPLOADIDCERBACK", backUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showTextToast("请上传身份证反面照");
                    }
                } else {
                    ToastUtils.showTextToast("请上传身份证正面照");
                }

            }
        });
    }

    private void upDirect() {
        // The picker is a static instance on MyApplication, so a single selection with cropping is
        // set again before every launch.
        MyApplication.imagePicker.setSelectLimit(1);
        MyApplication.imagePicker.setCrop(true);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKERA);
        isOne = true;
    }

    private void upBack() {
        MyApplication.imagePicker.setSelectLimit(1);
        MyApplication.imagePicker.setCrop(true);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKERB);
        isOne = false;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Only the picker's RESULT_CODE_ITEMS result is handled; any other result code, for
        // example from a picker closed without choosing, is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == IMAGE_PICKERA) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        // The select limit is 1, so only the first item's local path is used.
                        final String path = images.get(0).path;
                        // This dialog is closed when the token request or the upload finishes.
                        DialogUtils.showDialog(mContext, "正在上传...");
                        // isOne is set again from the request code so that it matches the side
                        // this result actually belongs to before the upload starts.
                        isOne = true;
                        upload(path);
                    }

                } else if (requestCode == IMAGE_PICKERB) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        final String path = images.get(0).path;
                        DialogUtils.showDialog(mContext, "正在上传...");
                        isOne = false;
                        upload(path);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches an upload token first; a code of 0 passes the token on to uploadImg. A non-zero code
     * or a failed call closes the dialog from onActivityResult and shows the message, so no upload
     * starts.
     */
    private void upload(final String mRealPath) {

        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                if (qiniuTokenBean.code == 0) {
                    uploadImg(qiniuTokenBean.getData().getUpToken(), mRealPath);
                } else {
                    DialogUtils.closeDialog();
                    ToastUtils.showTextToast(qiniuTokenBean.msg);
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
     * Files over 1 MB (1024*1024 bytes) are sent in 512 KB chunks; for example, a 2.5 MB photo
     * (2560 KB) goes up as 5 chunks. HTTPS, a 10 s connect timeout, a 60 s response timeout and
     * zone0 are fixed, and each call builds its own UploadManager.
     */
    private void uploadImg(String yfToken, String mRealPath) {
        final String token = yfToken;
        final String realPath = mRealPath;
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        final UploadManager uploadManager = new UploadManager(config);

        // put runs on a new thread with a null key, and the stored object's name is read back from
        // the response's key field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadManager.put(realPath, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {

                        // On success the key is appended to the image host prefix to form the URL,
                        // and the side's container is emptied and given a single new ImageView
                        // loaded through Glide; tapping that image reopens the picker for the same
                        // side.
                        if (info.isOK()) {
                            try {
                                final String keyvalue = res.getString("key");
                                Log.d("keyvalue", keyvalue);
                                if (isOne) {
                                    directUrl = "http://image.example/" + keyvalue;
                                    params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // Both the front and back previews take the measured width and
                                    // height of the front placeholder imgUpDirect.
                                    params.width = imgUpDirect.getWidth();
                                    params.height = imgUpDirect.getHeight();
                                    final ImageView imageView = new ImageView(mContext);
                                    imageView.setLayoutParams(params);
                                    direct.removeAllViews();
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
                                    backUrl = "http://image.example/" + keyvalue;
                                    back.removeAllViews();
                                    GlideUtils.loadImageFromUrl(mContext, imageView, backUrl);
                                    back.addView(imageView);

                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            upBack();
                                        }
                                    });
                                }
                                // Closing the dialog and the success toast are posted with
                                // runOnUiThread so they run on the UI thread whichever thread
                                // calls the handler.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.closeDialog();
                                        ToastUtils.showTextToast("上传成功");
                                    }
                                });
                            } catch (JSONException e) {
                                // A response without a key field only prints the stack trace,
                                // leaving the URL for that side unchanged.
                                e.printStackTrace();
                            }
                        } else {
                            // A failed upload is logged, the dialog is closed and a toast is
                            // shown. No URL is set here.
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
