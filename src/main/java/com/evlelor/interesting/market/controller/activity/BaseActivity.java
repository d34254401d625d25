/*
 * Shared base for the app's screens. onCreate fixes portrait orientation, pan-style soft input and
 * a dark-font status bar, inflates the subclass's layout and binds views with ButterKnife. It then
 * takes the service client from MyApplication and calls initView, initData and initListener in
 * that order. Subclasses supply the layout id and these hooks, and can skip the whole setup by
 * returning true from preInit. The class also offers a bottom-sheet picker that opens
 * CameraActivity for a result with request code 100, UI-thread helpers for ending an upload,
 * analytics calls on resume and pause, and keyboard hiding on pause.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ServiceClient mServiceClient;
    protected View mStatusBarView;
    /**
     * Holds the inflated root; removeStatusBar can only detach mStatusBarView if it is a direct
     * child of this group.
     */
    private ViewGroup mView;
    private Dialog dialog;
    /**
     * Holds -1, the same value as Activity.RESULT_OK, and hides that constant inside subclasses;
     * BindPhoneActivity passes it to setResult.
     */
    protected int RESULT_OK = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When preInit returns true, onCreate stops right after super.onCreate: no layout is set,
        // nothing is bound, mContext and mServiceClient stay null, and none of the init hooks run.
        if (preInit()) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The root is inflated with a null parent and then attached by setContentView;
        // ButterKnife.bind has to come after that, because the binding looks the views up in the
        // window's decor view.
        mView = (ViewGroup) LayoutInflater.from(this).inflate(getViewId(savedInstanceState), null, false);
        setContentView(mView);
        // mContext and mServiceClient are set before the hooks so that initView, initData and
        // their callbacks can use them.
        mContext = this;
        ButterKnife.bind(this);
        mServiceClient = MyApplication.mServiceClient;
        // Order matters: initView creates objects that initListener later wires up, such as
        // BeDarenActivity's adapter, and initData's requests may fill them.
        initView();
        initData();
        initListener();
    }

    /**
     * 移除状态栏
     */
    protected void removeStatusBar() {
        if (mStatusBarView != null && mView != null) {
            mView.removeView(mStatusBarView);
        }
    }

    /**
     * 白色状态栏
     */
    protected void setWhiteStatusBar() {
        // The white color is applied only on API 19 (KITKAT) and above, and only if a status bar
        // view has been set.
        if (mStatusBarView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Hook for subclasses; returning true skips all of onCreate's setup after super.onCreate.
     */
    public boolean preInit() {
        return false;
    }

    protected abstract int getViewId(Bundle savedInstanceState);

    @Override
    public void onBackPressed() {
        finish();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * leftNum is passed to CameraActivity as CAMERALEFT, and any non-null type adds the extra type
     * set to "1". Both choices start CameraActivity with request code 100 and differ only in
     * CAMERAINDEX, 1 for the camera and 0 for the album, so a subclass handles both results in
     * onActivityResult under requestCode 100.
     */
    protected void showImgPickDialog(final int leftNum, final String type) {
        // Each call creates a new Dialog and overwrites the field, which onDestroy dismisses.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_img_pick, null);
        AutoUtils.auto(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        // Bottom gravity, full width, wrap-content height and the menu animation make the picker
        // slide up as a bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拍照
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("CAMERAINDEX", 1);
                intent.putExtra("CAMERALEFT", leftNum);
                if (type != null) {
                    intent.putExtra("type", "1");
                }
                startActivityForResult(intent, 100);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //从相册拿
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("CAMERAINDEX", 0);
                if (type != null) {
                    intent.putExtra("type", "1");
                }
                intent.putExtra("CAMERALEFT", leftNum);
                startActivityForResult(intent, 100);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Closes the upload dialog on the UI thread, from wherever the storage's completion handler
     * runs.
     */
    protected void closeUploadDialog() {
        // closeDialog is posted through runOnUiThread, so callers may invoke this from a
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeDialog();
            }
        });
    }

    /**
     * A failed image upload: closes the upload dialog and says so, on the UI thread.
     */
    protected void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeDialog();
                ToastUtils.showTextToast("上传失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the most recent picker dialog, if one was ever created, so it is not left
        // attached to a destroyed activity.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause so the Umeng analytics session matches the
        // activity's foreground time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Before pausing, the soft keyboard is hidden, but only while the input method is active
        // and the focused view still has a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
