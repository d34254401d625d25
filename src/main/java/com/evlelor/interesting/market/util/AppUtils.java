package com.evlelor.interesting.market.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.HomeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;

/**
 * Small app-wide helpers: login state, version, clipboard and dialer, notification settings,
 * video thumbnails and the photo source picker.
 */
public class AppUtils {

    /**
     * Logged in means a non-empty token stored under "TOKEN". Login and phone binding write it,
     * logout and an expired-login reply (code 700) set it back to "".
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SpUtils.getString("TOKEN", ""));
    }

    /**
     * versionName from the manifest, or "" if the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests the home page while the welcome screen is shown. A code 0 reply is kept in
     * AppConfig.homeDataBean for HomeFragment; anything else is dropped, and HomeFragment then
     * loads for itself.
     */
    public static void loadHomeData() {
        ServiceClient.getInstance().home(new ServiceClient.MyCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (bean.code == 0) {
                    AppConfig.homeDataBean = bean.getData();
                }
            }

            @Override
            public void onFailure(Call<HomeBean> call, String msg) {
            }
        });
    }

    public static void copyStringToClip(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call, so no CALL_PHONE
     * permission is needed. phone is a "tel:" uri, as PhoneClickableSpan builds it.
     */
    public static void startCallPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * dp to px, rounded: 136dp at density 2 gives 272.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Whether the system lets this app post notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system page where notifications of this app are switched on or off: the
     * notification page from Android O on, the app details page before.
     */
    public static void gotoNotificationSet(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Colours every occurrence of keyword in text, matched literally. An empty keyword, or one that
     * doesn't occur, leaves the text plain.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString spannableString = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            int start = text.indexOf(keyword);
            while (start >= 0) {
                int end = start + keyword.length();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyword, end);
            }
        }
        return spannableString;
    }

    /**
     * First frame of a local video file, or null if none can be decoded.
     */
    public static Bitmap getVideoBitmap(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder under a new name and returns that
     * file's path, or null if writing fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The same bottom sheet as BaseActivity.showImgPickDialog, for screens that don't extend
     * BaseActivity. "camera" and "album" open CameraActivity on the matching tab for request code
     * 100; leftNum is how many more pictures may be chosen. A non-null type asks for photos only.
     */
    public static void showImgPickDialog(final Activity activity, final int leftNum, final String type) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View view = View.inflate(activity, R.layout.dialog_img_pick, null);
        AutoUtils.auto(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拍照
                startCamera(activity, 1, leftNum, type);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //从相册拿
                startCamera(activity, 0, leftNum, type);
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
     * The form that com.mivivo's TongGaoBMActivity looks up by name (Context, int, String); the
     * context is the activity that asks.
     */
    public static void showImgPickDialog(Context context, int leftNum, String type) {
        showImgPickDialog((Activity) context, leftNum, type);
    }

    private static void startCamera(Activity activity, int cameraIndex, int leftNum, String type) {
        Intent intent = new Intent();
        // Named by string, as other screens open activities, so this helper doesn't need the
        // activity classes to compile.
        intent.setClassName(activity, "com.evlelor.interesting.market.controller.activity.CameraActivity");
        intent.putExtra("CAMERAINDEX", cameraIndex);
        intent.putExtra("CAMERALEFT", leftNum);
        if (type != null) {
            intent.putExtra("type", "1");
        }
        activity.startActivityForResult(intent, 100);
    }
}
