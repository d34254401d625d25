/*
 * Application subclass whose onCreate stores itself in the static mContext and then runs one setup
 * pass over the app's libraries. The order matters: the context is set before shared preferences
 * use it, and preferences are set up before the JPush registration ID is saved. The shared
 * ServiceClient's OkHttp client and AppNet.BASE_URL are handed to ModeLibs, whose callbacks come
 * back through modeListener to the sharing helpers. Static fields expose the image picker, context
 * and client app-wide. A video cache proxy is created lazily, once per application, through
 * getProxy.
 */
package com.evlelor.interesting.market;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evlelor.interesting.market.model.AppNet;
import com.evlelor.interesting.market.model.Model;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.util.GlideImageLoader;
import com.evlelor.interesting.market.util.ShareUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.autolayout.config.AutoLayoutConifg;

import mode.libs.utils.ModeLibsUtils;
import mode.libs.utils.ModeListener;

public class MyApplication extends Application {

    public static ImagePicker imagePicker;
    public static Context mContext;
    private HttpProxyCacheServer proxy;
    public static boolean isSingle = false;
    public static boolean isLoginHasMore = false;
    public static boolean isShangjia = false;
    public static ServiceClient mServiceClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede initUtils, because SpUtils.init below is passed mContext rather than this.
        mContext = this;
        initUtils();
    }

    private void initUtils() {
        // ModeLibs工具栏
        ModeLibsUtils.initModeLibsInfo(this, ModeLibsUtils.isApkDebug(this), "TongQuanErQiLog");
        // 开启ModeLibs的事件监听
        ModeLibsUtils.setModeBackListener(modeListener);
        // 初始化分享SDK
        ShareUtils.init(this);
        // 初始化共享参数
        SpUtils.getInstance().init(mContext);
        //Toast相关
        ToastUtils.getInstance().init(this);
        //极光
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
                this, R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.layoutIconDrawable = R.mipmap.ic_launcher;
        // Registers the custom layout under builder ID 2, so only pushes that select ID 2 use it.
        JPushInterface.setPushNotificationBuilder(2, builder);
        String regId = JPushInterface.getRegistrationID(this);
        // Runs after SpUtils was initialized earlier in this method, so the ID is stored under the
        // key "JPSHID".
        SpUtils.putString("JPSHID",regId);
        //屏幕匹配
        AutoLayoutConifg.getInstance().useDeviceSize();
        // 初始化OKHttp
        if (mServiceClient == null) {
            mServiceClient = ServiceClient.getInstance();
        }
        // ModeLibs shares this same OkHttp client, so its requests go through the client's
        // configuration.
        ModeLibsUtils.initOKHtppInfo(mServiceClient.getOkHttpClient(), AppNet.BASE_URL);
        Model.getInstance().init(this);
        //init image loader
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(3);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);

        try {
            // The channel comes from the manifest meta-data key "UMENG_CHANNEL". If the package
            // lookup fails, the Umeng setup is skipped and only a stack trace is printed, but
            // Bugly below still starts.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String APP_CHANNEL = applicationInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("Tag"," app key : "+APP_CHANNEL);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", APP_CHANNEL,UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //init crash report "Bugly"
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * Creates the proxy on the first call and returns the cached instance afterwards. The
     * context's application context must be this MyApplication, or the cast throws.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    //监听事件
    public ModeListener modeListener = new ModeListener() {

        // s is the action name and s1 its parameter. "shareWx" and "sharePyq" pass s1 to the
        // matching ShareUtils call, and other actions do nothing. The field is set at
        // construction, so it is non-null when onCreate registers it.
        @Override
        public void backFunction(Context ctx, String s, String s1) {
            //s1 = param
            switch (s) {
                case "shareWx":
                    ShareUtils.shareWx(ctx,s1);
                    break;
                case "sharePyq":
                    ShareUtils.sharePyq(ctx,s1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each call builds a new server, so only getProxy should call it, because getProxy caches the
     * result.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
}
