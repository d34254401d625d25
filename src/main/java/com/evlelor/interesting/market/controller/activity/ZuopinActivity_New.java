/*
 * Shows the detail page of one work, fetched by the id passed in the "ZUOPINID" extra, as either a
 * full-screen video player or an image banner, followed by text details, a related-works grid and
 * a list of detail images. initView prepares the QQ and WeChat share clients, the layout and both
 * adapters. initData fetches the work, and initInfo fills the views and stores the owner's id,
 * category, nickname, location and avatar in fields. Click handlers set up in initListener read
 * those fields and call ServiceClient to like, collect, follow, send contact details, share or
 * open other screens, so until the fetch succeeds the fields keep their initial values. onPause,
 * onResume and onDestroy pause, resume or release the video and the accelerometer listener only
 * while the video area is visible.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.MoreAdapter;
import com.evlelor.interesting.market.controller.event.EventConfigForParam;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.SendContactBean;
import com.evlelor.interesting.market.model.bean.ShareContentBean;
import com.evlelor.interesting.market.model.bean.ZuopinDetailBean;
import com.evlelor.interesting.market.model.bean.ZuopinZanBean;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ScreenUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ThreadManager;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.util.Util;
import com.evlelor.interesting.market.widge.CustomLinearLayoutManager;
import com.evlelor.interesting.market.widge.baserecyclerviewhelper.BaseQuickAdapter;
import com.evlelor.interesting.market.widge.baserecyclerviewhelper.BaseViewHolder;
import com.evlelor.interesting.market.widge.immersionbar.ImmersionBar;
import com.evlelor.interesting.market.widge.videoview.CustomView.SmallVideoJzvd;
import com.evlelor.interesting.market.widge.videoview.JZMediaManager;
import com.evlelor.interesting.market.widge.videoview.Jzvd;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Detail screen for a single work; most state lives in fields filled by initInfo from the server
 * response and read later by click handlers and lifecycle callbacks.
 */
public class ZuopinActivity_New extends BaseActivity {

