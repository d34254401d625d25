/*
 * Camera screen that shows a live front-camera preview through the short-video recorder and turns
 * a tap on the capture button into a photo upload. The flow is: grab one preview frame, save it as
 * a JPEG at ConstantUtils.CAPTURED_FRAME_FILE_PATH, request an upload token from mServicelient,
 * and upload the file on a new thread. The result is then returned to the hosting activity as a
 * URL. The upload thread and the button clicks report back through the shared handler, which also
 * auto-hides the function bar. The lifecycle methods pass resume, pause and destroy on to the
 * recorder.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 说明：相机拍摄界面
 */

public class CameraFragment extends BaseFragment implements PLRecordStateListener {

    /**
     * Message.what codes for handler: AUTOHIDE hides the function bar, and the upload codes
     * dismiss the progress dialog before reporting the outcome.
     */
    private static final int AUTOHIDE = 99;
    private static final int UPLOADFAIL = 100;
    private static final int UPLOADSUCCESS = 101;
    private static final int UPLOADDING = 102;
    @BindView(R.id.glSurfaceView)
    GLSurfaceView glSurfaceView;
    @BindView(R.id.hide)
    LinearLayout hide;
    @BindView(R.id.meiyan)
    ImageView meiyan;
    @BindView(R.id.splash)
    ImageView splash;
    @BindView(R.id.recycle)
    ImageView recycle;
    @BindView(R.id.function_bar)
    AutoLinearLayout functionBar;
    @BindView(R.id.camera_start)
    TextView cameraStart;
    private PLShortVideoRecorder mShortVideoRecorder;
    private boolean mFlashEnabled = false;
    private boolean isMeiyan = true;

    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLFaceBeautySetting faceBeautySetting;
    private PLRecordSetting recordSetting;
    /**
     * Filled by the upload callback with the address built from the returned key; sent back to the
     * activity under ConstantUtils.CameraPath when the upload succeeds.
     */
    private String realPath;
    /**
     * Created in showProgressDialog just before the upload thread starts, so it is set whenever an
     * UPLOADFAIL or UPLOADSUCCESS message arrives.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getViewId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initData() {

    }
    //处理功能栏自动隐藏与上传结果
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler uses the looper of the thread that builds the fragment.
            // Messages sent from the upload thread are therefore handled there, where views,
            // dialogs and the activity are touched.
            switch (msg.what) {
                case AUTOHIDE:
                    functionBar.setVisibility(View.GONE);
                    break;
                case UPLOADFAIL:
                    progressDialog.dismiss();
                    ToastUtils.showTextToast("上传失败");
                    break;
                case UPLOADSUCCESS:
                    progressDialog.dismiss();
                    ToastUtils.showTextToast("上传成功");
                    // The uploaded image's address goes back to the caller as the activity result,
                    // and the screen then closes.
                    Intent intent = new Intent();
                    intent.putExtra(ConstantUtils.CameraPath, realPath);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // Must run first: it fills the setting fields that prepare reads.
        initCamera();
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        // The state listener is registered before prepare so that recorder callbacks already reach
        // this fragment.
        mShortVideoRecorder.prepare(glSurfaceView, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
    }


    private void initCamera() {
        cameraSetting = new PLCameraSetting();
//      前置还是后置摄像头
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
//      设置摄像头预览画面的比例
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
//      摄像头预览显示区域的 size 大小
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P);

        microphoneSetting = new PLMicrophoneSetting();

        videoEncodeSetting = new PLVideoEncodeSetting(getActivity());
//      视频编码的分辨率大小
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1);
//      视频编码时的码率，若码率设置过低会导致编码的视频画质不清晰
        videoEncodeSetting.setEncodingBitrate(1024 * 1000);
        // Encoding targets 1024 * 1000 = 1,024,000 bits per second at 25 frames per second.
        // Hardware codecs are requested for both video and audio.
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);

        audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

//      美颜效果
        faceBeautySetting = new PLFaceBeautySetting(0.5f, 0.5f, 0.5f);

        recordSetting = new PLRecordSetting();
//      一次视频录制的最大时长
        recordSetting.setMaxRecordDuration(10 * 1000);
        // The 10 * 1000 duration above is 10,000 ms, which is ten seconds. Cache and output both
        // point at external storage.
        recordSetting.setVideoCacheDir("/sdcard");
        recordSetting.setVideoFilepath("/sdcard/record.mp4");
    }

    @Override
    protected void initListenner() {

        cameraStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        glSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the preview toggles the bar. Showing it schedules AUTOHIDE after 3000
                // ms, so it disappears three seconds later unless tapped again.
                if (functionBar.getVisibility() == View.GONE) {
                    functionBar.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(AUTOHIDE, 3000);
                } else {
                    functionBar.setVisibility(View.GONE);
                    // Drops every pending message and runnable in handler, so an earlier AUTOHIDE
                    // cannot fire after the bar was hidden by hand.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        });
        recycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between front and back camera; the recorder keeps track of which one is
                // active.
                mShortVideoRecorder.switchCamera();
            }
        });
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mFlashEnabled starts false, so the first tap turns the flash on. Each tap sends
                // the new state to the recorder.
                mFlashEnabled = !mFlashEnabled;
                mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
            }
        });
        meiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isMeiyan starts true to match the 0.5 strengths set in initCamera. Toggling
                // swaps between those strengths and all zeros, and the new setting is pushed to
                // the recorder.
                isMeiyan = !isMeiyan;
                if (isMeiyan) {
                    faceBeautySetting = new PLFaceBeautySetting(0.5f, 0.5f, 0.5f);
                } else {
                    faceBeautySetting = new PLFaceBeautySetting(0, 0, 0);
                }
                mShortVideoRecorder.updateFaceBeautySetting(faceBeautySetting);
            }
        });

        cameraStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The frame arrives asynchronously in onFrameCaptured. A null frame is dropped
                // without saving or uploading.
                mShortVideoRecorder.captureFrame(new PLCaptureFrameListener() {
                    @Override
                    public void onFrameCaptured(PLVideoFrame capturedFrame) {
                        if (capturedFrame == null) {
                            return;
                        }
                        FileOutputStream fos = null;
                        // The JPEG (quality 100) must be fully written and closed before the token
                        // is requested, because uploadImg reads the same file path. If writing
                        // throws, the trace is printed, a toast is shown and no upload starts.
                        try {
                            fos = new FileOutputStream(ConstantUtils.CAPTURED_FRAME_FILE_PATH);
                            Bitmap bitmap = capturedFrame.toBitmap();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            mServicelient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
                                @Override
                                public void onSuccess(QiniuTokenBean model) {
                                    // Code 0 means the token request succeeded and the upload can
                                    // start with its upToken. Any other code shows the server's
                                    // message and uploads nothing.
                                    if (model.code == 0) {
                                        uploadImg(model.getData().getUpToken());
                                    } else {
                                        ToastUtils.showTextToast(model.msg);
                                    }
                                }

                                @Override
                                public void onFailure(Call<QiniuTokenBean> call, String error) {
                                    ToastUtils.showTextToast(error);
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            showSaveFailToast();
                        } catch (IOException e) {
                            e.printStackTrace();
                            showSaveFailToast();
                        }


                    }
                });
            }
        });

    }

    //上传七牛云方法
    private void uploadImg(String token) {
        // Files up to 1024 * 1024 = 1,048,576 bytes go in a single request. Larger ones are sent
        // in 512 * 1024 = 524,288-byte chunks over HTTPS, with 10 and 60 second connect and
        // response timeouts.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // The dialog is shown on the calling thread before the upload thread starts, so the
        // handler can always dismiss it.
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null key lets the server name the object, and that name comes back in the
                // response's key field. The options set the MIME type to image/jpeg and turn CRC
                // checking on.
                uploadManager.put(ConstantUtils.CAPTURED_FRAME_FILE_PATH, null, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        String keyvalue = res.getString("key");
                                        Log.d("keyvalue", keyvalue);
                                        realPath = "http://image.example/" + keyvalue;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    handler.sendEmptyMessageDelayed(UPLOADSUCCESS, 0);
                                } else {
                                    handler.sendEmptyMessageDelayed(UPLOADFAIL, 0);
                                    Log.i("qiniu", "Upload Fail");
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                                }
                            }
                        }, new UploadOptions(null, "image/jpeg", true, null, null));
            }
        }).start();
    }
    private void showSaveFailToast() {
        // Posted through handler so the toast shows on the handler's thread, whichever thread
        // delivered the captured frame.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showTextToast("保存图片失败");
            }
        });
    }

    //进度条
    private void showProgressDialog() {
        // A new dialog is built for each upload. It cannot be cancelled by the user and stays
        // until the handler dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("正在拼命上传中...");
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The state callbacks below are empty; this screen only captures single frames through
     * captureFrame.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onDurationTooShort() {

    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onRecordCompleted() {

    }


    @Override
    public void onSectionIncreased(long l, long l1, int i) {

    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {

    }

    @Override
    public void onSectionDecreased(long l, long l1, int i) {

    }

    @Override
    public void onResume() {
        // The recorder is resumed before the analytics page start, and in onPause it is paused
        // after the page end, so the two pairs mirror each other.
        mShortVideoRecorder.resume();
        MobclickAgent.onPageStart("camerafragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("camerafragment");
        mShortVideoRecorder.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder. The handler is then cleared so a pending AUTOHIDE cannot touch
        // views after destruction.
        mShortVideoRecorder.destroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
