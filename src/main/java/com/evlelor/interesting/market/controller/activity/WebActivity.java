/*
 * Shows a web page in a WebView with a title bar, and lets pages upload files from a picker, the
 * camera or the video recorder. initView reads the "webUrl" extra, shows the page title through
 * the web view's title callback, sets up the clients and settings, and loads the URL. File
 * requests from the page reach MyChromeWebClient, which routes them to one of two helpers. Each
 * helper stores the page's callback and starts an activity with a request code, and
 * onActivityResult hands the chosen or captured Uri back through that stored callback. The
 * callback fields and imageUri are the state shared between starting a chooser and getting its
 * result.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.widge.ProgressWebView;
import com.evlelor.interesting.market.widge.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    private ProgressWebView mWebView;
    private TextView base_activity_title;
    private String webUrl;
    /**
     * The two request codes tell onActivityResult which stored callback, single Uri or Uri array,
     * should get the result.
     */
    private final static int FILECHOOSER_RESULTCODE = 9901;
    private final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 9902;
    /**
     * Callback for single-Uri chooser requests; it is set to null after each delivery, so it
     * receives one value at most.
     */
    private ValueCallback mUploadMessage;
    private ValueCallback mUploadMessageForAndroid5;
    /**
     * Output target of a camera capture, used as the fallback result when the returned intent
     * carries no data.
     */
    private Uri imageUri;


    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // May be null when the extra is missing, and initData then loads nothing.
        webUrl = getIntent().getStringExtra("webUrl");
        findViewById(R.id.back_ll).setOnClickListener(this);
        base_activity_title = (TextView) findViewById(R.id.base_activity_title);
        mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        mWebView.setTitileLienner(new ProgressWebView.TitleLisener() {
            @Override
            public void setTitile(String title) {
                base_activity_title.setText(title);
            }
        });
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyChromeWebClient());

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on, so pages that need scripts or local storage work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // Loading starts here, after the clients and settings are in place.
        initData();
    }

    @Override
    protected void initData() {
        if (webUrl != null) {
            mWebView.loadUrl(webUrl);
        }
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        // Cleared so that a Uri left over from an earlier camera capture is not returned as the
        // fallback for a picker result.
        imageUri = null;
        if (TextUtils.isEmpty(acceptType)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            return;
        }
        // Any accept type containing "video", e.g. "video/mp4", goes straight to the recorder
        // whatever capture says, with quality 1 and a 60-second limit.
        if (acceptType.contains("video")) { //录像
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
//录制的视频画质为高画质
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
//设置视频录制的最长时间
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            return;
        }

        if (TextUtils.isEmpty(capture)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            return;
        }
        if ("camera".equals(capture)) {//照相
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name comes from the current thread time in milliseconds, and its Uri is
            // kept so onActivityResult can return it.
            File imgaFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
            imageUri = Uri.fromFile(imgaFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            return;
        }
        //选图
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Handles Uri-array requests. It always prepares imageUri for a photo first, so a fallback Uri
     * exists whichever intent is started. From API 24 a FileProvider content Uri with authority
     * package name + ".fileprovider" replaces the file Uri, so a provider with that authority must
     * be declared.
     */
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> fileChooserParams, String acceptType, boolean isCapture) {
        mUploadMessageForAndroid5 = fileChooserParams;
        List tmllist = new ArrayList();
        File imgaFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(imgaFile);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", imgaFile);
        }

        Intent intentPhoto = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intentPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //调用系统相机
        intentPhoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        tmllist.add(intentPhoto);

        // acceptType is dereferenced here, so the caller must pass a non-null value.
        if (acceptType.contains("video")) { //录像
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
//录制的视频画质为高画质
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
//设置视频录制的最长时间
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            return;
        }
        // When the page asks for capture and the type is not video, the camera writes to the
        // prepared imageUri.
        if (isCapture) { //照相
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            return;
        }

        //选图
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }


    /**
     * Every openFileChooser overload passes its arguments to openFileChooserImpl and fills in
     * missing ones with null. onShowFileChooser handles the Uri-array path.
     */
    public class MyChromeWebClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg, null, null);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg, acceptType, null);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg, acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // Returning true tells the WebView the callback will be answered later, in
            // onActivityResult. Only the first accept type is passed on.
            if (Build.VERSION.SDK_INT >= 21) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean isCapture = fileChooserParams.isCaptureEnabled();
                onenFileChooseImpleForAndroid(filePathCallback, acceptTypes[0], isCapture);
                return true;
            } else {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On cancel or failure, each pending callback gets null, which releases the page's file
        // input so it can be used again.
        if (resultCode != RESULT_OK) {
            if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (null != mUploadMessageForAndroid5) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
            }
            return;
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            // Camera captures with EXTRA_OUTPUT come back without data, so imageUri stands in.
            // After a picker in openFileChooserImpl imageUri is null, so the page then gets null.
            if (result == null) {
                result = imageUri;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            // Example: a picker returning a content Uri delivers [that Uri]; a photo capture with
            // no data delivers [imageUri], the Uri prepared by the Uri-array helper.
            if (result != null) {
                Uri[] results = new Uri[]{result};
                mUploadMessageForAndroid5.onReceiveValue(results);
            } else {
                Uri[] results = new Uri[]{imageUri};
                mUploadMessageForAndroid5.onReceiveValue(results);
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }


    /**
     * The back arrow comes here through onClick. The page history is stepped back one page at a
     * time, and the activity closes only when there is no history left.
     */
    @Override
    public void finish() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
               super.finish();
            }
        } else {
           super.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView instead of leaving the activity, and returning
            // true marks the URL as handled.
            view.loadUrl(url);
            return true;
        }

    }
}
