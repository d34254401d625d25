/*
 * Lists device media in a four-column grid, lets the user pick up to maxNum images or a single
 * video, uploads the picks to cloud storage and hands the resulting URLs back to the host activity
 * as its result. initView fills the parallel lists mPaths and mTabs from MediaStore, and the
 * adapter renders them. Item clicks keep the selection in map, mRealPath and mTextviews, whose
 * entries stay aligned by index. The next button fetches an upload token and starts a
 * one-at-a-time image upload chain; picking a video fetches a token and uploads it at once. Upload
 * results are posted to handler, which resets the selection on failure or finishes the activity
 * with the result extras.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.CameraActivity;
import com.evlelor.interesting.market.controller.adapter.AlbumAdapter;
import com.evlelor.interesting.market.model.Model;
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
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class AlbumFragment extends BaseFragment implements PLUploadResultListener, PLUploadProgressListener {
    /**
     * Message codes for handler; UPLOADFAIL resets the whole selection, UPLOADSUCCESS builds the
     * result Intent and finishes the activity.
     */
    private static final int UPLOADFAIL = 100;
    private static final int UPLOADSUCCESS = 101;
    private static final int UPLOADDING = 102;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AlbumAdapter adapter;
    /**
     * Badge views of the selected items, in the same order as mRealPath, so index i in both lists
     * refers to the same pick.
     */
    private List<TextView> mTextviews;
    /**
     * Maps each selected path to itself; its size is the selection count that is checked against
     * maxNum.
     */
    private Map<String, String> map;
    /**
     * Cap on selected images, set in initView from MyApplication.isSingle or
     * CameraActivity.leftNum.
     */
    private int maxNum = 1;
    private String type;
    /**
     * Number the next picked item shows on its badge; it starts at 1 and moves with each pick and
     * unpick.
     */
    private int currentNum;
    /**
     * Every listed media path; mTabs holds "video" or "img" at the same index.
     */
    private List<String> mPaths;
    /**
     * Remote URLs, appended in upload order, which is mRealPath order.
     */
    private ArrayList<String> mQiniuImgs;
    private List<String> mTabs;
    /**
     * Set when a video is picked; handler uses it to choose which result extras to send.
     */
    private boolean isVideo = false;
    /**
     * Path of the JPEG written from the chosen video's frame, returned as VIDEOLOCALPATH on video
     * success.
     */
    private String videoCover;
    private ProgressDialog progressDialog;
    /**
     * Selected local paths in pick order; this is the source list for both upload paths.
     */
    private List<String> mRealPath;

    @SuppressLint("ValidFragment")
    public AlbumFragment(String type) {
        this.type = type;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initView() {
        mTabs = new ArrayList<>();
        // Single mode forces one pick; otherwise the limit is whatever CameraActivity.leftNum
        // holds at this moment.
        if (MyApplication.isSingle) {
            maxNum = 1;
        } else {
            maxNum = CameraActivity.leftNum;
        }
        mPaths = new ArrayList<>();
        mRealPath = new ArrayList<>();
        mTextviews = new ArrayList<>();
        mQiniuImgs = new ArrayList<>();
        map = new HashMap<>();
        currentNum = 1;
        // Videos are queried first, so they lead the grid ahead of every image.
        if (type == null) {
            ContentResolver mContentResolver = getActivity().getContentResolver();
            // Only rows with MIME type video/mp4 are taken, newest first by DATE_MODIFIED.
            Cursor cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, MediaStore.Video.Media.MIME_TYPE + "=?",
                    new String[]{"video/mp4"}, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                mPaths.add(path);
                mTabs.add("video");
            }
            cursor.close();
        }
        ContentResolver mContentResolver = getActivity().getContentResolver();
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        byte data[];
        String path;
        while (cursor.moveToNext()) {
            data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // The DATA blob's last byte is dropped when building the path; for a 21-byte blob,
            // bytes 0 to 19 become the string.
            path = new String(data, 0, data.length - 1);
            mPaths.add(path);
            mTabs.add("img");
        }
        cursor.close();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        // The adapter receives these same list objects and reads each item's kind from mTabs.
        adapter = new AlbumAdapter(getActivity(), mPaths, mTabs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListenner() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        adapter.setOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position, String path, TextView textView, String tab) {
                if (!tab.equals("video")) {
                    // The badge text is the selection state: empty means unpicked, a number means
                    // picked.
                    if (textView.getText().toString().trim().equals("")) {
                        // A new pick is refused once the limit is reached; with maxNum 3 and three
                        // picks, a fourth tap only shows the limit toast.
                        if (map.size() < maxNum) {
                            // The badge shows the pick's position in order, and the counter then
                            // advances for the next pick.
                            textView.setText(currentNum + "");
                            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_sel));
                            map.put(path, path);
                            mRealPath.add(path);
                            mTextviews.add(textView);
                            currentNum++;
                        } else {
                            ToastUtils.showTextToast("最多上传" + maxNum + "张图片");
                        }
                    } else {
                        // Unpicking lowers the counter and clears this badge before the lists are
                        // updated.
                        currentNum--;
                        textView.setText("");
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_unsel));
                        // Finds the removed path's index i, decrements every later badge so the
                        // numbers stay contiguous, then removes index i from all three structures
                        // together; with picks 1, 2, 3, removing 2 turns the old 3 into 2.
                        for (int i = 0; i < mRealPath.size(); i++) {
                            String s = map.get(path);
                            if (mRealPath.get(i).equals(s)) {
                                for (int j = 0; j < mRealPath.size(); j++) {
                                    if (i < j) {
                                        mTextviews.get(j).setText(Integer.valueOf(mTextviews.get(j).getText().toString().trim()) - 1 + "");
                                    }
                                }
                                mTextviews.remove(i);
                                map.remove(mRealPath.get(i));
                                mRealPath.remove(i);
                            }
                        }
                    }
                } else {
                    // A video is accepted only when maxNum is 5 and nothing is selected yet; any
                    // other case shows the toast about mixing images and video.
                    if (maxNum == 5 && map.size() == 0) {
                        // A cover frame is extracted before anything is recorded; if no frame can
                        // be read, the tap is ignored.
                        File cover = getLocalVideoBitmap(path);
                        if (cover == null) {
                            return;
                        }
                        videoCover = cover.getPath();
                        map.put(path, path);
                        mRealPath.add(path);
                        isVideo = true;
                        // A zero code means the token is usable and the upload starts; any other
                        // code shows the server message.
                        mServicelient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
                            @Override
                            public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                                if (qiniuTokenBean.code == 0) {
                                    uploadVideo(qiniuTokenBean.getData().getUpToken());
                                } else {
                                    ToastUtils.showTextToast(qiniuTokenBean.msg);
                                }
                            }

                            @Override
                            public void onFailure(Call<QiniuTokenBean> call, String error) {
                                ToastUtils.showTextToast(error);
                            }
                        });
                    } else {
                        ToastUtils.showTextToast("不能同时选择图片和视频");
                    }
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one pick is required before a token is requested for the image chain.
                if (mRealPath != null && mRealPath.size() > 0) {
                    mServicelient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
                        @Override
                        public void onSuccess(QiniuTokenBean qiniuTokenBean) {
                            if (qiniuTokenBean.code == 0) {
                                uploadImg(qiniuTokenBean.getData().getUpToken());
                            } else {
                                ToastUtils.showTextToast(qiniuTokenBean.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<QiniuTokenBean> call, String error) {
                            ToastUtils.showTextToast(error);
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "请至少选择一张照片", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void uploadVideo(String upToken) {
        // A dialog is shown, then the short-video uploader reports progress and the result back to
        // this fragment; the single selected path is uploaded. A thrown exception only dismisses
        // the dialog.
        try {
            showProgressDialog();
            PLUploadSetting setting = new PLUploadSetting();
            PLShortVideoUploader videoUploader = new PLShortVideoUploader(mContext, setting);
            videoUploader.setUploadProgressListener(this);
            videoUploader.setUploadResultListener(this);
            videoUploader.startUpload(mRealPath.get(0), upToken);
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void uploadImg(String upToken) {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // One UploadManager is shared by every step of the chain.
        final UploadManager uploadManager = new UploadManager(config);
        showProgressDialog();
        // The chain starts at index 0; each successful completion starts the next index.
        uploadImgToqiniu(uploadManager,upToken,0);
    }

    private void uploadImgToqiniu(final UploadManager uploadManager, final String upToken, final int currentPostion) {
        // Re-encodes one selected image and uploads it. Each next step is started from the
        // previous upload's completion callback, so uploads run one at a time in mRealPath order.
        String filePath = mRealPath.get(currentPostion);
        File file1;
        // The scratch file sits in external storage when it is mounted, otherwise in the data
        // directory. The same name is reused at each step, and the next step starts only after the
        // previous upload has completed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            file1=new File(Environment.getExternalStorageDirectory(),"compress.png");
        }else{
            file1=new File(Environment.getDataDirectory(),"compress.png");
        }
        try {
            // The content is JPEG at quality 80; the file extension does not change the format.
            // A failure here ends the chain as a failed upload.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            FileOutputStream fos = new FileOutputStream(file1);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG,80,fos)) {
                    throw new IOException("compress");
                }
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A zero delay still posts the message, so the failure is handled on the handler's
            // thread.
            handler.sendEmptyMessageDelayed(UPLOADFAIL, 0);
            return;
        }

        final File finalFile = file1;
        // The upload runs on the shared thread pool, which lets this method be entered from a
        // completion callback as well as from the UI.
        Model.getInstance().getGlobalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The key is passed as null, and the stored key is read back from the response
                // JSON.
                uploadManager.put(finalFile.getPath(), null,upToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // A failed upload ends the chain. URLs already collected are
                                // dropped by the failure handler.
                                if (info.isOK()) {
                                    try {
                                        String filePath = res.getString("key");
                                        mQiniuImgs.add("http://images.example/" + filePath);
                                        // The last index ends the chain with success; with three
                                        // picks, completing index 2 posts UPLOADSUCCESS.
                                        if (currentPostion == mRealPath.size()-1) {
                                            handler.sendEmptyMessageDelayed(UPLOADSUCCESS,0);
                                        } else {
                                            uploadImgToqiniu(uploadManager, upToken, currentPostion+1);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    handler.sendEmptyMessageDelayed(UPLOADFAIL, 0);
                                }
                            }
                        },
                        new UploadOptions(null, null, true, null, null)
                );
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOADFAIL:
                    // Failure dismisses the dialog and clears every selection structure, badge,
                    // URL and the video flag, so the user starts the selection over from 1.
                    progressDialog.dismiss();
                    map.clear();
                    for (TextView tv : mTextviews) {
                        tv.setText("");
                        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_unsel));
                    }
                    mTextviews.clear();
                    mRealPath.clear();
                    mQiniuImgs.clear();
                    currentNum = 1;
                    isVideo = false;
                    ToastUtils.showTextToast("上传失败");
                    break;
                case UPLOADSUCCESS:
                    progressDialog.dismiss();
                    ToastUtils.showTextToast("上传成功");
                    Intent intent = new Intent();
                    // Images return the URL list; a video returns its first URL plus the local
                    // path looked up in map. ISVIDEO is added in both cases.
                    if (!isVideo) {
                        intent.putStringArrayListExtra("ALBUMLIST", mQiniuImgs);
                    } else {
                        intent.putExtra(ConstantUtils.VIDEOURL, mQiniuImgs.get(0));
                        intent.putExtra("VIDEOLOCALPATH", map.get(mRealPath.get(0)));
                    }
                    intent.putExtra("ISVIDEO", isVideo);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
            }
        }
    };

    private void showProgressDialog() {
        // Each call builds a new dialog whose max is the selection count; it cannot be cancelled,
        // so it stays until a result dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("正在拼命上传中");
        progressDialog.setMax(mRealPath.size());
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same name, so analytics pairs
        // them.
        MobclickAgent.onPageStart("albumfragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("albumfragment");
    }

    /**
     * 获取本地Video缩略图
     */
    public File getLocalVideoBitmap(String path) {
        // Returns a JPEG file of the video's default frame, or null when no frame is decoded or
        // the path is rejected with IllegalArgumentException. The retriever is released in finally
        // on every path.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                return null;
            }
            return compressImage(bitmap);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public File compressImage(Bitmap bitmap) {
        // Starts at quality 100 and lowers it by 10 until the size in whole KiB is at most 500;
        // e.g. 700 KiB at 100, 550 at 90 and 480 at 80 stops at 80. Integer division lets up to
        // 500 KiB plus 1023 bytes pass.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
        }
        // The file name is the current time as yyyyMMddHHmmss, placed in external storage; the
        // content is JPEG despite the .png name.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = dateFormat.format(new Date(System.currentTimeMillis()));
        File file = new File(Environment.getExternalStorageDirectory(), format + ".png");
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(baos.toByteArray());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled here, so callers must not use it after this call. The File is
        // returned even when writing it failed.
        recycleBitmap(bitmap);
        return file;
    }

    /**
     * Null entries and already recycled bitmaps are skipped, so repeated calls do not fail.
     */
    public void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    @Override
    public void onUploadProgress(String s, double percent) {
        // percent is a fraction; 0.425 becomes 42 because the cast truncates.
        int result = (int) (percent * 100);
        if (progressDialog != null) {
            progressDialog.setTitle("正在拼命上传中 " + result + "%");
        }
    }

    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {
        try {
            String filePath = "http://images.example/"+jsonObject.getString("key");
            Log.e("filePathfilePath", filePath);
            progressDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra(ConstantUtils.VIDEOURL, filePath);
            intent.putExtra("VIDEOLOCALPATH", videoCover);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUploadVideoFailed(int i, String s) {
        // Failure goes through handler so that the selection reset and the toast run on the
        // handler's thread.
        handler.sendEmptyMessageDelayed(UPLOADFAIL,0);
    }

}
