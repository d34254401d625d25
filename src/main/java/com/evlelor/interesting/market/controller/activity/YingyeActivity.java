/*
 * Lets the user pick one cropped image for each of two slots, "direct" and "back", upload it to
 * cloud storage through the Qiniu SDK, and show the uploaded image in that slot. Tapping a slot
 * resets the shared image picker and starts it with that slot's request code. onActivityResult
 * takes the first returned path, shows a progress dialog and calls upload, which fetches an upload
 * token through mServiceClient and hands it to uploadImg to put the file on a background thread.
 * The isOne flag, set at picker launch, decides which slot's URL field and container receive the
 * finished upload. The right title action returns directUrl to the caller and finishes, and
 * refuses while directUrl is still empty.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class YingyeActivity extends BaseActivity {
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
     * Request codes passed to the picker; onActivityResult only handles results that carry one of
     * these two codes.
     */
    private static final int IMAGE_PICKERA = 101;
    private static final int IMAGE_PICKERB = 102;
    /**
     * Stays "" until a direct-slot upload succeeds; the right-title handler compares against "" to
     * decide whether the user may finish.
     */
    private String directUrl = "";
    private String backUrl = "";
    /**
     * Rebuilt on every successful upload rather than reused, so each new preview gets its own size
     * taken at that moment.
     */
    private AutoLinearLayout.LayoutParams params;
    /**
     * True when the most recent picker launch came from the direct slot. It is read inside the
     * upload completion handler, not when the picker returns, so it reflects whichever slot
     * launched the picker last.
     */
    private boolean isOne = false;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_yingye;
    }

    @Override
    protected void initView() {
        // The right title is hidden by default in AppTitleBar; making it visible exposes the
        // confirm action handled in initListener.
        findViewById(R.id.righTitle).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        imgUpDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDirect();
            }
        });
        imgUpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Requires a direct upload first; with directUrl still "" the screen stays open
                // and a prompt toast is shown instead.
                if (!directUrl.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("UPLOADYINGYEDIRECT", directUrl);
                    // The back extra is always sent as "", whatever backUrl holds.
                    intent1.putExtra("UPLOADYINGYEBACK", "");
                    setResult(RESULT_OK, intent1);
                    finish();
                } else {
                    ToastUtils.showTextToast("请上传营业执照正面");
                }
            }
        });
    }

    private void upDirect() {
        // imagePicker is one object shared through MyApplication, and other screens change its
        // limit, so each launch sets the limit to 1 and turns cropping on again before starting.
        MyApplication.imagePicker.setSelectLimit(1);
        MyApplication.imagePicker.setCrop(true);
        Intent intent = new Intent(YingyeActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKERA);
        // Set right after the launch; the result is delivered later, so the flag is in place
        // before onActivityResult or the upload handler reads it.
        isOne = true;
    }

    private void upBack() {
        MyApplication.imagePicker.setSelectLimit(1);
        MyApplication.imagePicker.setCrop(true);
        Intent intent = new Intent(YingyeActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKERB);
        isOne = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004: image picker returned selected items
        if (resultCode == 1004) {
            // A 1004 result with no Intent only produces a short toast; no dialog has been opened
            // yet, so nothing needs closing.
            if (data != null) {
                List<ImageItem> images;
                if (requestCode == IMAGE_PICKERA) {
                    // The picker puts the chosen ImageItem list under "extra_result_items"; with
                    // the select limit at 1, only index 0 is read.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        String mRealPath = images.get(0).path;
                        // The dialog opened here is closed on a token error or failure, and on the
                        // UI thread after a successful upload.
                        DialogUtils.showDialog(mContext, "正在上传...");
                        // Both request codes take the same upload path; which slot receives the
                        // result is decided later by isOne, not by the request code.
                        upload(mRealPath);
                    }
                } else if (requestCode == IMAGE_PICKERB) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        String mRealPath = images.get(0).path;
                        DialogUtils.showDialog(mContext, "正在上传...");
                        upload(mRealPath);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void upload(final String mRealPath) {
        // Uploading takes two steps: fetch a fresh upload token from the app server, and only on
        // code 0 start the storage upload with it.
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean bean) {
                if (bean.code == 0) {
                    uploadImg(bean.getData().getUpToken(), mRealPath);
                } else {
                    // A non-zero code ends the flow here: the dialog is dismissed and the server's
                    // msg is shown.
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
     * Files over the 1 MiB threshold go up in 512 KiB chunks, so a 3 MiB image is sent as 6
     * chunks; anything up to 1 MiB goes in one request.
     */
    private void uploadImg(String upToken, final String mRealPath) {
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
        // A new UploadManager is built for every upload with the configuration above.
        final UploadManager uploadManager = new UploadManager(config);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The third argument set to true asks the SDK to check the CRC of the uploaded
                // data; the other options stay at their defaults.
                UploadOptions uploadOptions = new UploadOptions(null, null, true, null, null);
                // The key argument is null, so the stored object's key is chosen on the storage
                // side and read back from the response below.
                uploadManager.put(mRealPath, null, upToken,
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    //response包含hash、key等信息，具体字段取决于上传策略的设置
                                    try {
                                        // The public image URL is the fixed prefix plus this
                                        // returned key.
                                        String returnValue = response.getString("key");
                                        Log.d("keyvalue", returnValue);
                                        if (isOne) {
                                            directUrl = "http://img.example/" + returnValue;
                                            // The preview takes the picker slot's current measured
                                            // width and height so it fills the same area.
                                            params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.width = imgUpDirect.getWidth();
                                            params.height = imgUpDirect.getHeight();

                                            final ImageView img_show_direct = new ImageView(mContext);
                                            img_show_direct.setLayoutParams(params);
                                            // Clearing the container first makes a repeated upload
                                            // replace the previous preview instead of stacking a
                                            // second one.
                                            direct.removeAllViews();
                                            // Tapping the preview reopens the picker for the
                                            // direct slot, so the user can replace the image.
                                            img_show_direct.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    upDirect();
                                                }
                                            });
                                            GlideUtils.loadImageFromUrl(mContext, img_show_direct, directUrl);
                                            direct.addView(img_show_direct);
                                        } else {
                                            params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.width = imgUpDirect.getWidth();
                                            params.height = imgUpDirect.getHeight();
                                            final ImageView img_show = new ImageView(mContext);
                                            img_show.setLayoutParams(params);
                                            // Same steps as the direct branch, but the result goes
                                            // to backUrl and the back container, and a tap
                                            // relaunches the picker for the back slot.
                                            backUrl = "http://img.example/" + returnValue;
                                            back.removeAllViews();
                                            GlideUtils.loadImageFromUrl(mContext, img_show, backUrl);
                                            back.addView(img_show);
                                            img_show.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    upBack();
                                                }
                                            });
                                        }
                                        // Closing the dialog and showing the success toast are
                                        // posted to the main thread, since this handler runs
                                        // outside it.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.closeDialog();
                                                ToastUtils.showTextToast("上传成功");
                                            }
                                        });
                                    } catch (JSONException e) {
                                        // If the response has no "key" field, the exception is
                                        // only printed.
                                        e.printStackTrace();
                                    }

                                } else {
                                    Log.i("qiniu", "Upload Fail");
                                    // Logs the key, the ResponseInfo and the raw response for a
                                    // failed upload before the failure is reported.
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                    showUploadFailed();
                                }
                            }
                        }, uploadOptions
                );
            }
        }).start();
    }
}
