/*
 * Drives a PLShortVideoRecorder through one record, save and upload cycle. initView configures the
 * camera, microphone, encoders and record limits from the launching Intent and prepares the
 * recorder on the preview surface. onResume, onPause and onDestroy pass the activity's lifecycle
 * on to the recorder. The record button toggles a section, and the recorder's callbacks then chain
 * the work: onRecordStopped concatenates to mVideoPath, onSaveVideoSuccess fetches an upload token
 * through mServiceClient, and the upload listeners update and close the shared progressDialog and,
 * on success, set the result. mRecording and the button label track whether a section is running.
 */
package com.evlelor.interesting.market.controller.activity.qiniurecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.BaseActivity;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Records one short video, uploads it and returns to the caller with RESULT_OK, the uploaded
 * address under ConstantUtils.VIDEOURL and the local file under "VIDEOLOCALPATH" (the callers take
 * the cover frame from it). The first tap on the record button starts a section, the second ends
 * it; the section is then saved to one file and uploaded.
 */
public class VideoRecordActivity extends BaseActivity implements PLRecordStateListener, PLVideoSaveListener,
        PLUploadResultListener, PLUploadProgressListener {
    /**
     * All three are assigned by VideoRecordActivity_ViewBinding; preview is the surface the
     * recorder draws the camera on.
     */
    @BindView(R.id.preview)
    GLSurfaceView preview;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.back)
    TextView back;

    /**
     * Indexed by the caller's "EncodingBitrateLevel": 2 is 1000 * 1024, the rate that
     * VideoRecordFragment uses.
     */
    private static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {
            500 * 1024, 800 * 1024, 1000 * 1024, 1200 * 1024, 1600 * 1024, 2000 * 1024
    };

    /**
     * Built in initView; the lifecycle methods and the record button call it without a null check.
     */
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Null until the first save; showProgressDialog replaces it each time, and the upload step
     * retitles the same dialog instead of opening another.
     */
    private ProgressDialog progressDialog;
    /**
     * Where the saved video is written (the same file for every recording), and then the path
     * that the recorder reports for it.
     */
    private String mVideoPath;
    /**
     * True from a successful beginSection until onRecordStopped; it decides whether a tap begins
     * or ends a section.
     */
    private boolean mRecording = false;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_record;
    }

    @Override
    protected void initView() {
        removeStatusBar();
        File dir = Environment.getExternalStorageDirectory();
        // The root of external storage holds both the saved file and the recorder's cache.
        mVideoPath = new File(dir, "record.mp4").getPath();

        // Preview and encoding sizes are the ones VideoRecordFragment uses. "EncodingMode" 0 is
        // the hardware codec and "EncodingBitrateLevel" picks from ENCODING_BITRATE_LEVEL_ARRAY.
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P);

        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        // Any value other than 0, for example 1, turns the hardware codec off for both video and
        // audio.
        boolean hwCodec = getIntent().getIntExtra("EncodingMode", 0) == 0;
        int bitrateLevel = getIntent().getIntExtra("EncodingBitrateLevel", 2);
        // Out-of-range levels, for example -1 or 6, fall back to 2, which is 1000 * 1024 =
        // 1,024,000.
        if (bitrateLevel < 0 || bitrateLevel >= ENCODING_BITRATE_LEVEL_ARRAY.length) {
            bitrateLevel = 2;
        }
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1);
        // Level 0 gives 500 * 1024 = 512,000, and level 5 gives 2000 * 1024 = 2,048,000.
        videoEncodeSetting.setEncodingBitrate(ENCODING_BITRATE_LEVEL_ARRAY[bitrateLevel]);
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(hwCodec);

        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(hwCodec);

        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(0.5f, 0.5f, 0.5f);

        PLRecordSetting recordSetting = new PLRecordSetting();
        // 10 * 1000 = 10,000 ms.
        recordSetting.setMaxRecordDuration(10 * 1000); //最大录制时长设置
        recordSetting.setVideoCacheDir(dir.getPath());
        recordSetting.setVideoFilepath(mVideoPath);

        mShortVideoRecorder = new PLShortVideoRecorder();
        // The state listener is set before prepare so that callbacks raised while preparing reach
        // this activity.
        mShortVideoRecorder.setRecordStateListener(this);
        mShortVideoRecorder.prepare(preview, cameraSetting, microphoneSetting,
                videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping is finished in onRecordStopped, which saves and uploads the file.
                if (!mRecording) {
                    // When beginSection returns false, mRecording stays false and the next tap
                    // tries again.
                    if (mShortVideoRecorder.beginSection()) {
                        mRecording = true;
                        record.setText("停止录制");
                    } else {
                        ToastUtils.showTextToast("无法开始录制");
                    }
                } else {
                    // mRecording stays true here; onRecordStopped clears it and swaps the label
                    // back.
                    mShortVideoRecorder.endSection();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder is resumed and paused along with the activity.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so a closed activity does not leave its window open.
        mShortVideoRecorder.destroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The user cannot cancel it: it closes when saving or uploading ends.
     */
    private void showProgressDialog(String title) {
        // A new dialog replaces the reference; the save and upload chain opens one per recording.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * A fresh upload token is fetched for every upload, as in AlbumFragment.
     */
    private void uploadVideo(final String filePath) {
        // Both branches use progressDialog, which onRecordStopped has already shown.
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                if (qiniuTokenBean.code == 0) {
                    progressDialog.setTitle("正在拼命上传中");
                    // A new uploader with default settings is made for each upload, with this
                    // activity as its progress and result listener.
                    PLShortVideoUploader videoUploader = new PLShortVideoUploader(mContext, new PLUploadSetting());
                    videoUploader.setUploadProgressListener(VideoRecordActivity.this);
                    videoUploader.setUploadResultListener(VideoRecordActivity.this);
                    // The uploaded file's key comes back in onUploadVideoSuccess.
                    videoUploader.startUpload(filePath, qiniuTokenBean.getData().getUpToken());
                } else {
                    // Without a token nothing is uploaded, and the only way on is to record again.
                    progressDialog.dismiss();
                    ToastUtils.showTextToast(qiniuTokenBean.msg);
                }
            }

            @Override
            public void onFailure(Call<QiniuTokenBean> call, String error) {
                progressDialog.dismiss();
                ToastUtils.showTextToast(error);
            }
        });
    }

    /**
     * Recorder and save callbacks may come from the recorder's own thread, so views are only
     * touched through runOnUiThread.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void onError(final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the code is shown; mRecording and the button label are not changed here.
                ToastUtils.showTextToast("录制出错：" + code);
            }
        });
    }

    @Override
    public void onDurationTooShort() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toast only; no state is changed here.
                ToastUtils.showTextToast("录制时间过短，请重新录制");
            }
        });
    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long totalDurationMs, int sectionCount) {

    }

    @Override
    public void onSectionIncreased(long incDurationMs, long totalDurationMs, int sectionCount) {

    }

    @Override
    public void onSectionDecreased(long decDurationMs, long totalDurationMs, int sectionCount) {

    }

    /**
     * The section has ended, by a tap or at the maximum length: it is saved to mVideoPath.
     */
    @Override
    public void onRecordStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reset before saving so the button shows the start label again.
                mRecording = false;
                record.setText("开始录制");
                showProgressDialog("正在保存视频");
                // concatSections reports to this activity's save callbacks.
                mShortVideoRecorder.concatSections(VideoRecordActivity.this);
            }
        });
    }

    @Override
    public void onRecordCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toast only; saving happens in onRecordStopped.
                ToastUtils.showTextToast("已达到最长录制时间");
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The saved file keeps the video; the section is dropped so that a retake after
                // a failed upload starts from nothing.
                mVideoPath = filePath;
                mShortVideoRecorder.deleteLastSection();
                uploadVideo(filePath);
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog exists here because it was shown before concatSections.
                progressDialog.dismiss();
                ToastUtils.showTextToast("视频保存失败");
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling only closes the dialog, with no message.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Save progress is not shown; the dialog keeps its saving title.
     */
    @Override
    public void onProgressUpdate(float percentage) {

    }

    @Override
    public void onUploadProgress(String fileName, double percent) {
        // percent is a fraction, e.g. 0.425 is shown as 42%.
        int result = (int) (percent * 100);
        // The int cast truncates, so 0.999 shows 99%; 100% appears only for exactly 1.0.
        if (progressDialog != null) {
            progressDialog.setTitle("正在拼命上传中 " + result + "%");
        }
    }

    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {
        // The dialog closes before the result is built, even when the key turns out to be missing.
        progressDialog.dismiss();
        try {
            // The returned key is appended to a fixed base address; if the JSON has no key,
            // getString throws, the catch shows a failure toast and the activity stays open.
            String filePath = "http://images.example/" + jsonObject.getString("key");
            Intent intent = new Intent();
            intent.putExtra(ConstantUtils.VIDEOURL, filePath);
            // mVideoPath now holds the path that onSaveVideoSuccess reported.
            intent.putExtra("VIDEOLOCALPATH", mVideoPath);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showTextToast("上传失败");
        }
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String error) {
        // Status code and error text are not shown; since the section was already deleted, a retry
        // means recording again.
        progressDialog.dismiss();
        ToastUtils.showTextToast("上传失败");
    }
}
