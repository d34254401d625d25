/*
 * Lets the user write a text post with up to five images or a single video, and submits it through
 * the service client together with the topic id taken from the intent. Picked media return in
 * onActivityResult. Image paths are appended to mRealImgs and drawn by addImage. A video is
 * accepted only when no images are held: a frame is saved locally, an upload token is fetched, and
 * uploadImg sends that thumbnail from a background thread. The resulting URL is stored in
 * videoThumbPath and shown by addVideoImagView. The send button reads mRealImgs, videoRealUrl and
 * videoThumbPath to choose which request to make, so a video post must wait for the thumbnail
 * upload.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 说明：  发布
 */
public class SendTopicActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.img_up)
    RelativeLayout imgUp;
    @BindView(R.id.showImg)
    LinearLayout showImg;

    /**
     * Picked image paths in display order. Their positions match the delete buttons in imgdels,
     * and the size limits further picks to five in total.
     */
    private List<String> mRealImgs = new ArrayList<>();//真实数据列表
    /**
     * Delete buttons of the tiles currently shown. The list is rebuilt on every redraw.
     */
    private List<ImageView> imgdels = new ArrayList<>();
    /**
     * Position of the tile tapped or deleted most recently.
     */
    private int imgIndex = 0;

    /**
     * An empty string means no video is attached. The send button compares against "", so this
     * value is kept non-null.
     */
    private String videoRealUrl = "";//视频
    /**
     * Remote URL of the uploaded video thumbnail. It stays empty until the upload callback sets
     * it, and the send button treats empty as an upload still in progress.
     */
    private String videoThumbPath ="";//水印url

    /**
     * Local file uploaded as the thumbnail: either the saved video frame or, as a fallback, the
     * video file itself.
     */
    private String thumbPath="";//缩略图地址

    private String mId; //带过来的话题id
    private String mTitle; //带过来的话题

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_sendtopic;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // If the extra is absent, mId stays null and is passed unchanged to pbZhuti.
        mId = getIntent().getStringExtra("TOPICID");
        mTitle = getIntent().getStringExtra("TOPICTITLE");
        if (!TextUtils.isEmpty(mTitle)) {
            edtContent.setText(mTitle);
            // The title is pre-filled in blue. With SPAN_INCLUSIVE_EXCLUSIVE, text typed right
            // after the title does not take the colour.
            SpannableString spannable = new SpannableString(mTitle);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3987D5")), 0, mTitle.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Replaces the plain text set a few lines earlier with the styled copy.
            edtContent.setText(spannable);
            // Places the cursor after the title, so typing continues after it.
            edtContent.setSelection(mTitle.length());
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
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the picker only for the slots left. For example, with 2 images held it is
                // told 3.
                showImgPickDialog(5 - mRealImgs.size(), null);
            }
        });

        //发布
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is checked for emptiness, and the posted text is trimmed.
                if (!edtContent.getText().toString().trim().equals("")) {//有输入内容时
                    // Three cases: nothing attached is refused, a video alone needs its thumbnail
                    // URL, and otherwise the images are posted.
                    if (mRealImgs.size() == 0 && videoRealUrl.equals("")) {
                        ToastUtils.showTextToast("请上传图片");
                        return;
                    } else if (mRealImgs.size() == 0) {
                        // videoThumbPath is set from the upload thread. Until that happens, the
                        // post is refused with a wait message.
                        if (videoThumbPath.equals("")) {
                            ToastUtils.showTextToast("视频封面上传中，请稍候");
                            return;
                        }
                        // The trimmed text is passed as both the second and third arguments. The
                        // image list is empty in this branch.
                        mServiceClient.pbZhuti("TALK", edtContent.getText().toString().trim(), edtContent.getText().toString().trim(), mRealImgs, videoRealUrl, 0, mId,videoThumbPath, new ServiceClient.MyCallBack<PbZhutiBean>() {
                            @Override
                            public void onSuccess(PbZhutiBean pbZhutiBean) {
                                // Code 0 counts as success: RESULT_OK is returned to the caller
                                // and the screen closes. Any other code shows the server's message
                                // and leaves the screen open.
                                if (pbZhutiBean.code == 0) {
                                    ToastUtils.showTextToast("发布成功");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastUtils.showTextToast(pbZhutiBean.msg);
                                }
                            }

                            // On failure the error text is shown and the screen stays open, so the
                            // user can send again.
                            @Override
                            public void onFailure(Call<PbZhutiBean> call, String throwable) {
                                ToastUtils.showTextToast(throwable);
                            }
                        });
                    } else {
                        // Images take priority here: the video URL and thumbnail are sent as empty
                        // strings.
                        mServiceClient.pbZhuti("TALK", edtContent.getText().toString().trim(), edtContent.getText().toString().trim(), mRealImgs, "", 0, mId,"", new ServiceClient.MyCallBack<PbZhutiBean>() {
                            @Override
                            public void onSuccess(PbZhutiBean pbZhutiBean) {
                                if (pbZhutiBean.code == 0) {
                                    ToastUtils.showTextToast("发布成功");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastUtils.showTextToast(pbZhutiBean.msg);
                                }
                            }

                            // Same failure handling as the video branch.
                            @Override
                            public void onFailure(Call<PbZhutiBean> call, String throwable) {
                                ToastUtils.showTextToast(throwable);
                            }
                        });
                    }
                } else {
                    ToastUtils.showTextToast("请输入内容");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //拍照、相册或视频选择返回
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(ConstantUtils.CameraPath);
            if (path != null) {
                // The single camera path is appended and the row is redrawn.
                mRealImgs.add(path);
                addImage();
            }
            // Album paths are appended in order, and the row is drawn once after the loop.
            ArrayList<String> dataItem = data.getStringArrayListExtra("ALBUMLIST");
            if (dataItem != null) {
                for (int i = 0; i < dataItem.size(); i++) {
                    mRealImgs.add(dataItem.get(i));
                }
                addImage();
            }
            final String videoUrl = data.getStringExtra(ConstantUtils.VIDEOURL);
            final String videoPath = data.getStringExtra("VIDEOLOCALPATH");
            // A video needs both the remote URL and the local path. If either is missing, no video
            // is handled.
            if (videoUrl != null && videoPath != null) {
                if (mRealImgs.size() == 0) {
                    videoRealUrl = videoUrl;
                    // Cleared so the send button waits for this video's thumbnail rather than an
                    // earlier one.
                    videoThumbPath = "";
                    String savepath = null;
                    // Any failure while extracting or saving the frame is swallowed and leaves
                    // savepath null. The video file is then used as the thumbnail source instead.
                    try {
                        Bitmap bitmap = AppUtils.getVideoBitmap(videoPath);
                         savepath = AppUtils.saveBitmap(mContext, bitmap);
                    } catch (Exception e) {
                    }

                    // For example, if the frame was saved, thumbPath is the saved image. Otherwise
                    // thumbPath is the video path.
                    if(TextUtils.isEmpty(savepath)){
                        thumbPath=videoPath;
                    }else{
                        thumbPath=savepath;
                    }
                    // A fresh token is fetched for each video, and the upload starts only when the
                    // response code is 0.
                    mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
                        @Override
                        public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                            if (qiniuTokenBean.code == 0) {
                                if(thumbPath==null)
                                    uploadImg(qiniuTokenBean.getData().getUpToken(),videoPath);
                                else
                                    uploadImg(qiniuTokenBean.getData().getUpToken(),thumbPath);
                            } else {
                                ToastUtils.showTextToast(qiniuTokenBean.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<QiniuTokenBean> call, String throwable) {
                            ToastUtils.showTextToast(throwable);
                        }
                    });

                } else {
                    ToastUtils.showTextToast("不能视频哦");
                }
            }
        }
        // Called after handling, so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one local file with the given token. It uses 512 KB chunks, switches to chunked
     * upload above 1 MB, uses HTTPS with a 10 s connect timeout and a 60 s response timeout, and
     * sends to zone0. No key is passed; the stored key is read back from the response.
     */
    private void uploadImg(final String upToken, final String path){
        Configuration config = new Configuration.Builder().chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024).connectTimeout(10).useHttps(true)
                .responseTimeout(60).zone(FixedZone.zone0).build();
        final UploadManager uploadManager = new UploadManager(config);
        // The put call runs on a new thread. The view update that follows is posted with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                uploadManager.put(path, null, upToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // info.error中包含了错误信息，可打印调试
                                String value;
                                // If the upload fails, nothing is shown and videoThumbPath stays
                                // empty, so the send button keeps refusing the video post.
                                if (info.isOK()) {
                                    try {
                                        value = res.getString("key");
                                        Log.d("keyvalue", value);
                                        // The thumbnail URL is the fixed host prefix followed by
                                        // the key returned in the response.
                                        videoThumbPath = "http://images.example/" + value;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //显示 水印图
                                                addVideoImagView();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }, new UploadOptions(null, null, true, null, null));
            }
        }).start();
    }

    //添加视频水印图
    private void addVideoImagView() {
        //添加图片前先清空已经添加过的图片
        showImg.removeAllViews();
        // A fresh list, so index 0 is always this thumbnail's delete button.
        imgdels = new ArrayList<>();
        LinearLayout.LayoutParams f = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tiles copy the size of the upload button at the moment of the call.
        f.width = imgUp.getWidth();
        f.height = imgUp.getHeight();
        f.leftMargin = 10;
        View viewSend = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
        AutoUtils.auto(viewSend);//从代码添加的view,在创建的时候需要加上AutoUtils.auto(view);
        viewSend.setLayoutParams(f);
        ImageView imgShow = (ImageView) viewSend.findViewById(R.id.img_show);
        ImageView ivDel = (ImageView) viewSend.findViewById(R.id.iv_del);
        imgdels.add(ivDel);
        GlideUtils.loadImageFromUrl(mContext, imgShow, videoThumbPath);
        showImg.addView(viewSend);
        //没有缩略图地址时加上上传按钮
        if (thumbPath.equals("")) {
            // This runs only when thumbPath is empty. Otherwise removeAllViews has already taken
            // the upload button out of the row, so no more media can be picked while the video is
            // shown.
            imgUp.setLayoutParams(f);
            showImg.addView(imgUp);
        }
        // Deleting clears both video fields and redraws through addImage. With no images held,
        // that redraw shows only the upload button.
        imgdels.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoRealUrl = "";
                videoThumbPath = "";
                addImage();
            }
        });
    }

    //添加图片
    private void addImage() {
        //添加图片前先清空已经添加过的图片
        showImg.removeAllViews();
        // Tiles are kept so their click listeners can be attached after the upload button has been
        // placed.
        List<View> viewSends = new ArrayList<>();//控制点击相应事件的view
        imgdels = new ArrayList<>();//删除
        LinearLayout.LayoutParams f = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        f.width = imgUp.getWidth();
        f.height = imgUp.getHeight();
        f.leftMargin = 10;
        // Adds one tile per path, and all tiles share the same LayoutParams object.
        for (int i = 0; i < mRealImgs.size(); i++) {
            View viewSend = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
            AutoUtils.auto(viewSend);//从代码添加的view,在创建的时候需要加上AutoUtils.auto(view);
            viewSend.setLayoutParams(f);
            ImageView imgShow = (ImageView) viewSend.findViewById(R.id.img_show);
            ImageView ivDel = (ImageView) viewSend.findViewById(R.id.iv_del);
            viewSends.add(viewSend);
            imgdels.add(ivDel);
            GlideUtils.loadImageFromUrl(mContext, imgShow, mRealImgs.get(i));
            showImg.addView(viewSend);
        }
        //不足五张图片时加上上传按钮
        if (mRealImgs.size() != 5) {
            imgUp.setLayoutParams(f);
            showImg.addView(imgUp);
        }
        for (int i = 0; i < viewSends.size(); i++) {
            // Copies the loop index so each listener captures its own position.
            final int position = i;
            viewSends.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgIndex = position;
                }
            });
            imgdels.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgIndex = position;
                    // Removes the path by index, then redraws everything so the positions
                    // renumber. For example, deleting index 1 of 3 moves the third image to index
                    // 1.
                    mRealImgs.remove(imgIndex);
                    addImage();
                }
            });
        }
    }
}
