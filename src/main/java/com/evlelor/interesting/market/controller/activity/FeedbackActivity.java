/*
 * A feedback form: a required main text, an optional second text, and up to four pictures, whose
 * hosted URLs are sent along with the texts. Picking images starts one token request and one Qiniu
 * upload per image. Each upload runs on its own thread and appends its URL to mRealImgs, then
 * showDetailImg rebuilds the thumbnail row on the UI thread. mRealImgs is the one list shared by
 * the upload callbacks, the thumbnail row, the picker limit and the submit call. The title bar's
 * right button offers a dialog to ring a fixed phone number.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FeedbackBean;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 留言反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.img_up)
    AutoRelativeLayout imgUp;
    @BindView(R.id.edt_multi)
    EditText edtMulti;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.showImg)
    AutoLinearLayout showImg;

    /**
     * URLs of stored images, in the order their uploads finished. Its size drives the 4-image
     * limit, the counter text and whether the add tile is shown.
     */
    private List<String> mRealImgs = new ArrayList<>();
    /**
     * Rebuilt by each showDetailImg call; entry i is the thumbnail view for mRealImgs entry i.
     */
    private List<View> upImgs = new ArrayList<>();
    /**
     * Delete icons, at the same indexes as upImgs and mRealImgs.
     */
    private List<ImageView> imgdels = new ArrayList<>();
    /**
     * Position of the last tapped thumbnail; only its delete handler acts on it.
     */
    private int imgIndex = 0;

    private static final int IMAGE_PICKERA = 101;



    @Override
    protected void initListener() {
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A main text that is blank after trimming sends nothing and shows a hint instead;
                // the second field may be empty.
                if (!edtContent.getText().toString().trim().equals("")){
                    mServiceClient.feedback(edtContent.getText().toString().trim(),
                            mRealImgs,edtMulti.getText().toString().trim(),
                            new ServiceClient.MyCallBack<FeedbackBean>() {
                        @Override
                        public void onSuccess(FeedbackBean bean) {
                            if (bean.code == 0){
                                ToastUtils.showTextToast("非常感谢您的反馈和建议");
                                // The form closes only on a successful submit; on an error code it
                                // stays open with the text kept.
                                finish();
                            } else {
                                ToastUtils.showTextToast(bean.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<FeedbackBean> call, String message) {
                            ToastUtils.showTextToast(message);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("说点什么吧...");
                }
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
                showDialDialog();
            }
        });

        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to the free slots: with 1 image already stored, up to 3 more
                // can be chosen.
                MyApplication.imagePicker.setSelectLimit(4 - mRealImgs.size());
                MyApplication.imagePicker.setCrop(true);
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKERA);
            }
        });
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004: result code returned by the image picker when items were chosen
        if (requestCode == IMAGE_PICKERA && resultCode == 1004) {
            if (data != null) {
                // The picker hands back its choices as a serializable list under
                // "extra_result_items".
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null){
                    // One loading dialog covers the whole batch. It is closed when an image is
                    // stored or when a token request or upload fails.
                    DialogUtils.showDialog(mContext,"正在上传...");
                    // Each image gets its own token request, and the requests are not chained, so
                    // uploads can finish in any order.
                    for (int i = 0;i<images.size();i++){
                        upDetailImg(images.get(i).path);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Passed on for every request code, not only the picker's.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches a fresh upload token for each image and then hands the path on to uploadDetailImg. A
     * failure closes the shared loading dialog.
     */
    private void upDetailImg(final String path) {
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean bean) {
                if (bean.code == 0){
                    uploadDetailImg(bean.getData().getUpToken(),path);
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
     * Shows the number in a dialog; confirm opens the dialer with the same literal number filled
     * in.
     */
    private void showDialDialog() {
        View view  = LayoutInflater.from(this).inflate(R.layout.dial,null,false);
        final Dialog dialog = new Dialog(this,R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvNumber.setText("0123-4567890");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDial("0123-4567890");
                dialog.dismiss();
            }
        });
    }

    private void enterDial(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:"+number));
        startActivity(intent);
    }

    private void uploadDetailImg(final String token, final String filepath) {
        // With these values, a 3 MiB file is sent in 6 chunks of 512 KiB, while a 900 KiB file
        // stays under the threshold and goes up in a single request.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域
                .build();
        final UploadManager uploadManager = new UploadManager(config);
        // Turns on CRC checking and leaves the extra params, MIME type, progress handler and
        // cancellation signal unset.
        final UploadOptions opt = new UploadOptions(null,
                null, true, null, null);
        Thread up = new Thread(new Runnable() {
            @Override
            public void run() {
                // Passes no key, so the stored name is read back from the response's key field.
                uploadManager.put(filepath, null, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info,JSONObject response) {
                                if(info.isOK()) {
                                    try {
                                        String keyvalue = response.getString("key");
                                        Log.d("keyvalue", keyvalue);
                                        // The public URL is the fixed image host followed by the
                                        // returned key.
                                        mRealImgs.add("http://images.example/" + keyvalue);
                                        // The thumbnail row is a view, so the redraw is posted to
                                        // the main thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.closeDialog();
                                                showDetailImg();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.i("qiniu", "Upload Fail");
                                    Log.i("qiniu", key + ",\r\n "+info + ",\r\n " + response);
                                    showUploadFailed();
                                }
                            }
                        }, opt);
            }
        });
        up.start();
    }

    /**
     * Rebuilds the row from scratch on each call: it clears every child, adds one thumbnail per
     * stored URL, then adds the add tile back only while fewer than 4 are stored. For example, 2
     * URLs give two thumbnails, then the add tile, and "2/4".
     */
    private void showDetailImg() {
        showImg.removeAllViews();
        upImgs = new ArrayList<>();
        imgdels = new ArrayList<>();
        count.setText(mRealImgs.size() + "/4");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Copies the add tile's current measured size, so this works only once that tile has been
        // laid out.
        lp.width = imgUp.getWidth();
        lp.height = imgUp.getHeight();
        lp.leftMargin = 10;

        for (int i = 0;i<mRealImgs.size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.img_show,null,false);
            AutoUtils.auto(view);
            // One LayoutParams object is shared by every thumbnail and by the add tile, so all get
            // the same size and the 10 px left margin.
            view.setLayoutParams(lp);
            ImageView imgView = (ImageView) view.findViewById(R.id.img_show);
            ImageView imgdel = (ImageView) view.findViewById(R.id.iv_del);
            upImgs.add(view);
            imgdels.add(imgdel);
            GlideUtils.loadImageFromUrl(mContext,imgView,mRealImgs.get(i));
            showImg.addView(view);
        }

        if (mRealImgs.size()!=4) {
            // The add tile has to be added back because removeAllViews detached it; adding it last
            // keeps it after the thumbnails.
            imgUp.setLayoutParams(lp);
            showImg.addView(imgUp);
        } else if (mRealImgs.size()==4){
            showImg.removeView(imgUp);
        }

        for (int i = 0;i<upImgs.size();i++){
            final int position = i;
            upImgs.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a thumbnail only records its position.
                    imgIndex = position;
                }
            });

            imgdels.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgIndex = position;
                    // Removes by index and then redraws, so the later entries move down one:
                    // deleting index 1 of 3 makes the old index 2 the new index 1.
                    mRealImgs.remove(imgIndex);
                    showDetailImg();
                }
            });

        }
    }
}
