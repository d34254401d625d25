/*
 * Shows the detail screen for one listing, keyed by the id in the launching Intent's PINDANID
 * extra. initI sets up the share SDK clients and cached drawables; initData fetches the detail
 * through mServiceClient and passes it to initInfo. initInfo fills the views and, depending on the
 * topic status, shows no media, a video player or an image banner. It also stores the publisher's
 * id, location, nickname, time, avatar and category in fields that the click handlers later send
 * to the contact, online-pindan, follow and profile screens. Sharing first fetches share content
 * from the server, then opens a bottom dialog that sends to WeChat, QQ, Qzone or the clipboard,
 * while the lifecycle overrides pause, resume and release the video only while the video area is
 * visible.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.PindanCollectBean;
import com.evlelor.interesting.market.model.bean.PindanDetailBean;
import com.evlelor.interesting.market.model.bean.SendContactBean;
import com.evlelor.interesting.market.model.bean.ShareContentBean;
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
import com.evlelor.interesting.market.widge.videoview.CustomView.SmallVideoJzvd;
import com.evlelor.interesting.market.widge.videoview.JZMediaManager;
import com.evlelor.interesting.market.widge.videoview.Jzvd;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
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
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PindanDetailActivity extends BaseActivity {
    @BindView(R.id.detailimg_rv)
    RecyclerView detailimg_rv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.detail_imgs)
    RelativeLayout detailImgs;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    @BindView(R.id.videoview)
    SmallVideoJzvd videoView;
    @BindView(R.id.enterHome)
    RelativeLayout enterHome;
    @BindView(R.id.zuopin_des)
    TextView zuopinDes;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_location)
    TextView userLocation;
    @BindView(R.id.pindandidian)
    TextView pindandidian;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.collectAndZan)
    TextView collectAndZan;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    @BindView(R.id.sendContact)
    TextView sendContact;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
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
    @BindView(R.id.title_pd)
    TextView titlePd;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pindanshijian)
    TextView pindanshijian;
    @BindView(R.id.user_avater)
    ImageView userAvater;
    @BindView(R.id.yuyueOnline)
    TextView yuyueOnline;
    @BindView(R.id.fuwumiaoshu)
    TextView fuwumiaoshu;

    /**
     * initI must run first because it reads mId, which initData needs, and sizes llVideo before
     * any data arrives. initAdapter then attaches the list adapter that initInfo later fills.
     */
    @Override
    protected void initView() {
        initI();
        initAdapter();
    }

    /**
     * QQ SDK client used by the QQ and Qzone buttons in showInviteDialog.
     */
    private Tencent mTencent;
    /**
     * Listing id from the PINDANID extra, sent with the detail, collect and join requests and
     * passed on to PinDanOnlineActivity.
     */
    private String mId;
    /**
     * Both icons are loaded once in initI, so every reload through initInfo can swap the collect
     * icon without another resource lookup.
     */
    private Drawable collectDrawable;
    private Drawable collectNotDrawable;
    /**
     * Verify type code from the detail, forwarded as PERSONTYPE; null until the detail loads.
     */
    private String category;
    /**
     * Holds the banner's image list so the click listener can hand the whole list to the image
     * viewer; it stays null unless a detail with topic status 2 has loaded.
     */
    private List<String> mBannerImages;
    /**
     * True only between an onPause that stopped this player mid-play and the next onResume, which
     * clears it again.
     */
    private boolean mPausedVideo = false;
    /**
     * These start as empty strings, so before the detail arrives enterPinDanOnlineActivity sends
     * empty extras rather than null ones.
     */
    private String mLocation = "";
    private String mNickName = "";
    private String pindanTime = "";
    /**
     * Publisher's user id, compared with the logged-in user and sent to focus, sendContact and
     * PersonHomeActivity; null before the detail loads.
     */
    private String userId;
    /**
     * WeChat API client, registered in initI and called from the background threads started in
     * showInviteDialog.
     */
    private IWXAPI api;
    private String userAvaterUrl;
    /**
     * Fetched only in the video branch of initInfo; onPause and onResume use it whenever llVideo
     * is visible.
     */
    private SensorManager mSensorManager;
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;


    /**
     * Sets up the SDK clients, reads the listing id and prepares the video area and icons before
     * any data is loaded.
     */
    private void initI() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());

        removeStatusBar();
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so a launch without PINDANID makes
        // initData request a null id.
        mId = intent.getStringExtra("PINDANID");

        //微信
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        // Registers the same app id that the client was created with; the share dialog's sendReq
        // calls depend on this registration.
        api.registerApp("YOUR_WECHAT_APP_ID");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The video area spans the full screen height (for example, 1920 px on a 1920-px-tall
        // screen) and the full width, whereas the image banner gets its own 60% height in
        // initInfo.
        params.height = ScreenUtils.getScreenHeight(mContext);

        llVideo.setLayoutParams(params);

        // Yellow marks a collected listing and black an uncollected one, as chosen by getIsCollect
        // in initInfo.
        collectDrawable = getResources().getDrawable(R.drawable.collect_yellow);
        collectNotDrawable = getResources().getDrawable(R.drawable.collect_black);

    }

    private ZuopinSimgsAdapter zuopinSimgsAdapter;

    private void initAdapter() {
        zuopinSimgsAdapter = new ZuopinSimgsAdapter();
        // The custom layout manager is built here so that setScrollEnabled(false) can be applied
        // before it is attached to detailimg_rv.
        RecyclerView.LayoutManager manager = new CustomLinearLayoutManager
                (mContext);
        ((CustomLinearLayoutManager) manager).setScrollEnabled(false);
        detailimg_rv.setLayoutManager(manager);
        // bindToRecyclerView attaches the adapter to detailimg_rv, so the later setNewData call in
        // initInfo updates that list directly.
        zuopinSimgsAdapter.bindToRecyclerView(detailimg_rv);
    }

    @Override
    protected void initData() {
        // Also called after a successful collect or focus, so each call shows the loading dialog
        // again and reruns initInfo on fresh data.
        DialogUtils.showDialog(mContext, "正在加载...");
        mServiceClient.pindanDetail(mId, new ServiceClient.MyCallBack<PindanDetailBean>() {
            @Override
            public void onSuccess(PindanDetailBean pindanDetailBean) {
                // Code 0 means success; any other code shows the server message and leaves the
                // views unchanged.
                if (pindanDetailBean.code == 0) {
                    initInfo(pindanDetailBean.getData().getPinDan());
                } else {
                    ToastUtils.showTextToast(pindanDetailBean.msg);
                }
                // Closing the dialog here and in onFailure ensures it goes away whichever callback
                // runs.
                DialogUtils.closeDialog();

            }

            @Override
            public void onFailure(Call<PindanDetailBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                DialogUtils.closeDialog();

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initInfo(PindanDetailBean.DataBean.PinDanBean data) {

        // The fields set from here down to pindanTime are read later by the click handlers and by
        // enterPinDanOnlineActivity.
        userId = data.getUserId();
        // With province "A" and city "B", mLocation becomes "A·B"; with an empty province, it is
        // just "B".
        if (TextUtils.isEmpty(data.getProvince())) {
            mLocation = data.getCity();
        } else {
            mLocation = data.getProvince() + "·" + data.getCity();
        }
        category = data.getVerifyType();
        userAvaterUrl = data.getAvatar();
        mNickName = data.getNickName();
        // Keeps the first 10 characters of the moment text, so getMoment must return at least 10
        // characters or substring throws.
        pindanTime = data.getMoment().substring(0, 10);


        // Status 0 hides both media areas, 1 shows the video, and 2 shows the banner; any other
        // value leaves both visibilities unchanged.
        switch (data.getTopicStatus()) {
            //无视频，无图片
            case 0:
                detailImgs.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                break;
            //加载视频
            case 1:
                detailImgs.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);
                // The video key becomes the player's source, and the cover image below is loaded
                // into the player's thumbnail view.
                videoView.setUp(data.getVideoKey(), "", 0);
                Glide.with(this).load(data.getShowImage()).into(videoView.thumbImageView);
                mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                // The listener is created only once, so reloads reuse the same instance, and
                // onPause unregisters the same object that onResume registered.
                if (mSensorEventListener == null) {
                    mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
                }
                // The video overlay repeats the publisher's avatar and nickname in its own views.
                GlideUtils.loadCircleImageFromUrl(mContext, videoAvater, data.getAvatar());
                videoNick.setText(data.getNickName());
                break;
            //加载图片
            case 2:
                detailImgs.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.GONE);

                ViewGroup.LayoutParams layoutParams = detailImgs.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The banner takes 60% of the screen height; for example, a 1920-px screen gives
                // (int)(1920 × 0.6) = 1152 px.
                layoutParams.height = (int) ((double) ScreenUtils.getScreenHeight(mContext) * 0.6);

                List<String> bannerImageList = new ArrayList<>();
                // Copies only the first getImageNum() entries, so the image list must hold at
                // least that many. With imageNum 3 and five URLs, the banner shows three images.
                for (int i = 0; i < data.getImageNum(); i++) {
                    bannerImageList.add(data.getImageList().get(i));
                }

                mBannerImages = bannerImageList;

                OnBannerListener bannerListener = new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // mBannerImages is assigned just above, so it is non-null whenever this
                        // banner's listener fires.
                        if (mBannerImages != null) {
                            RouterParmas parmas = new RouterParmas();
                            parmas.put("imageList", mBannerImages);
                            parmas.put("showIndex", position);
                            parmas.put("longClick", true);
                            // Opens the "showImage" route on the tapped position, with the full
                            // banner list and long-press enabled.
                            RouterUitl.toActity(PindanDetailActivity.this, "showImage", parmas);
                        }
                    }
                };

                ImageLoader loader = new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Shows default_pic until the image arrives, skips the disk cache so every
                        // load goes to the source, and requests high priority.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.default_pic)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .priority(Priority.HIGH);
                        Glide.with(context).load(path).apply(options)
                                .into(imageView);
                    }
                };

                // Uses a circular indicator, auto-plays with a 4000 delay between pages, and draws
                // through the loader above; start() must come before startAutoPlay().
                banner.setOnBannerListener(bannerListener)
                        .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                        .setImages(bannerImageList)
                        .isAutoPlay(true)
                        .setDelayTime(4000)
                        .setImageLoader(loader)
                        .start().startAutoPlay();
                break;
            default:
                break;
        }

        // The fields from here down are filled for every topic status, including 0.
        GlideUtils.loadCircleImageFromUrl(mContext, userAvater, data.getAvatar());
        // Uses the full image list, not limited to imageNum, so the vertical list shows every URL
        // even when the banner shows fewer.
        zuopinSimgsAdapter.setNewData(data.getImageList());
        titlePd.setText(data.getTitle());
        // A price of "100" shows as "￥100"; a price containing "面议" is relabelled with the "价格"
        // prefix instead.
        price.setText("￥" + data.getPrice());
        if (data.getPrice().contains("面议")) {
            price.setText("价格" + data.getPrice());
        }
        pindanshijian.setText(data.getMoment());

        // Unlike mLocation, this always joins province and city with the separator, even when the
        // province is empty.
        pindandidian.setText(data.getProvince() + "·" + data.getCity());
        fuwumiaoshu.setText(data.getServeTags());

        time.setText(data.getCreateTime());
        // For example, a collect count of 12 gives "12次收藏".
        collectAndZan.setText(data.getCollectNum() + "次收藏");

        zuopinDes.setText(data.getContent());
        userNickname.setText(data.getNickName());
        userLocation.setText(data.getPersonProvince() + "·" + data.getPersonCity());

        // 0 means not collected; any other value shows the collected icon.
        if (data.getIsCollect() == 0) {
            collect.setCompoundDrawablesWithIntrinsicBounds(null, collectNotDrawable, null, null);
        } else {
            collect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null);
        }

        // A null verify type would throw NullPointerException in the string switch below; codes
        // with no case leave categoryDrawable null.
        Drawable categoryDrawable = null;

        //认证类型标志，CUS 与空类型不显示
        switch (data.getVerifyType()) {
            case "PEC":
                categoryDrawable = getResources().getDrawable(R.drawable.sheyingjidi);
                break;
            case "TIC":
                categoryDrawable = getResources().getDrawable(R.drawable.peixunjigou);
                break;
            case "MTC":
                categoryDrawable = getResources().getDrawable(R.drawable.shangjiarenzhen);
                break;
            case "PC":
                categoryDrawable = getResources().getDrawable(R.drawable.video);
                break;
            case "POC":
                categoryDrawable = getResources().getDrawable(R.drawable.sheyingjigou);
                break;
            case "MC":
                categoryDrawable = getResources().getDrawable(R.drawable.modle);
                break;
            case "DC":
                categoryDrawable = getResources().getDrawable(R.drawable.huazhuangshi);
                break;
            case "AEC":
                categoryDrawable = getResources().getDrawable(R.drawable.houqizhizuo);
                break;
            case "MAC":
                categoryDrawable = getResources().getDrawable(R.drawable.model_m);
                break;
            case "VDO":
                categoryDrawable = getResources().getDrawable(R.drawable.shipinzhizuo);
                break;
            default:
                break;
        }

        // Only a matched code replaces the nickname's right-hand drawable; otherwise its compound
        // drawables are left as they were.
        if (categoryDrawable != null) {
            userNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, categoryDrawable, null);
        }

    }


    @Override
    protected void initListener() {
        // Opens the dialog that sends the current user's stored mobile number to the publisher.
        sendContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContectDialog();
            }
        });

        yuyueOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go to the online-pindan screen unless they published this
                // listing. Others are sent to login with request code 100, and onActivityResult
                // then calls joinPindan.
                if (AppUtils.isLogin()) {
                    //判断是否和自己操作
                    String userID = SpUtils.getString("CURRENTUSERID", "");
                    // Compares the stored current-user id with the publisher's id; if userId is
                    // still null, equals returns false and the user proceeds.
                    if (userID.equals(userId)) {
                        Toast.makeText(PindanDetailActivity.this, "不能与自己拼单哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        enterPinDanOnlineActivity();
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

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here, a non-empty TOKEN counts as logged in. The share content is fetched first,
                // and showInviteDialog opens only when the server returns code 0.
                if (!SpUtils.getString("TOKEN", "").equals("")) {
                    mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                        @Override
                        public void onSuccess(ShareContentBean shareContentBean) {
                            if (shareContentBean.code == 0) {
                                showInviteDialog(shareContentBean.getData());
                            } else {
                                ToastUtils.showTextToast(shareContentBean.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<ShareContentBean> call, String msg) {
                            ToastUtils.showTextToast(msg);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("您还没有登录呢....");
                }
            }
        });

        // Runs the same two-step share flow as the share text button.
        detailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpUtils.getString("TOKEN", "").equals("")) {
                    mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                        @Override
                        public void onSuccess(ShareContentBean shareContentBean) {
                            if (shareContentBean.code == 0) {
                                showInviteDialog(shareContentBean.getData());
                            } else {
                                ToastUtils.showTextToast(shareContentBean.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<ShareContentBean> call, String msg) {
                            ToastUtils.showTextToast(msg);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("您还没有登录呢....");
                }
            }
        });

        // Runs the same share flow again, this time from the video overlay's share button.
        videoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpUtils.getString("TOKEN", "").equals("")) {
                    mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                        @Override
                        public void onSuccess(ShareContentBean shareContentBean) {
                            if (shareContentBean.code == 0) {
                                showInviteDialog(shareContentBean.getData());
                            } else {
                                ToastUtils.showTextToast(shareContentBean.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<ShareContentBean> call, String msg) {
                            ToastUtils.showTextToast(msg);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("您还没有登录呢....");
                }
            }
        });

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏拼单
                mServiceClient.pindanCollect(mId, new ServiceClient.MyCallBack<PindanCollectBean>() {
                    @Override
                    public void onSuccess(PindanCollectBean pindanCollectBean) {
                        if (pindanCollectBean.code == 0) {
                            initData();
                        }
                        // The server message is shown for both success and error codes.
                        ToastUtils.showTextToast(pindanCollectBean.msg);
                    }

                    @Override
                    public void onFailure(Call<PindanCollectBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });

        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注发布者
                mServiceClient.focus(userId, new ServiceClient.MyCallBack<FocusBean>() {
                    @Override
                    public void onSuccess(FocusBean focusBean) {
                        if (focusBean.code == 0) {
                            ToastUtils.showTextToast(focusBean.msg);
                            // A successful follow reloads the whole detail through initData.
                            initData();
                        } else {
                            ToastUtils.showTextToast(focusBean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<FocusBean> call, String msg) {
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
                // Logged-out users go to login with request code 200, and onActivityResult opens
                // the profile once login returns RESULT_OK.
                if (AppUtils.isLogin()) {
                    enterPersonHomeActivity();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        });


    }

    private void enterPersonHomeActivity() {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        // userId comes from initInfo, so before the detail loads this sends a null USERID.
        intent.putExtra("USERID", userId);
        startActivity(intent);
    }

    private void enterPinDanOnlineActivity() {
        // Every extra except YUYUEUSERID comes from fields set in initInfo; YUYUEUSERID carries
        // mId, the id this screen was opened with.
        Intent intent = new Intent(PindanDetailActivity.this, PinDanOnlineActivity.class);
        intent.putExtra("PERSONTYPE", category);
        intent.putExtra("YUYUEUSERID", mId);
        intent.putExtra("YUYUEIMG", userAvaterUrl);
        intent.putExtra("YUYUELOCATION", mLocation);
        intent.putExtra("YUYUENICKNAME", mNickName);
        intent.putExtra("PINDANTIME", pindanTime);
        startActivity(intent);
    }

    private void showContectDialog() {
        // A new dialog is built on each tap, so its views and listeners never outlive one showing.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        View retView = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact, null, false);
        // AutoUtils.auto scales the inflated layout before it becomes the dialog content.
        AutoUtils.auto(retView);
        dialog.setContentView(retView);

        TextView mobile = (TextView) retView.findViewById(R.id.mobile);
        TextView tvSend = (TextView) retView.findViewById(R.id.send);
        ImageView close = (ImageView) retView.findViewById(R.id.close);


        // The dialog is dismissed only on code 0; on an error code or a network failure, it stays
        // open so the user can try again.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用接口
                mServiceClient.sendContact(userId, new ServiceClient.MyCallBack<SendContactBean>() {
                    @Override
                    public void onSuccess(SendContactBean sendContactBean) {
                        if (sendContactBean.code == 0) {
                            ToastUtils.showTextToast("已发送");
                            dialog.dismiss();
                        } else {
                            ToastUtils.showTextToast(sendContactBean.msg);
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
        // Shows the mobile number stored under MOBILE, or an empty string if none is stored.
        mobile.setText(SpUtils.getString("MOBILE", ""));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void joinPindan() {
        // Joins this listing by mId and shows the server message for both success and error codes.
        mServiceClient.joinPindan(mId, new ServiceClient.MyCallBack<ZuopinZanBean>() {
            @Override
            public void onSuccess(ZuopinZanBean zuopinZanBean) {
                ToastUtils.showTextToast(zuopinZanBean.msg);
            }

            @Override
            public void onFailure(Call<ZuopinZanBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // Layout that BaseActivity inflates and ButterKnife binds the @BindView fields from.
        return R.layout.activity_pindandetail;
    }

    private void showInviteDialog(final ShareContentBean.DataBean data) {
        // Builds a bottom-anchored, full-width share sheet. Each target reads the title,
        // description and image from data's share log, and every button dismisses the sheet.
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        View view = LayoutInflater.from(mContext).inflate(R.layout.share, null, false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);//添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The window's animation, gravity and size are set before show, so the sheet first appears
        // already at the bottom and full width.
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        //微信好友
        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decoding the logo and turning it into thumbnail bytes runs on a new thread,
                // which then calls sendReq from that same thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://share.example/h5Html";

                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();

                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(bmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://share.example/h5Html";

                        req.message = msg;
                        // WXSceneSession sends the page to a single chat; the moments button below
                        // uses WXSceneTimeline instead.
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        api.sendReq(req);
                    }
                }).start();
                // The sheet closes right away, without waiting for the background thread to finish
                // sending.
                dialog.dismiss();
            }
        });

        //朋友圈
        view.findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://share.example/h5Html";

                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();

                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(bmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://share.example/h5Html";

                        req.message = msg;
                        // Same message as the chat share, but posted to the timeline scene.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;

                        api.sendReq(req);
                    }
                }).start();
                dialog.dismiss();
            }
        });

        //QQ
        view.findViewById(R.id.QQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QQ share is built and sent directly on the click thread, with no background
                // thread.
                Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/h5Html");

                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "童趣");
                mTencent.shareToQQ(PindanDetailActivity.this, params, new ShareUiListener());
                dialog.dismiss();
            }
        });

        //qq空间
        view.findViewById(R.id.zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final because the Runnable below reads it after this method returns.
                final Bundle params = new Bundle();
                params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE,
                        QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                params.putString(QzoneShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());
                params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());
                params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/h5Html");
                params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());
                params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, "童趣");
                // Adds the flag that asks QQ to open the Qzone share directly.
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                Runnable r = new Runnable() {
                    public void run() {
                        if (mTencent != null) {
                            mTencent.shareToQQ(PindanDetailActivity.this, params, new ShareUiListener());
                        }
                    }
                };
                // The share call is posted to the handler from ThreadManager.getMainHandler, and
                // the runnable skips it if mTencent is null.
                ThreadManager.getMainHandler().post(r);

                dialog.dismiss();
            }
        });

        //链接
        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the share page address on the clipboard as plain text under the label
                // "Label".
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData mClipData = ClipData.newPlainText("Label", "http://share.example/h5Html");

                cm.setPrimaryClip(mClipData);
                ToastUtils.showTextToast("分享链接已经复制完毕.");
                dialog.dismiss();
            }
        });

        //取消
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Every callback is empty, so the outcome of a QQ or Qzone share is ignored.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request codes 100 and 200 come from the two login launches in initListener; any other
        // code falls through to super.
        switch (requestCode) {
            //参加拼单
            case 100:
                //从登录界面返回
                if (resultCode == RESULT_OK) {
                    // After login for request 100, joinPindan is called directly instead of
                    // opening the online-pindan screen.
                    joinPindan();
                }
                break;
            case 200:
                //从登录界面返回，进入个人主页
                if (resultCode == RESULT_OK) {
                    enterPersonHomeActivity();
                }
                break;
            default:
                break;
        }

        // super runs after the local handling, so BaseActivity still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the video layout registers the sensor and owns a player, so the image and empty
        // layouts skip all of this.
        if (llVideo.getVisibility() == View.VISIBLE) {
            mSensorManager.unregisterListener(mSensorEventListener);
            // The flag is cleared first and set again only when this player is the current one and
            // media is actually playing.
            mPausedVideo = false;
            if (videoView.isCurrentPlay() && JZMediaManager.isPlaying()) {
                Jzvd.goOnPlayOnPause();
                mPausedVideo = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (llVideo.getVisibility() == View.VISIBLE) {
            // Registers the same listener object that onPause unregisters, using accelerometer
            // events at the normal delay.
            Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Resumes only what onPause paused.
            if (mPausedVideo && videoView.isCurrentPlay()) {
                mPausedVideo = false;
                Jzvd.goOnPlayOnResume();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Players are released only when the video layout was shown.
        if (llVideo.getVisibility() == View.VISIBLE) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * These bound views belong to the video overlay and are filled only in the topic status 1
     * branch of initInfo.
     */
    @BindView(R.id.video_avater)
    ImageView videoAvater;
    @BindView(R.id.video_nick)
    TextView videoNick;

    /**
     * Adapter for the vertical list, where each item is an image URL from the detail's image list.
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
            // 设置图片
            GlideUtils.loadImage(item, (ImageView) helper.getView(R.id.img_icon));
        }
    }
}
