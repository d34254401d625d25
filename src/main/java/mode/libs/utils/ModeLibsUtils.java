/*
 * Startup entry point and helpers for the library. initModeLibsInfo and initOKHtppInfo fill the
 * static state in ModeLibsConfig and HttpConfig, which logging, toasts, clipboard copy and
 * requests read later, so they belong in application startup. The remaining methods are
 * independent helpers: status bar height with a two-level cache, dp/px conversion, clipboard copy,
 * a phone call behind a runtime permission check, and keyword highlighting in text.
 */
package mode.libs.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mode.libs.db.SpManager;
import mode.libs.network.okhttp.MyOKhttpClicent;

import okhttp3.OkHttpClient;

public class ModeLibsUtils {

    public static void initModeLibsInfo(Application application, boolean isDebug, String logTag) {
        ModeLibsConfig.application = application;
        ModeLibsConfig.isDebug = isDebug;
        // A null or empty tag keeps the current one, which is "ModeAppLog" unless changed.
        if (!TextUtils.isEmpty(logTag)) {
            ModeLibsConfig.LogTag = logTag;
        }
    }

    public static void setModeBackListener(ModeListener modeListener) {
        ModeLibsConfig.modeListener = modeListener;
    }

    public static void initOKHtppInfo(OkHttpClient okHttpClient, String baseUrl) {
        MyOKhttpClicent.initOKHtppInfo(okHttpClient, baseUrl);
    }

    public static boolean isApkDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Reads the running app's debuggable flag rather than the isDebug switch; any
            // exception gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
    @SuppressWarnings("unused")
    public static int getStatusBarHeight(Context context) {
        // Checks the static field first, then preferences, and only then the system; the measured
        // value is written to preferences but not to the field, so the next call fills the field
        // from preferences.
        if (ModeLibsConfig.statusBarHeight > 0) {
            return ModeLibsConfig.statusBarHeight;
        }
        ModeLibsConfig.statusBarHeight = SpManager.getData(context, ModeLibsConfig.SP_SYSTEM,
                ModeLibsConfig.STATUSBAR_HEIGHT, 0).intValue();
        if (ModeLibsConfig.statusBarHeight > 0) {
            return ModeLibsConfig.statusBarHeight;
        }

        int systemStatusBarHeight = SystemUtil.getSystemStatusBarHeight(context);
        SpManager.saveData(context, ModeLibsConfig.SP_SYSTEM, ModeLibsConfig.STATUSBAR_HEIGHT,
                systemStatusBarHeight);
        return systemStatusBarHeight;
    }


    /***
     * 设置顶部状态栏
     */
    @SuppressWarnings("unused")
    public static void setFitSystemWindows(Activity thisView, int barColor) {
        SystemUtil.setFitSystemWindows(thisView, Color.BLACK, barColor);
    }

    /**
     * dp转换px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 把px转换成dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 is 10.18 + 0.5, truncated to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Relies on the Application stored by initModeLibsInfo, so that call must run first; it ends
     * with a short confirmation toast.
     */
    public static void copy(String content) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) ModeLibsConfig.application.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.showToast("已复制");
    }

    public static boolean call(Context context, String phone) {
        // On Android M and later without CALL_PHONE, it requests the permission with code 1221 and
        // returns false without dialing, and context must be an Activity for the cast; nothing
        // here redials after the grant, so the caller must call again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    1221);
            return false;
        } else {
            callPhone(context, phone);
            return true;
        }
    }

    private static void callPhone(Context context, String phone) {
        // Adds "tel:" only when it is missing, so "tel:123" and "123" both dial 123.
        if (!phone.startsWith("tel:")) {
            phone = "tel:" + phone;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
        context.startActivity(intent);
    }

    /**
     * 更新搜索标题数据
     *
     * @param color   v4.ContextCompat.getColor(context, colorResId)
     * @param name    更新的数据源
     * @param findStr 关键词
     * @return 关键词高亮后的文字
     */
    public static SpannableString matcherSearchTitle(int color, String name, String findStr) {
        SpannableString matcher = new SpannableString(name);
        findStr = escapeExprSpecialWord(findStr);
        // Both strings are escaped before the contains test; an empty keyword leaves the text
        // plain. Example: name "a.b" and key "." give "a\.b" and "\.", the test passes, and the
        // pattern "\." colours the literal dot at index 1.
        if (escapeExprSpecialWord(name).contains(findStr) && !TextUtils.isEmpty(findStr)) {
            try {
                Pattern pattern = Pattern.compile(findStr);
                Matcher pattenMatcher = pattern.matcher(matcher);
                // Each match gets its own span, so every occurrence is coloured; if compiling or
                // matching throws, the text comes back without further spans.
                while (pattenMatcher.find()) {
                    int start = pattenMatcher.start();
                    int end = pattenMatcher.end();
                    matcher.setSpan(new ForegroundColorSpan(color), start, end, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }
        return matcher;
    }

    /**
     * * 需要转以下字符： \ $ ( ) * + . [ ] ? ^ { } |
     */
    private static String escapeExprSpecialWord(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash is escaped first, so the backslashes added for the other characters
            // are not escaped again: "a+b" becomes "a\+b", not "a\\+b".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        // Null or empty input is returned as is.
        return keyword;
    }
}
