/*
 * Screen for publishing a post with a title, a detail text, one of four types, and either up to
 * five images or one video. The type comes from a bottom dialog that fills realType and records
 * typePosition and typeName. Images and video come back through onActivityResult with request code
 * 100. For a video, an upload token is fetched, a thumbnail (or the video file if no thumbnail
 * could be made) is uploaded to Qiniu on a worker thread, and the preview is built back on the UI
 * thread. Publish checks title, detail, type and media in that order, calls pbZhuti, and on
 * success opens the activity for the chosen type and closes this one.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PbZhutiBean;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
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

public class ZhutiActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.img_up)
    AutoRelativeLayout imgUp;
    @BindView(R.id.detail)
    EditText detail;
    @BindView(R.id.pb_type)
    AutoRelativeLayout pbType;
    @BindView(R.id.showImg)
    AutoLinearLayout showImg;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.tv_type)
    TextView tyType;
    /**
     * Delete icons of the tiles currently shown, in the same order as mRealImgs; replaced with a
     * new list on every rebuild.
     */
    private List<ImageView> imgdels = new ArrayList<>();
    /**
     * Local paths of the chosen images, in display order; an empty list means no image.
     */
    private List<String> mRealImgs;
    /**
     * Index of the last tapped or deleted image tile.
     */
    private int imgIndex = 0;
    /**
     * Video URL from the picker result, sent on publish; an empty string means no video is
     * attached.
     */
    private String videoRealUrl = "";
    /**
     * CDN URL of the uploaded video thumbnail, empty until the upload completes.
     */
    private String videoThumbPath = "";
    /**
     * Text of the type button last tapped in the dialog; stays empty until one is tapped, which
     * the complete button checks.
     */
    private String typeName = "";
    /**
     * Index 0 to 3 of the chosen type, used both for realType and for enterDarenActivity.
     */
    private int typePosition;
    /**
     * Never changed here, so every publish sends 1 for this flag.
     */
    private boolean isMengbao = true;

    /**
     * Type codes sent to the server, filled when the type dialog opens so index i matches the i-th
     * dialog button. Publish can only pass the type check after the dialog has set the label, so
     * the list is filled by then.
     */
    private List<String> realType = new ArrayList<>();
    @BindView(R.id.pb_title)
    TextView pb_title;

    @Override
    protected void initView() {
        // Created here because the add-image listener and onActivityResult both read it.
        mRealImgs = new ArrayList<>();
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        pbType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTypeDialog();
            }
        });
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes how many more images fit under the limit of five, so with 3 already
                // chosen the picker gets 2.
                showImgPickDialog(5 - mRealImgs.size(),null);
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order title, detail, type, media, and only the first failing one
                // shows a message.
                if (!TextUtils.isEmpty(pb_title.getText().toString().trim())){
                  if (!detail.getText().toString().trim().equals("")) {
                      // A type label still reading 请选择 counts as no type confirmed in the dialog.
                      if (!tyType.getText().toString().equals("请选择")) {
                          int mengbao = isMengbao ? 1 : 0;
                          // At least one image or a video is required; the two branches below
                          // split on whether images exist.
                          if (mRealImgs.size() == 0 && TextUtils.isEmpty(videoRealUrl)) {
                              ToastUtils.showTextToast("请选择图片或者视频");
                          } else if (mRealImgs.size() == 0){
                              mServiceClient.pbZhuti(realType.get(typePosition),pb_title.getText().toString().trim(), detail.getText().toString().trim(), mRealImgs, videoRealUrl, mengbao, "", videoThumbPath, new ServiceClient.MyCallBack<PbZhutiBean>() {
                                  @Override
                                  public void onSuccess(PbZhutiBean bean) {
                                      if (bean.code==0){
                                          ToastUtils.showTextToast("发布成功");
                                          // Opens the screen for the published type before
                                          // finishing, so the user lands on that type's list.
                                          enterDarenActivity(typePosition);
                                          finish();
                                      }else {
                                          ToastUtils.showTextToast(bean.msg);
                                      }
                                  }

                                  @Override
                                  public void onFailure(Call<PbZhutiBean> call, String message) {
                                      ToastUtils.showTextToast(message);
                                  }
                              });
                          }else {
                              // Image case: video fields are sent as empty strings even if a video
                              // URL was set, since images take priority.
                              mServiceClient.pbZhuti(realType.get(typePosition),pb_title.getText().toString().trim(), detail.getText().toString().trim(), mRealImgs,"", mengbao, "","", new ServiceClient.MyCallBack<PbZhutiBean>() {
                                  @Override
                                  public void onSuccess(PbZhutiBean bean) {
                                      if (bean.code==0){
                                          ToastUtils.showTextToast("发布成功");
                                          enterDarenActivity(typePosition);
                                          finish();
                                      }else {
                                          ToastUtils.showTextToast(bean.msg);
                                      }
                                  }

                                  @Override
                                  public void onFailure(Call<PbZhutiBean> call, String message) {
                                      ToastUtils.showTextToast(message);
                                  }
                              });
                          }
                      } else {
                          ToastUtils.showTextToast("请选择发布类型");
                      }
                  }else {
                      ToastUtils.showTextToast("请输入详情描述");
                  }
                }else {
                    ToastUtils.showTextToast("请输入随拍标题");
                }
            }
        });


    }

    /**
     * Maps a type index to its screen: 0 to TdActivity, 1 to PzActivity, 2 to GxActivity, 3 to
     * ShActivity; any other index starts nothing.
     */
    private void enterDarenActivity(int position) {
        switch (position) {
            case 0:
                enterDarenActivity(TdActivity.class);
                break;
            case 1:
                enterDarenActivity(PzActivity.class);
                break;
            case 2:
                enterDarenActivity(GxActivity.class);
                break;
            case 3:
                enterDarenActivity(ShActivity.class);
                break;
        }
    }

    private void enterDarenActivity(Class<?> clz) {
        Intent intent = new Intent(mContext, clz);
        startActivity(intent);
    }

    private void showSelectTypeDialog() {
        // Dialog anchored to the bottom, full width and as tall as its content.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.typesel_dialog, null);
        AutoUtils.auto(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView dapei = (TextView) view.findViewById(R.id.dapei);
        final TextView pz = (TextView) view.findViewById(R.id.paizhao);
        final TextView gx = (TextView) view.findViewById(R.id.gaoxiao);
        final TextView sh = (TextView) view.findViewById(R.id.shenghuo);
        final List<TextView> textViews = new ArrayList<>();
        textViews.add(dapei);
        textViews.add(pz);
        textViews.add(gx);
        textViews.add(sh);
        // Appended in the same order as the four buttons above, so realType.get(typePosition)
        // gives the code of the tapped button.
        realType.add("MATCH_MC");
        realType.add("PHOTO_MC");
        realType.add("JOKE_MC");
        realType.add("LIFE_MC");
        for (int i = 0; i < 4; i++) {
            final int position = i;
            textViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyles all four buttons on each tap so only one shows the chosen look, and
                    // records that button's text and index.
                    for (int j = 0; j < 4; j++) {
                        if (j == position) {
                            textViews.get(j).setBackgroundResource(R.drawable.not_select_type_shape);
                            textViews.get(j).setTextColor(getResources().getColor(R.color.type_se_color));
                            typeName = textViews.get(j).getText().toString().trim();
                            typePosition = j;
                        } else {
                            textViews.get(j).setBackgroundResource(R.drawable.select_type_shape);
                            textViews.get(j).setTextColor(getResources().getColor(R.color.title_color));
                        }
                    }
                }
            });
        }
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeName keeps its value between dialog openings, so pressing complete without
                // tapping a button reuses the previous choice.
                if (!typeName.equals("")) {
                    tyType.setText(typeName);
                    dialog.dismiss();
                } else {
                    ToastUtils.showTextToast("请选择发布类型");
                }
            }
        });
        dialog.show();
    }


    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_zhuti;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request code 100 that ended with RESULT_OK are handled; anything else
        // goes straight to super.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                String imgPath = data.getStringExtra(ConstantUtils.CameraPath);
                // A camera result adds one path; an album result below adds all of its paths. Each
                // case redraws the tiles.
                if (imgPath != null) {
                    mRealImgs.add(imgPath);
                    addImage();
                }
                ArrayList<String> imgPaths = data.getStringArrayListExtra("ALBUMLIST");
                if (imgPaths != null) {
                    for (int i = 0; i < imgPaths.size(); i++) {
                        mRealImgs.add(imgPaths.get(i));
                    }
                    addImage();
                }
                String videoUrl = data.getStringExtra(ConstantUtils.VIDEOURL);
                final String videoPath = data.getStringExtra("VIDEOLOCALPATH");
                if (videoUrl != null && videoPath != null) {
                    // Images already in the list, including any added from this same result above,
                    // block the video with a message, keeping a post to images or video but not
                    // both.
                    if (mRealImgs.size() == 0) {
                        // Stored before the upload starts, so the video URL is set even if the
                        // thumbnail upload later fails.
                        videoRealUrl = videoUrl;
                        String bitmapPath = null;
                        // Any failure while grabbing or saving the first frame is swallowed and
                        // leaves bitmapPath null.
                        try {
                            Bitmap bitmap = AppUtils.getVideoBitmap(videoPath);
                            bitmapPath = AppUtils.saveBitmap(mContext, bitmap);
                        } catch (Exception e) {
                        }
                        final String thumbPath = bitmapPath;
                        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
                            @Override
                            public void onSuccess(QiniuTokenBean bean) {
                                if (bean.code == 0) {
                                    // Without a saved thumbnail the video file itself is uploaded
                                    // in its place.
                                    if (thumbPath == null) {
                                        uploadImg(bean.getData().getUpToken(), videoPath);
                                    } else {
                                        uploadImg(bean.getData().getUpToken(), thumbPath);
                                    }
                                } else {
                                    ToastUtils.showTextToast(bean.msg);
                                }
                            }

                            @Override
                            public void onFailure(Call<QiniuTokenBean> call, String message) {
                                ToastUtils.showTextToast(message);
                            }
                        });
                    } else {
                        ToastUtils.showTextToast("不能同时上传图片和视频哦");
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addImage() {
        // Rebuilds the preview row from mRealImgs each time, so the views always match the list
        // after an add or a delete.
        showImg.removeAllViews();
        List<View> views = new ArrayList<>();
        imgdels = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tiles copy the add button's current size, which is zero if the button has not been laid
        // out yet.
        params.width = imgUp.getWidth();
        params.height = imgUp.getHeight();
        params.leftMargin = 10;
        // For each path, a tile with its own delete icon is inflated, scaled, loaded with Glide
        // and appended to the row.
        for (int i = 0; i < mRealImgs.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
            AutoUtils.auto(view);
            view.setLayoutParams(params);
            ImageView imgShow = (ImageView) view.findViewById(R.id.img_show);
            ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
            views.add(view);
            imgdels.add(ivDel);
            GlideUtils.loadImageFromUrl(mContext, imgShow, mRealImgs.get(i));
            showImg.addView(view);
        }
        // The add button is moved to the end of the row unless five images are shown, e.g. four
        // images give four tiles plus the add button, five give five tiles only.
        if (mRealImgs.size() != 5) {
            imgUp.setLayoutParams(params);
            showImg.addView(imgUp);
        }
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgIndex = position;
                }
            });
            // Each tile keeps the index it had at build time. That stays valid because every
            // delete triggers a full rebuild, so removing index 1 of [a,b,c] leaves [a,c], which
            // is rebuilt as indices 0 and 1.
            imgdels.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgIndex = position;
                    mRealImgs.remove(imgIndex);
                    addImage();
                }
            });
        }

    }

    //上传视频的首帧图片到七牛云
    private void uploadImg(String qiniuToken, final String path) {
        // Files up to 1 MB go in one request, larger ones in 512 KB chunks, over HTTPS to the
        // fixed zone0 region.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone0)        // 设置七牛云对应的机房
                .build();
        final UploadManager uploadManager = new UploadManager(config);
        // The upload runs on a new thread so that it does not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadManager.put(path, null, qiniuToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // On a failed upload nothing is shown and videoThumbPath keeps its
                                // old value.
                                if (info.isOK()) {
                                    try {
                                        // The stored object key from the response is appended to
                                        // the CDN host to form the thumbnail URL that publish
                                        // sends.
                                        String path1 = res.getString("key");
                                        videoThumbPath = "http://image.cdn-host.example/" + path1;
                                        // The preview is built through runOnUiThread because views
                                        // may only be changed on the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addVideoImagView();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, new UploadOptions(null, null, true,
                                null, null));
            }
        }).start();
    }


    private void addVideoImagView() {
        // Replaces the whole row with a single thumbnail tile followed by the add button; the
        // image list is not read here.
        showImg.removeAllViews();
        imgdels = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = imgUp.getWidth();
        params.height = imgUp.getHeight();
        params.leftMargin = 10;
        View view = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
        AutoUtils.auto(view);
        view.setLayoutParams(params);
        ImageView imgShow = (ImageView) view.findViewById(R.id.img_show);
        ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
        imgdels.add(ivDel);
        GlideUtils.loadImageFromUrl(mContext, imgShow, videoThumbPath);
        showImg.addView(view);
        // The condition always holds, so the add button always follows the video preview.
        if ("".equals("")) {
            imgUp.setLayoutParams(params);
            showImg.addView(imgUp);
        }
        // The only delete icon belongs to the video tile.
        imgdels.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除视频后不再随发布提交
                videoRealUrl = "";
                videoThumbPath = "";
                // Rebuilding from mRealImgs, which is empty in the video case, leaves only the add
                // button.
                addImage();
            }
        });
    }
}