    /**
     * Work id read from the launching intent in initI; sent with the detail fetch, the like and
     * collect requests and the report screen.
     */
    private String mId;
    private IWXAPI api;
    private Tencent mTencent;
    private MoreAdapter adapter;
    /**
     * Local follow state; initInfo sets it from the server, and the focus handler flips it after
     * each successful follow call to choose the button text and the event value.
     */
    private boolean isFollow = false;
    /**
     * Media reference passed as "url" to the report screen: the video key for status 1, the first
     * banner image for status 2, and still empty for any other status.
     */
    private String jubaoUrl = "";
    /**
     * Nickname and "province·city" text saved for the booking screen extras.
     */
    private String mNickName = "";
    private String mLocation = "";
    /**
     * Banner image list kept in a field so the click listener, built once per initInfo call, can
     * pass the full list to the image viewer.
     */
    private List<String> mBannerImages;
    private ZuopinSimgsAdapter zuopinSimgsAdapter;
    /**
     * Created lazily on the first video setup and reused afterwards, so onPause, onResume and
     * onDestroy unregister and re-register the same instance.
     */
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    /**
     * Only assigned when a video work is shown (status 1); the lifecycle methods guard their use
     * with the video area's visibility.
     */
    private SensorManager mSensorManager;

    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    @BindView(R.id.detail_imgs)
    RelativeLayout detailImgs;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.detailimg_rv)
    RecyclerView detailimg_rv;
    @BindView(R.id.title_det)
    TextView title_det;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.zuopin_style)
    TextView zuopinStyle;
    @BindView(R.id.yuyueOnline)
    TextView yuyueOnline;
    @BindView(R.id.workyear)
    TextView workyear;
    @BindView(R.id.workPromiss)
    TextView workPromiss;
    @BindView(R.id.workExperience)
    TextView workExperience;
    @BindView(R.id.user_avater)
    ImageView userAvater;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_location)
    TextView userLocation;
    @BindView(R.id.zuopin_des)
    TextView zuopinDes;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_jubao)
    ImageView detail_jubao;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.see_title)
    TextView see_title;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.zan)
    TextView zan;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.videoview)
    SmallVideoJzvd videoView;
    @BindView(R.id.video_avater)
    ImageView videoAvater;
    @BindView(R.id.video_nick)
    TextView videoNick;
    @BindView(R.id.video_detail)
    TextView videoDetail;
    @BindView(R.id.video_collect)
    TextView videoCollect;
    @BindView(R.id.video_comment)
    TextView videoComment;
    @BindView(R.id.video_zan)
    TextView videoZan;
    @BindView(R.id.video_share)
    TextView videoShare;
    @BindView(R.id.flBlack)
    FrameLayout flBlack;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.llImgDTitle)
    LinearLayout llImgDTitle;
    @BindView(R.id.sendContact)
    TextView sendContact;
    @BindView(R.id.collectAndZan)
    TextView collectAndZan;
    @BindView(R.id.enterHome)
    RelativeLayout enterHome;

    /**
     * Both ids receive the same owner id in initInfo; userId_yuyue goes to the booking screen,
     * while userId drives follow, contact, the self-booking check and the home page.
     */
    private String userId_yuyue;
    private String userId;
    private String category;
    private String userAvater_url;
    /**
     * The four icons are loaded once in initI so every like and collect handler can swap them
     * without reloading resources.
     */
    private Drawable zanDrawable;
    private Drawable zanNotDrawable;
    private Drawable collectDrawable;
    private Drawable collectNotDrawable;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_zuopin_new;
    }

    /**
     * initI must run before initAdapter and before any fetch, because it reads the work id and
     * loads the icons the click handlers swap in.
     */
    @Override
    protected void initView() {
        initI();
        initAdapter();
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0)
                .init();
    }

    /**
     * Creates the QQ and WeChat share clients, sizes the video area, caches icons and reads the
     * work id.
     */
    private void initI() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        // The WeChat client is registered under the same app id it was created with; sendReq in
        // the share dialog goes through this instance.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The video container is given the full screen height, so a video work fills the first
        // screen. For example, a 1920 px tall screen gives llVideo a height of 1920.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.height = ScreenUtils.getScreenHeight(mContext);
        llVideo.setLayoutParams(lp);
        zanDrawable = getResources().getDrawable(R.drawable.zan_red);
        zanNotDrawable = getResources().getDrawable(R.drawable.zan);
        collectDrawable = getResources().getDrawable(R.drawable.collect_yellow);
        collectNotDrawable = getResources().getDrawable(R.drawable.collect_black);
        // Null if the extra is missing; the id is used as-is by initData and the later like,
        // collect and report actions.
        mId = getIntent().getStringExtra("ZUOPINID");
    }

    /**
     * Sets up the related-works grid and the detail-image list; both are filled later by initInfo.
     */
    private void initAdapter() {
        adapter = new MoreAdapter(mContext);
        // Four columns per row for the related works; items come from production.getHotList().
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);

        zuopinSimgsAdapter = new ZuopinSimgsAdapter();
        // Scrolling is switched off on this manager so the detail images lay out at full length
        // and the page's own scroll moves them.
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
        customLinearLayoutManager.setScrollEnabled(false);
        detailimg_rv.setLayoutManager(customLinearLayoutManager);
        // bindToRecyclerView attaches the adapter to detailimg_rv; setNewData in initInfo then
        // replaces its contents.
        zuopinSimgsAdapter.bindToRecyclerView(detailimg_rv);

        recyclerView.setNestedScrollingEnabled(false);//关闭嵌套滚动
    }

    /**
     * Fetches the work and hands it to initInfo. It is called again by the video collect handler,
     * so a full refresh goes through this same path and shows the loading dialog again.
     */
    @Override
    protected void initData() {
        // The loading dialog is closed in both callbacks, so any finished request, successful or
        // not, removes it.
        DialogUtils.showDialog(mContext, "正在加载...");
        mServiceClient.zuopinDetail(mId, new ServiceClient.MyCallBack<ZuopinDetailBean>() {
            @Override
            public void onSuccess(ZuopinDetailBean data) {
                // The black overlay is removed whether the request succeeds or fails, so a failed
                // load shows the empty page instead of a black screen.
                flBlack.setVisibility(View.GONE);
                // Code 0 means success; any other code shows the server message and leaves the
                // views unfilled.
                if (data.code == 0) {
                    initInfo(data.getData().getProduction());
                } else {
                    ToastUtils.showTextToast(data.msg);
                }
                DialogUtils.closeDialog();
            }
            @Override
            public void onFailure(Call<ZuopinDetailBean> call, String msg) {
                flBlack.setVisibility(View.GONE);
                ToastUtils.showTextToast(msg);
                DialogUtils.closeDialog();
            }
        });
    }

    /**
     * Copies the fetched work into views and fields, picks the media mode from the status, maps
     * the category to a heading and a badge, and sets the like, collect and follow indicators.
     */
    @SuppressLint("SetTextI18n")
    private void initInfo(ZuopinDetailBean.DataBean.ProductionBean production) {
        mNickName = production.getNickName();
        // Joined with a middle dot, e.g. province "A" and city "B" give "A·B"; this value goes to
        // the booking screen.
        mLocation = production.getProvince() + "·" + production.getCity();
        category = production.getCategory();
        userAvater_url = production.getAvatar();
        userId_yuyue = production.getUserId();
        userId = production.getUserId();
        // Status 0 hides both media areas, 1 shows the video player, 2 shows the image banner;
        // other values change neither area.
        switch (production.getStatus()) {
            case 0:     // 1视频,2图片轮播
                detailImgs.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                break;
            case 1:
                // Both detailImgs and llVideo are made visible for a video; the banner inside the
                // image area is hidden instead.
                detailImgs.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
                // Sets the player's source to the video key with an empty title; the thumbnail
                // from getShowImage is shown until playback starts.
                videoView.setUp(production.getVideoKey(), "", 0);
                Glide.with(this).load(production.getShowImage()).into(videoView.thumbImageView);
                // The sensor manager is obtained only here, which is why the lifecycle methods
                // first check that the video area is visible before using it.
                mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                if (mSensorEventListener == null) {
                    mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
                }
                // Accelerometer events at the normal delay go to Jzvd's auto-fullscreen listener;
                // onPause unregisters it and onResume registers it again.
                mSensorManager.registerListener(mSensorEventListener,
                        mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                GlideUtils.loadCircleImageFromUrl(mContext, videoAvater, production.getAvatar());
                videoNick.setText(production.getNickName());
                // Posts message 100 after 500 ms to playViewHanlder; onDestroy removes it if it is
                // still pending.
                playViewHanlder.sendEmptyMessageDelayed(100, 500);
                jubaoUrl = production.getVideoKey();
                break;
            case 2:
                detailImgs.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.GONE);
                // The image area's height is set to 60% of the screen height, e.g. 1920 px gives
                // (int)(1920 * 0.6) = 1152 px.
                ViewGroup.LayoutParams layoutParams = detailImgs.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6); // 按屏幕高度设置
                List<String> bannerImages = new ArrayList<>();
                // Copies the first getImageNum() entries of the image list; the count comes from
                // the server, not from the list's size.
                for (int i = 0; i < production.getImageNum(); i++) {
                    bannerImages.add(production.getImageList().get(i));
                }
                // The first image is also the reference sent to the report screen.
                jubaoUrl = production.getImageList().get(0);
                mBannerImages = bannerImages;
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Opens the "showImage" route with the whole list, the tapped index and
                        // long-press turned on, so the viewer starts at the image that was tapped.
                        if (mBannerImages != null) {
                            RouterParmas parmas = new RouterParmas();
                            parmas.put("imageList", mBannerImages);
                            parmas.put("showIndex", position);
                            parmas.put("longClick", true);
                            RouterUitl.toActity(ZuopinActivity_New.this, "showImage", parmas);
                        }
                    }
                }).setBannerStyle(1)
                        .setImages(bannerImages)
                        .isAutoPlay(true)
                        .setDelayTime(4000)
                        .setImageLoader(new ImageLoader() {
                            // Each banner page loads through Glide with a placeholder, no disk
                            // cache and high priority, so pages are fetched again instead of read
                            // from disk.
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.default_pic) //加载中的占位图片
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .priority(Priority.HIGH);
                                Glide.with(context).load(path).apply(options).into(imageView);
                            }
                        }).start().startAutoPlay();
                break;
            default:
                break;
        }

        // The detail-images title row is shown only when the work has at least one detail image; a
        // null or empty list hides it.
        if (production.getInfoImgList() != null && production.getInfoImgList().size() > 0) {
            llImgDTitle.setVisibility(View.VISIBLE);
        } else {
            llImgDTitle.setVisibility(View.GONE);
        }

        // The avatar and other text views are filled for every status, including 0.
        GlideUtils.loadCircleImageFromUrl(mContext, userAvater, production.getAvatar());
        adapter.setDataList(production.getHotList());
        zuopinSimgsAdapter.setNewData(production.getInfoImgList());
        title_det.setText(production.getTitle());
        zuopinDes.setText(production.getContent());
        // A numeric price gets the currency sign, e.g. "200" shows "￥200"; a price containing "面议"
        // replaces that with the "价格" prefix, e.g. "价格面议".
        price.setText("￥" + production.getPrice());
        if (production.getPrice().contains("面议")) {
            price.setText("价格" + production.getPrice());
        }
        // Builds one line of style names, each preceded by four spaces: names A and B give "    A
        // B". The loop counts styleIdList but reads names from styleNameList by the same index.
        String styleStr = "";
        for (int i = 0; i < production.getStyleIdList().size(); i++) {
            String style = production.getStyleNameList().get(i);
            styleStr = styleStr + "    " + style;
        }
        zuopinStyle.setText(styleStr);
        // Values longer than 10 characters keep only the first 10; a "yyyy-MM-dd HH:mm:ss" value
        // becomes "yyyy-MM-dd". Empty or null values are shown as they are.
        String productionTime = production.getProductionTime();
        if (!TextUtils.isEmpty(productionTime)) {
            if (productionTime.length() > 10) {
                productionTime = productionTime.substring(0, 10);//截取年月日
            }
        }
        workyear.setText(productionTime);
        workPromiss.setText(production.getPromise());
        // Work location without a separator, unlike the "·" form used for the owner's location on
        // the next lines.
        workExperience.setText(production.getProvince() + production.getCity());
        userNickname.setText(production.getNickName());
        userLocation.setText(production.getPersonProvince() + "·" + production.getPersonCity());
        time.setText(production.getCreateTime());
        // Counts shown as "<n>次收藏   <m>次点赞", e.g. 3 collections and 5 likes give "3次收藏   5次点赞".
        collectAndZan.setText(production.getCollectionNum() + "次收藏   " + production.getLikeNum() + "次点赞");

        // The trimmed environment text is shown first; the switch below replaces it with a Chinese
        // label only for known codes, so an unknown code stays visible as raw text. A null
        // environment is matched as "" and changes nothing.
        if (!TextUtils.isEmpty(production.getEnvironment())) {
            type.setText(production.getEnvironment().trim());
        }
        //拍摄环境
        switch (production.getEnvironment() == null ? "" : production.getEnvironment()) {
            case "Fashion_portrait":
                type.setText("时尚人像");
                break;
            case "Fashion_shoot":
                type.setText("时装拍摄");
                break;
            case "Studio_scenes":
                type.setText("婚纱样片");
                break;
            case "Automobile_advertising":
                type.setText("汽车广告");
                break;
            case "Swimsuit_photo_shoot":
                type.setText("泳装拍摄");
                break;
            case "Underwear_shooting":
                type.setText("内衣拍摄");
                break;
            case "Personal_care_makeup":
                type.setText("个护化妆");
                break;
            case "Jewelry_accessories":
                type.setText("珠宝配饰");
                break;
            case "Game_Animation":
                type.setText("游戏动漫");
                break;
            case "Digital_products":
                type.setText("数码产品");
                break;
            case "Household_supplies":
                type.setText("家居用品");
                break;
            case "Other_products":
                type.setText("其他产品");
                break;
            default:
                break;
        }

        //看了这位用户的人也看了
        switch (category) {
            // Picks the "viewers also viewed" heading by owner category; a category matching none
            // of these codes leaves the heading as the layout set it.
            case "CUS":
                see_title.setText("看了这位用户的人也看了");
                break;
            case "MC":
                see_title.setText("看了这位模特的人也看了");
                break;
            case "MAC":
                see_title.setText("看了这位模特经纪人的人也看了");
                break;
            case "DC":
                see_title.setText("看了这位化妆师的人也看了");
                break;
            case "PC":
                see_title.setText("看了这位摄影师的人也看了");
                break;
            case "POC":
                see_title.setText("看了这位摄影公司的人也看了");
                break;
            case "AEC":
                see_title.setText("看了这位设计师的人也看了");
                break;
            case "TIC":
                see_title.setText("看了这位培训机构的人也看了");
                break;
            case "PEC":
                see_title.setText("看了这位摄影基地的人也看了");
                break;
            case "MTC":
                see_title.setText("看了这位商家也看了");
                break;
            case "VDO":
                see_title.setText("看了这位视频制作的人也看了");
                break;
        }

        // The badge is found in two steps: the category string gives a number from 0 to 11, then
        // the number gives a drawable. The empty string, "CUS" and any unmatched category (id
        // stays 0) get no badge.
        Drawable drawable = null;
        int id = 0;
        switch (category) {
            case "":
                id = 0;
                break;
            case "CUS":
                id = 1;
                break;
            case "MC":
                id = 2;
                break;
            case "MAC":
                id = 3;
                break;
            case "DC":
                id = 4;
                break;
            case "PC":
                id = 5;
                break;
            case "POC":
                id = 6;
                break;
            case "AEC":
                id = 7;
                break;
            case "TIC":
                id = 8;
                break;
            case "PEC":
                id = 9;
                break;
            case "MTC":
                id = 10;
                break;
            case "VDO":
                id = 11;
                break;
        }

        switch (id) {
            case 1:
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.modle);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.model_m);
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.huazhuangshi);
                break;
            case 5:
                drawable = getResources().getDrawable(R.drawable.video);
                break;
            case 6:
                drawable = getResources().getDrawable(R.drawable.sheyingjigou);
                break;
            case 7:
                drawable = getResources().getDrawable(R.drawable.houqizhizuo);
                break;
            case 8:
                drawable = getResources().getDrawable(R.drawable.peixunjigou);
                break;
            case 9:
                drawable = getResources().getDrawable(R.drawable.sheyingjidi);
                break;
            case 10:
                drawable = getResources().getDrawable(R.drawable.shangjiarenzhen);
                break;
            case 11:
                drawable = getResources().getDrawable(R.drawable.shipinzhizuo);
                break;
        }
        //按图片原始大小显示在昵称右侧
        if (drawable != null) {
            // Shown at its own size to the right of the nickname; with no badge, nothing is
            // changed, so a badge from an earlier call stays.
            userNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

//        更新点赞收藏
        if (production.getIsLike() == 0) {
            // 0 means not liked; any other value shows the red like icon. The collect and follow
            // flags below follow the same 0 / non-zero rule.
            zan.setCompoundDrawablesWithIntrinsicBounds(null, zanNotDrawable, null, null);
        } else {
            zan.setCompoundDrawablesWithIntrinsicBounds(null, zanDrawable, null, null);
        }

        if (production.getIsCollect() == 0) {
            collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNotDrawable, null, null);
        } else {
            collect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null);
        }

        // Besides the button text, this seeds isFollow, which the focus handler flips after each
        // successful request.
        if (production.getIsFollow() == 0) {
            isFollow = false;
            focus.setText("+关注");
        } else {
            isFollow = true;
            focus.setText("已关注");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        // Every handler is attached once here; each one reads fields that initInfo fills, so its
        // behavior depends on the last successful fetch.
        sendContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContectDialog();
            }
        });

        yuyueOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to log in with request code 100; onActivityResult
                // opens booking when that login returns RESULT_OK.
                if (AppUtils.isLogin()) {
                    String currentUserId = SpUtils.getString("CURRENTUSERID", "");
                    // The owner id is compared with the stored current user id, so a user cannot
                    // book their own work; an empty stored id never equals a real owner id.
                    if (userId.equals(currentUserId)) {
                        Toast.makeText(ZuopinActivity_New.this, "不能预约自己哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        enterYuyueOnlineActivity();
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        detailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens another instance of this screen for the chosen related work, using request code
        // 100, the same code onActivityResult treats as a finished login for booking.
        adapter.setOnItemClickListener(new MoreAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", id);
                startActivityForResult(intent, 100);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share content is fetched from the server first, and the share dialog opens only
                // when the response code is 0; the two other share buttons below do the same.
                mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                    @Override
                    public void onSuccess(ShareContentBean data) {
                        if (data.code == 0) {
                            showInviteDialog(data.getData());
                        } else {
                            ToastUtils.showTextToast(data.msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ShareContentBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });

        detail_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives the media reference, the work id and fromType 0.
                Intent intent = new Intent(ZuopinActivity_New.this, JuBaoActivity.class);
                intent.putExtra("url", jubaoUrl);
                intent.putExtra("zuopinid", mId);
                intent.putExtra("fromType", 0);
                startActivity(intent);
            }
        });

        detailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                    @Override
                    public void onSuccess(ShareContentBean data) {
                        if (data.code == 0) {
                            showInviteDialog(data.getData());
                        } else {
                            ToastUtils.showTextToast(data.msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ShareContentBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });
        videoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                    @Override
                    public void onSuccess(ShareContentBean data) {
                        if (data.code == 0) {
                            showInviteDialog(data.getData());
                        } else {
                            ToastUtils.showTextToast(data.msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ShareContentBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request only sends "LIKE"; whether the like was added or removed is read
                // from the server message, which must contain "取消点赞" after an unlike. A success
                // without that text always shows the red icon.
                mServiceClient.zuopinZanAndCollect(mId, "LIKE", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean data) {
                        if (data.code == 0) {
                            ToastUtils.showTextToast(data.msg);
                            if (data.msg.contains("取消点赞")) {
                                zan.setCompoundDrawablesWithIntrinsicBounds(null, zanNotDrawable, null, null);
                            } else {
                                zan.setCompoundDrawablesWithIntrinsicBounds(null, zanDrawable, null, null);
                            }
                        } else {
                            // A failed like shows a fixed message instead of the server's message.
                            ToastUtils.showTextToast("点赞 失败");
                        }
                    }
                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String msg) {
                        ToastUtils.showTextToast("点赞失败");
                    }
                });
            }
        });
        videoZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.zuopinZanAndCollect(mId, "LIKE", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean data) {
                        if (data.code == 0) {
                            // The video-area like button uses the same server-message rule, but it
                            // shows the server message for every response, not only on success.
                            videoZan.setCompoundDrawablesWithIntrinsicBounds(null,
                                    data.msg.contains("取消点赞") ? zanNotDrawable : zanDrawable, null, null);
                        }
                        ToastUtils.showTextToast(data.msg);
                    }
                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as like, with "COLLECT" and the "取消收藏" text deciding which
                // icon to show.
                mServiceClient.zuopinZanAndCollect(mId, "COLLECT", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean data) {
                        if (data.code == 0) {
                            ToastUtils.showTextToast(data.msg);
                            if (data.msg.contains("取消收藏")) {
                                collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNotDrawable, null, null);
                            } else {
                                collect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null);
                            }
                        } else {
                            ToastUtils.showTextToast("收藏失败");
                        }
                    }
                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String msg) {
                        ToastUtils.showTextToast("收藏失败");
                    }
                });
            }
        });
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call is used to follow and to unfollow; the result is not read from the
                // response, and the local flag is flipped instead.
                mServiceClient.focus(userId, new ServiceClient.MyCallBack<FocusBean>() {
                    @Override
                    public void onSuccess(FocusBean data) {
                        if (data.code == 0) {
                            ToastUtils.showTextToast(data.msg);
                            // Flips the button text and flag only on code 0, so a failed request
                            // leaves the old state on screen.
                            if (isFollow) {
                                focus.setText("+关注");
                                isFollow = false;
                            } else {
                                focus.setText("已关注");
                                isFollow = true;
                            }
                            // Tells other screens the new state for this owner: "0" after
                            // following, "1" after unfollowing.
                            EventConfigForParam configForParam = new EventConfigForParam(userId, isFollow ? "0" : "1");
                            EventBus.getDefault().post(configForParam);
                        } else {
                            ToastUtils.showTextToast(data.msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<FocusBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });

        videoCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.zuopinZanAndCollect(mId, "COLLECT", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean data) {
                        if (data.code == 0) {
                            // After a successful collect from the video area, initData refetches
                            // the work, which runs initInfo again and shows the loading dialog.
                            videoCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                                    data.msg.contains("取消收藏") ? collectNotDrawable : collectDrawable, null, null);
                            initData();
                        }
                        ToastUtils.showTextToast(data.msg);
                    }

                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });

        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        enterHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login with request code 200; onActivityResult opens the
                // owner's home page on RESULT_OK.
                if (AppUtils.isLogin()) {
                    enterPersonHomeActivity();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        });
    }

    /**
     * Opens the owner's home page with userId as the "USERID" extra.
     */
    private void enterPersonHomeActivity() {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("USERID", userId);
        startActivity(intent);
    }

    /**
     * Dialog that sends the current user's contact to the work's owner; the number shown is read
     * from stored preferences.
     */
    private void showContectDialog() {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        @SuppressLint("InflateParams") View contectView = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact, null, false);
        // Applies AutoLayout scaling to the view, which was inflated without a parent.
        AutoUtils.auto(contectView);
        dialog.setContentView(contectView);
        TextView mobile = (TextView) contectView.findViewById(R.id.mobile);
        TextView mSend = (TextView) contectView.findViewById(R.id.send);
        ImageView mClose = (ImageView) contectView.findViewById(R.id.close);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends to userId, the work's owner. The dialog closes only on code 0; errors and
                // failures show a toast and keep it open for another try.
                mServiceClient.sendContact(userId, new ServiceClient.MyCallBack<SendContactBean>() {
                    @Override
                    public void onSuccess(SendContactBean data) {
                        if (data.code == 0) {
                            ToastUtils.showTextToast("已发送");
                            dialog.dismiss();
                        } else {
                            ToastUtils.showTextToast(data.msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<SendContactBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });
        dialog.show();
        String mobileText = SpUtils.getString("MOBILE", "");
        mobile.setText(mobileText);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Passes the owner's category, id, avatar, location and nickname saved by initInfo; before a
     * successful fetch these are null or empty.
     */
    private void enterYuyueOnlineActivity() {
        Intent intent = new Intent(this, YuyueOnlineActivity.class);
        intent.putExtra("PERSONTYPE", category);
        intent.putExtra("YUYUEUSERID", userId_yuyue);
        intent.putExtra("YUYUEIMG", userAvater_url);
        intent.putExtra("YUYUELOCATION", mLocation);
        intent.putExtra("YUYUENICKNAME", mNickName);
        startActivity(intent);
    }

    /**
     * Passed to every QQ share call and to Tencent.onActivityResultData; all three callbacks are
     * empty, so a share result does nothing on this screen.
     */
    class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Bottom sheet with share targets; titles, descriptions and the QQ image come from the fetched
     * share data, while the link is the same fixed address for every target.
     */
    @SuppressLint("InflateParams")
    private void showInviteDialog(final ShareContentBean.DataBean data) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        View view = LayoutInflater.from(mContext).inflate(R.layout.share, null, false);
        dialog.setContentView(view);

        // Sets the slide animation and bottom gravity and stretches the window to full width
        // before the dialog is shown.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });

        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat message is built on a new thread because it decodes the logo bitmap
                // and converts it to bytes for the thumbnail.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://app.example/h5Html";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://app.example/h5Html";
                        req.message = msg;
                        // WXSceneSession sends to a chat; the next button builds the same message
                        // with WXSceneTimeline for the moments feed.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                }).start();
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://app.example/h5Html";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://app.example/h5Html";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    }
                }).start();
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.QQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Default QQ share type: a titled link card with a summary and a remote image.
                bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());// 标题
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());// 摘要
                bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://app.example/h5Html");// 内容地址
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());// 网络图标
                bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "童趣");// 分享的应用名
                // The activity is passed so the QQ SDK can start its share screen; its result
                // comes back through onActivityResult.
                mTencent.shareToQQ(ZuopinActivity_New.this, bundle, new ShareUiListener());
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());// 标题
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());// 摘要
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://app.example/h5Html");// 内容地址
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());// 网络图标
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "童趣");
                // The auto-open flag targets QZone; the share itself is posted to the main thread
                // handler and skipped if the Tencent client is null.
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTencent) {
                            mTencent.shareToQQ(ZuopinActivity_New.this, params, new ShareUiListener());
                        }
                    }
                });
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share link as plain text under the label "Label" and confirms with a
                // toast.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "http://app.example/h5Html"));
                ToastUtils.showTextToast("分享链接已经复制完毕.");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Request 100 opens booking and request 200 opens the owner's home page, but only when the
     * login screen returns RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            enterYuyueOnlineActivity();
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            enterPersonHomeActivity();
        }
        // Every result is also passed to the QQ SDK so it can deliver share results to a
        // ShareUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Video handling only applies when the video area is visible, the only case in which initInfo
     * obtained the sensor manager.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (llVideo.getVisibility() == View.VISIBLE) {
            mSensorManager.unregisterListener(mSensorEventListener);
            // Playback is paused only when this player is the current one and the media manager
            // reports it playing.
            if (videoView.isCurrentPlay() && JZMediaManager.isPlaying()) {
                Jzvd.goOnPlayOnPause();
            }
        }
    }

    /**
     * Registers the accelerometer listener again and resumes this player if it is the current one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (llVideo.getVisibility() == View.VISIBLE) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            if (videoView.isCurrentPlay()) {
                Jzvd.goOnPlayOnResume();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending message 100 before the activity goes away.
        playViewHanlder.removeMessages(100);
        if (llVideo.getVisibility() == View.VISIBLE) {
            // Releases every Jzvd player and unregisters the accelerometer listener, checking the
            // sensor manager for null first.
            Jzvd.releaseAllVideos();
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(mSensorEventListener);
            }
        }
    }


    /**
     * Receives message 100, posted 500 ms after video setup; it takes no action on that or any
     * other message.
     */
    private Handler playViewHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One row per detail image URL, filled by setNewData in initInfo.
     */
    private class ZuopinSimgsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ZuopinSimgsAdapter() {
            super(R.layout.item_zuopin_simgs);
        }

        /**
         * Loads each URL into the row's img_icon view through GlideUtils.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView view = helper.getView(R.id.img_icon);
            GlideUtils.loadImage(item, view);
        }
    }

}
