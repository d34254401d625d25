/*
 * A camera recording screen built on PLShortVideoRecorder, previewing into a GLSurfaceView.
 * onResume builds fresh settings in initCamera, destroys any earlier recorder, then prepares and
 * resumes a new one. onPause pauses the recorder and onDestroy destroys it. Tapping the preview
 * toggles a function bar that a Handler hides after three seconds; the bar's buttons switch
 * camera, toggle the flash and toggle face beauty on the live recorder. The start button measures
 * how long it is held against mineSecond and reports the result with a toast.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoRecordFragment extends BaseFragment implements PLRecordStateListener {

    @BindView(R.id.glSurfaceView)
    GLSurfaceView glSurfaceView;
    @BindView(R.id.hide)
    ImageView hide;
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
    /**
     * Message code that makes the handler hide functionBar.
     */
    private static final int AUTOHIDE = 99;

    /**
     * Reset to false in onResume, because each resume builds a new recorder.
     */
    private boolean mFlashEnabled = false;  //闪光灯开关状态


    private PLRecordSetting recordSetting;
    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLFaceBeautySetting faceBeautySetting;

    /**
     * Replaced on every onResume; the button listeners call whichever instance is current at the
     * time.
     */
    private PLShortVideoRecorder mShortVideoRecorder;


    private boolean isMeiyan = true;

    /**
     * Pending AUTOHIDE messages are cleared when the bar is hidden by hand and in onDestroy, so
     * handleMessage does not touch functionBar later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AUTOHIDE) {
                functionBar.setVisibility(View.GONE);
            }

        }
    };


    @Override
    protected void initView() {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListenner() {

        //        测试拍摄开始和结束的功能
        cameraStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN stores the press start and ACTION_UP compares the elapsed time with
                // mineSecond. Example: a 4000 ms hold gives 4000 < 10000 and the too-short toast,
                // while a 12000 ms hold gives the success toast.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        time = SystemClock.elapsedRealtime();
                        ToastUtils.showTextToast("down");
                        break;
                    case MotionEvent.ACTION_UP:
                        ToastUtils.showTextToast("up");
                        if (SystemClock.elapsedRealtime() - time < mineSecond){
                            ToastUtils.showTextToast("录制时间过短，请重新录制");
                        }else {
                            ToastUtils.showTextToast("录制成功");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ToastUtils.showTextToast("down");
                }
                // Returning false does not consume the event, so it is left to the view's own
                // touch handling.
                return false;
            }
        });


        glSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionBar.getVisibility() == View.GONE) {
                    functionBar.setVisibility(View.VISIBLE);//添加定时隐藏逻辑

                    // Once shown, the bar hides itself after 3000 ms unless it is hidden earlier.
                    handler.sendEmptyMessageDelayed(AUTOHIDE, 3000);
                } else {
                    functionBar.setVisibility(View.GONE);
                    // Drops the pending hide so it cannot fire after the bar is shown again and
                    // cut the next three seconds short.
                    handler.removeCallbacksAndMessages(null);
                }
            }

        });


        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                functionBar.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        });

        recycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls into the recorder, so the bar's buttons depend on onResume having created
                // mShortVideoRecorder.
                mShortVideoRecorder.switchCamera();
            }
        });


        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is kept here because the toggle is worked out locally and then pushed
                // to the recorder.
                mFlashEnabled = !mFlashEnabled;
                mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
            }
        });


        meiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMeiyan = !isMeiyan;
                if (isMeiyan) {
                    // isMeiyan true applies 0.5 for each and false applies all-zero values. It
                    // starts true, matching the initial 0.5, so the first tap applies zero.
                    faceBeautySetting = new PLFaceBeautySetting(0.5f, 0.5f, 0.5f);
                } else {
                    faceBeautySetting = new PLFaceBeautySetting(0.0f, 0.0f, 0.0f);
                }

                // Applied to the running recorder, and also kept in faceBeautySetting.
                mShortVideoRecorder.updateFaceBeautySetting(faceBeautySetting);
            }
        });


    }


    /**
     * 初始化基本配置
     */


    private void initCamera() {

        // Front camera, with a 4:3 preview at the 480p level.
        cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P);

        microphoneSetting = new PLMicrophoneSetting();

        videoEncodeSetting = new PLVideoEncodeSetting(getActivity());
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1);
        // 1000 * 1024 = 1,024,000 bits per second, encoded at 25 frames per second in hardware.
        videoEncodeSetting.setEncodingBitrate(1000 * 1024);
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);

        audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        faceBeautySetting = new PLFaceBeautySetting(0.5f, 0.5f, 0.5f);

        recordSetting = new PLRecordSetting();
        // 10 * 1000 ms, which is ten seconds.
        recordSetting.setMaxRecordDuration(10 * 1000); //最大录制时长设置
        // Fixed paths on external storage, so every recording targets the same file.
        recordSetting.setVideoCacheDir("/sdcard");
        recordSetting.setVideoFilepath("/sdcard/record.mp4");

    }

    @Override
    public void onResume() {
        // The settings must exist before prepare, which takes all of them.
        initCamera();
        if (mShortVideoRecorder != null) {
            // Destroying the previous recorder before creating a new one keeps a single recorder
            // bound to the surface.
            mShortVideoRecorder.destroy();
        }
        mFlashEnabled = false;
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        mShortVideoRecorder.prepare(glSurfaceView, cameraSetting, microphoneSetting,
                videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
        mShortVideoRecorder.resume();
        MobclickAgent.onPageStart("VideoRecordFragment"); //统计页面
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the recorder but keeps it; the next onResume destroys and rebuilds it.
        mShortVideoRecorder.pause();
        MobclickAgent.onPageEnd("VideoRecordFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShortVideoRecorder.destroy();
        // Removing pending messages stops a delayed AUTOHIDE from reaching handleMessage after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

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
    public void onSectionRecording(long l, long l1, int i) {

    }

    @Override
    public void onSectionDecreased(long l, long l1, int i) {

    }

    @Override
    public void onSectionIncreased(long l, long l1, int i) {

    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onRecordCompleted() {

    }

    /**
     * Threshold in milliseconds that the touch listener compares with the press duration.
     */
    private long mineSecond = 10 * 1000; //最小录制时间为10秒

    /**
     * elapsedRealtime at the last ACTION_DOWN. That clock is monotonic, so changes to the wall
     * clock do not skew the duration.
     */
    private long time = 0;

}
