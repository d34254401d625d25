/*
 * Shows the detail page of one work fetched by id. initData requests the work from the service
 * client, and initInfo fills the views, showing a video player, an image banner or neither
 * according to the work's status. The id starts as the ZUOPINID intent extra and is replaced when
 * a related item in the grid is tapped, after which the whole page reloads. The like, collect and
 * follow buttons post to the service and then call initData again, so counts and icons come back
 * from the server. Share buttons first fetch share text, then open a bottom dialog for WeChat, QQ,
 * Qzone or the clipboard, while the lifecycle methods pause, resume and release the video player
 * and its accelerometer listener.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Activity;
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.MoreAdapter;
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
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ZuopinActivity extends BaseActivity {
    @BindView(R.id.yuyueOnline)
    TextView yuyueOnline;
    @BindView(R.id.sendContact)
    TextView sendContact;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.ll_video)
    AutoLinearLayout llVideo;
    /**
     * Id of the work currently shown. It is read from the ZUOPINID extra in initView, sent to
     * zuopinDetail and to every like and collect request, and overwritten when a related item in
     * the grid is tapped.
     */
    private String mId;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.back)
    ImageView back;
    /**
     * QQ share entry point created in initView; the QQ and Qzone share options use it, and
     * onActivityResult forwards results to the same SDK.
     */
    private Tencent mTencent;
    @BindView(R.id.zuopin_style)
    TextView zuopinStyle;
    @BindView(R.id.zuopin_des)
    TextView zuopinDes;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.workExperience)
    TextView workExperience;
    @BindView(R.id.workPromiss)
    TextView workPromiss;
    @BindView(R.id.workyear)
    TextView workyear;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_location)
    TextView userLocation;
    @BindView(R.id.user_avater)
    ImageView userAvater;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zan)
    TextView zan;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.collectAndZan)
    TextView collectAndZan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.detail_imgs)
    AutoRelativeLayout detailImgs;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    @BindView(R.id.LL_detailImg)
    AutoLinearLayout LLDetailImg;
    @BindView(R.id.videoview)
    SmallVideoJzvd videoView;
    /**
     * Grid of related works filled from the detail's hot list; its item clicks swap mId and reload
     * this same page.
     */
    private MoreAdapter adapter;
    /**
     * Created together with mSensorManager the first time a video work is shown and reused
     * afterwards, so later video loads register this same listener object again.
     */
    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    SensorManager mSensorManager;
    /**
     * Author of the current work, the target of follow, send-contact, booking and home-page
     * actions; it stays null until the first detail load succeeds.
     */
    private String userId;
    @BindView(R.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R.id.enterHome)
    AutoRelativeLayout enterHome;
    @BindView(R.id.video_comment)
    TextView videoComment;
    @BindView(R.id.video_zan)
    TextView videoZan;
    /**
     * WeChat API handle, created and registered with the app id in initView before any share
     * request can be sent through it.
     */
    private IWXAPI api;
    /**
     * Icon pairs for the active and inactive states of like, collect and follow, loaded once in
     * initView and swapped onto the top of the text views by initInfo on every load.
     */
    private Drawable zanDrawable;
    private Drawable zanNotDrawable;
    private Drawable collectDrawable;
    private Drawable collectNotDrawable;
    private Drawable hadFocusDrawable;
    private Drawable hadntFocusDrawable;
    /**
     * Author details cached by initInfo for the booking screen; they stay empty strings until a
     * load succeeds and then hold the values of the last loaded work.
     */
    private String mEnviroment = "";
    private String mNickName = "";
    private String mLocation = "";
    /**
     * First image of the work for the booking screen: the cover for a video, the first list image
     * for an image set; a status 0 work leaves the previous value in place.
     */
    private String mImg = "";
    /**
     * Image count that drives the page counter; it is set only for image works and keeps its old
     * value otherwise.
     */
    private int imageNum;
    /**
     * The same list the banner shows, handed to the full-screen image viewer when a banner page is
     * tapped.
     */
    private List imageUrls;
    @BindView(R.id.video_nick)
    TextView videoNick;
    @BindView(R.id.video_avater)
    ImageView videoAvater;
    @BindView(R.id.video_share)
    TextView videoShare;
    @BindView(R.id.video_collect)
    TextView videoCollect;
    @BindView(R.id.video_detail)
    TextView videoDetail;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // Sets the window to fullscreen alongside returning the layout resource used for this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_zuopin;
    }

    @Override
    protected void initView() {
        removeStatusBar();
        // Both share SDK handles are created here, before any listener can open the share dialog
        // that uses them.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // Gives the video section the full screen height, so the player area fills exactly one
        // screen; for example a 1920-pixel-tall screen gives a 1920-pixel section.
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ScreenUtils.getScreenHeight(mContext);
        llVideo.setLayoutParams(layoutParams);

        zanDrawable = getResources().getDrawable(R.drawable.zan_red);
        zanNotDrawable = getResources().getDrawable(R.drawable.zan);
        collectDrawable = getResources().getDrawable(R.drawable.collect_yellow);
        collectNotDrawable = getResources().getDrawable(R.drawable.collect_black);
        hadFocusDrawable = getResources().getDrawable(R.drawable.focus_had);
        hadntFocusDrawable = getResources().getDrawable(R.drawable.focus_shape);

        // The first id comes from the launching intent; later loads may replace it through the
        // related-works grid.
        mId = getIntent().getStringExtra("ZUOPINID");
        adapter = new MoreAdapter(mContext);
        // Four columns for related works; nested scrolling is turned off so the grid does not
        // scroll on its own inside the page.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // The loading dialog is closed in both callbacks, whatever the response code, so a failed
        // load does not leave it on screen.
        DialogUtils.showDialog(mContext, "正在加载...");
        mServiceClient.zuopinDetail(mId, new ServiceClient.MyCallBack<ZuopinDetailBean>() {
            @Override
            public void onSuccess(ZuopinDetailBean bean) {
                // A code of 0 marks success; any other code only shows the server message and
                // leaves the views from the previous load as they were.
                if (bean.code == 0) {
                    ZuopinDetailBean.DataBean.ProductionBean data = bean.getData().getProduction();
                    initInfo(data);
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<ZuopinDetailBean> call, String message) {
                ToastUtils.showTextToast(message);
                DialogUtils.closeDialog();
            }
        });

    }

    private void initInfo(ZuopinDetailBean.DataBean.ProductionBean data) {
        data.getMobile();
        mNickName = data.getNickName();
        // Stored as province·city, e.g. province A and city B give "A·B"; the same text is shown
        // in userLocation below.
        mLocation = data.getProvince()+"·"+data.getCity();
        mEnviroment = data.getEnvironment();
        // Related works replace the grid contents on every load, including reloads after a like or
        // follow.
        adapter.setDataList(data.getHotList());
        userId = data.getUserId();
        // Status picks the media block: 0 hides both, 1 shows the video player, 2 shows the image
        // banner; any other value leaves both blocks as they were.
        switch (data.getStatus()) {
            case 0:
                detailImgs.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                break;
            case 1:
                //视频
                mImg = data.getShowImage();
                detailImgs.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);
                // Plays from the video key with an empty title; the cover image is loaded
                // separately into the player's thumbnail view.
                videoView.setUp(data.getVideoKey(), "", 0);
                Glide.with(this)
                        .load(data.getShowImage())
                        .into(videoView.thumbImageView);
                // 重力感应自动全屏
                if (mSensorEventListener == null) {
                    // Manager and listener are built once and kept in fields so that onPause,
                    // onResume and onDestroy can reach them.
                    mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                    mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
                }
                // Registration runs on every video load, including reloads triggered by the like,
                // collect and follow buttons.
                mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                GlideUtils.loadCircleImageFromUrl(mContext, videoAvater, data.getAvatar());
                videoNick.setText(data.getNickName());
                break;
            case 2:
                //图片
                mImg = data.getImageList().get(0);
                detailImgs.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.GONE);
                // imageNum comes from the server and must not exceed the image list size, because
                // the loop reads that many entries with get(i); the list also must not be empty,
                // since its first entry is read for mImg.
                imageNum = data.getImageNum();
                List images = new ArrayList<>();
                for (int i = 0; i < imageNum; i++) {
                    images.add(data.getImageList().get(i));
                }
                // The counter starts at the first page, e.g. three images show "1/3";
                // onPageSelected in initListener keeps it in step with the banner.
                tvImgCount.setText("1" + "/" + imageNum);
                banner.setBannerStyle(1);
                banner.setBannerAnimation(Transformer.CubeOut);
                //设置图片加载器
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each banner page loads its image with a placeholder, high priority and
                        // no Glide disk cache, so the file is not written to or read from disk.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.default_pic)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .priority(Priority.HIGH);
                        Glide.with(context).load(path).apply(options).into(imageView);
                    }
                });
                // Kept in a field so the click listener reads the list of the work currently
                // loaded.
                imageUrls = images;
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Opens the image viewer route with the full list, the tapped zero-based
                        // index and long-press enabled.
                        RouterParmas routerParmas = new RouterParmas();
                        routerParmas.put("imageList", imageUrls);
                        routerParmas.put("showIndex", position);
                        routerParmas.put("longClick", true);
                        RouterUitl.toActity(ZuopinActivity.this, "showImage", routerParmas);
                    }
                });
                //设置图片集合
                banner.setImages(images);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(4000);
                // The banner is started with its images and settings first, then auto play begins
                // with a four-second delay between pages.
                banner.start();
                banner.startAutoPlay();
                break;
        }
        title.setText(data.getTitle());
        // The price is prefixed with the currency sign, e.g. "200" shows "￥200"; a price
        // containing 面议 is shown after 价格 instead.
        price.setText("￥" + data.getPrice());
        if(data.getPrice().contains("面议")){
            price.setText("价格"+data.getPrice());
        }
        // Maps the environment code to its Chinese label; an unknown code leaves the previous
        // label in place, and a null code throws because switching on a String calls hashCode.
        switch (data.getEnvironment()) {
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
        }
        // The loop runs over the id list but reads the name list, so the name list must be at
        // least as long; names ["A", "B"] give "    A    B".
        String style = "";
        for (int i = 0; i < data.getStyleIdList().size(); i++) {
            style = style + "    " + data.getStyleNameList().get(i);
        }
        zuopinStyle.setText(style);
        workyear.setText(data.getExperience());
        workPromiss.setText(data.getPromise());
        workExperience.setText(data.getExperience());
        GlideUtils.loadCircleImageFromUrl(mContext, userAvater, data.getAvatar());
        userNickname.setText(data.getNickName());
        userLocation.setText(data.getProvince() + "·" + data.getCity());
        zuopinDes.setText(data.getContent());
        time.setText(data.getCreateTime());
        // Combines both counts in one line, e.g. 12 collections and 5 likes give "12次收藏   5次点赞".
        collectAndZan.setText(data.getCollectionNum() + "次收藏   " + data.getLikeNum() + "次点赞");
        // One LayoutParams instance, screen width by a third of screen height, e.g. 1080 by 640 on
        // a 1080×1920 screen, is shared by all detail images.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.height = ScreenUtils.getScreenHeight(mContext) / 3;
        lp.bottomMargin = 10;
        // A null or empty detail list hides the detail image column.
        if (data.getInfoImgList() != null) {
            if (data.getInfoImgList().size() != 0) {
                LLDetailImg.setVisibility(View.VISIBLE);
                // Old images are removed first so that a reload after like, collect or follow does
                // not append a second copy.
                LLDetailImg.removeAllViews();
                for (int i = 0; i < data.getInfoImgList().size(); i++) {
                    ImageView img = new ImageView(mContext);
                    img.setLayoutParams(lp);
                    GlideUtils.loadImageFromUrl(mContext, img, data.getInfoImgList().get(i));
                    LLDetailImg.addView(img);
                }
            } else {
                LLDetailImg.setVisibility(View.GONE);
            }
        } else {
            LLDetailImg.setVisibility(View.GONE);
        }
        // 0 means not liked and any other value liked, with the icon drawn above the text; collect
        // and follow below use the same rule.
        if(data.getIsLike() == 0){
            zan.setCompoundDrawablesWithIntrinsicBounds(null,zanNotDrawable,null,null);
        }else {
            zan.setCompoundDrawablesWithIntrinsicBounds(null,zanDrawable,null,null);
        }
        if(data.getIsCollect() == 0){
            collect.setCompoundDrawablesWithIntrinsicBounds(null,collectNotDrawable,null,null);
        }else {
            collect.setCompoundDrawablesWithIntrinsicBounds(null,collectDrawable,null,null);
        }
        if (data.getIsFollow() == 0){
            focus.setCompoundDrawablesWithIntrinsicBounds(null,hadntFocusDrawable,null,null);
        }else {
            focus.setCompoundDrawablesWithIntrinsicBounds(null,hadFocusDrawable,null,null);
        }
    }

    @Override
    protected void initListener() {
        // Listeners are registered once and read mId and userId when clicked, so they act on
        // whichever work is loaded at that moment.
        sendContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContectDialog();
            }
        });
        yuyueOnline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Logged-in users go straight to booking; others log in first with request code
                // 100, and onActivityResult opens booking on RESULT_OK.
                if (AppUtils.isLogin()) {
                    enterYuyueOnlineActivity();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        detailBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping a related work reuses this activity: the id is replaced and the page reloads in
        // place, with no new screen pushed.
        adapter.setOnItemClickListener(new MoreAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                mId = id;
                initData();
            }
        });
        // Share content is fetched on every tap before the dialog opens; share, detailShare and
        // videoShare send the same request and differ only in the button that triggers it.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                    public void onSuccess(ShareContentBean bean) {
                        if (bean.code == 0) {

                            showInviteDialog(bean.getData());
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareContentBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
            }
        });
        detailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                    @Override
                    public void onSuccess(ShareContentBean bean) {
                        if (bean.code == 0) {
                            showInviteDialog(bean.getData());
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareContentBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
            }
        });
        videoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                    @Override
                    public void onSuccess(ShareContentBean bean) {
                        if (bean.code == 0) {
                            showInviteDialog(bean.getData());
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareContentBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
            }
        });
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likes go through the shared endpoint with type LIKE; on code 0 the page reloads
                // so the count and icon reflect the server state.
                mServiceClient.zuopinZanAndCollect(mId, "LIKE", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showTextToast(bean.msg);
                            initData();
                        } else {
                            ToastUtils.showTextToast("点赞 失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String message) {
                        ToastUtils.showTextToast("点赞失败");
                    }
                });
            }
        });
        videoZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as zan, but with fixed messages: a non-zero code is reported as
                // already liked rather than as a failure.
                mServiceClient.zuopinZanAndCollect(mId, "LIKE", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showTextToast("成功点赞");
                            initData();
                        } else {
                            ToastUtils.showTextToast("已点赞");
                        }
                    }

                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
            }
        });
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect uses the same endpoint as like with type COLLECT, and a successful
                // response reloads the page in the same way.
                mServiceClient.zuopinZanAndCollect(mId, "COLLECT", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showTextToast(bean.msg);
                            initData();
                        } else {
                            ToastUtils.showTextToast("收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String message) {
                        ToastUtils.showTextToast("收藏失败");
                    }
                });
            }
        });
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the author by userId rather than the work id; success reloads the page
                // so the follow icon updates.
                mServiceClient.focus(userId, new ServiceClient.MyCallBack<FocusBean>() {
                    @Override
                    public void onSuccess(FocusBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showTextToast(bean.msg);
                            initData();
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<FocusBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
            }
        });
        videoCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as collect, but with fixed messages: a non-zero code is reported as
                // already collected.
                mServiceClient.zuopinZanAndCollect(mId, "COLLECT", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                    @Override
                    public void onSuccess(ZuopinZanBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showTextToast("收藏成功");
                            initData();
                        } else {
                            ToastUtils.showTextToast("已收藏");
                        }
                    }

                    @Override
                    public void onFailure(Call<ZuopinZanBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only page selection is handled; scroll progress and scroll state changes are ignored.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so with imageNum 4 the third page gives "3/4".
                tvImgCount.setText((position + 1) + "" + "/" + imageNum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Same login flow as booking but with request code 200, which onActivityResult maps to the
        // author's home page.
        enterHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Opens the author's home page with the current userId under USERID.
     */
    private void enterPersonHomeActivity() {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("USERID",userId);
        startActivity(intent);
    }

    /**
     * Contact dialog showing the user's stored phone number, with a send button and a close
     * button.
     */
    private void showContectDialog() {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact, null, false);
        AutoUtils.auto(view);
        dialog.setContentView(view);
        TextView mobile = view.findViewById(R.id.mobile);
        TextView send = view.findViewById(R.id.send);
        ImageView close = view.findViewById(R.id.close);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the service to send the contact to the author; the dialog closes only on
                // code 0 and stays open for a retry otherwise.
                mServiceClient.sendContact(userId, new ServiceClient.MyCallBack<SendContactBean>() {
                    @Override
                    public void onSuccess(SendContactBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showTextToast("已发送");
                            dialog.dismiss();
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<SendContactBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });
            }
        });
        dialog.show();
        // Shows the number stored under MOBILE in shared preferences, or an empty string when none
        // is saved; the text is filled after show().
        mobile.setText(SpUtils.getString("MOBILE", ""));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Passes the values cached by initInfo, so a call before any successful load sends empty
     * strings and a null author id; PERSONTYPE is always sent empty.
     */
    private void enterYuyueOnlineActivity() {
        Intent intent = new Intent(mContext, YuyueOnlineActivity.class);
        intent.putExtra("PERSONTYPE", "");
        intent.putExtra("YUYUEUSERID", userId);
        intent.putExtra("YUYUEIMG", mImg);
        intent.putExtra("YUYUEENVIROMENT", mEnviroment);
        intent.putExtra("YUYUELOCATION",mLocation);
        intent.putExtra("YUYUENICKNAME",mNickName);
        startActivity(intent);
    }

    /**
     * Builds a bottom-anchored, full-width share sheet from the fetched share content; each share
     * option closes it right after starting its share.
     */
    private void showInviteDialog(ShareContentBean.DataBean data) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        View view = LayoutInflater.from(mContext).inflate(R.layout.share, null, false);
        dialog.setContentView(view);
        Window menuWindow = dialog.getWindow(); //得到窗体
        menuWindow.setWindowAnimations(R.style.main_menu_animstyle);  //设置弹出动画
        menuWindow.setGravity(Gravity.BOTTOM);//设置显示的位置 居下
        menuWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置窗体大小
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        // The WeChat message, with a thumbnail decoded from the app logo and converted to bytes,
        // is built on a new thread; the dialog is dismissed at once without waiting for sendReq.
        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信分享
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://share.example/h5Html";//这个链接是你要分享的链接地址
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                                R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);
                        // The request's transaction tag reuses the share link, and the scene below
                        // sends it to a chat.
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://share.example/h5Html";
                        req.message = msg;
                        //这里主要是区分是分享到朋友圈还是会话
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        api.sendReq(req);
                    }
                }).start();
                dialog.dismiss();
            }
        });
        // Same as the WeChat option except for the scene, which is WXSceneTimeline here instead of
        // WXSceneSession.
        view.findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://share.example/h5Html";//这个链接是你要分享的链接地址
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                                R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://share.example/h5Html";
                        req.message = msg;
                        //这里主要是区分是分享到朋友圈还是会话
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
                // Default QQ share with the share content as title, its description as summary,
                // and the image URL from the same share record.
                Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/h5Html");
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
                mTencent.shareToQQ(ZuopinActivity.this, params, new ShareUiListener());
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses raw key names with req_type 1 plus the QZONE_AUTO_OPEN flag; the call is
                // posted to the main thread and skipped if mTencent is null.
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", data.getShareLog().getContent());
                params.putString("summary", data.getShareLog().getDescription());
                params.putString("targetUrl", "http://share.example/h5Html");
                params.putString("imageUrl", data.getShareLog().getImageUrl());
                params.putString("appName", "示例应用");
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTencent != null) {
                            mTencent.shareToQQ(ZuopinActivity.this, params, new ShareUiListener());
                        }
                    }
                });
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share link as plain text with the label "Label", then confirms with a
                // toast.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "http://share.example/h5Html"));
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
     * All three callbacks are empty, so completed, cancelled and failed QQ shares give the user no
     * feedback.
     */
    class ShareUiListener implements IUiListener {

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError error) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 100 and 200 are the login requests from the booking and home-page buttons; only
        // RESULT_OK continues to the target screen.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    enterYuyueOnlineActivity();
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    enterPersonHomeActivity();
                }
                break;

        }
        // Every result, whatever its code, is also forwarded to the Tencent SDK so QQ share
        // callbacks reach a ShareUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, intent, new ShareUiListener());
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sensor manager and the auto-fullscreen listener are created only when a video work
        // is loaded, and only that branch makes llVideo visible. Guarding on the manager ties
        // sensor unregistration and video pause to the case where both objects exist, even if a
        // later image work has hidden llVideo.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            // Pauses playback only when this page's player is the current one and media is
            // actually playing.
            if (videoView.isCurrentPlay()) {
                if (JZMediaManager.isPlaying()) {
                    Jzvd.goOnPlayOnPause();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible video block stands for a loaded video work; the manager and listener are set
        // in that same branch of initInfo, so they exist here.
        if (llVideo.getVisibility() == View.VISIBLE) {
            Sensor mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Playback resumes only when this page's player is current and media reports playing,
            // mirroring the check in onPause.
            if (videoView.isCurrentPlay()) {
                if (JZMediaManager.isPlaying()) {
                    Jzvd.goOnPlayOnResume();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the video layout ever starts a Jzvd player here, so all videos are released once
        // a video work has been loaded.
        if (mSensorManager != null) {
            Jzvd.releaseAllVideos();
        }
    }
}
