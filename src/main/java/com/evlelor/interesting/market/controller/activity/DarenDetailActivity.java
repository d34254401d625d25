/*
 * Shows one topic fetched by the id in the "DARENID" extra, which may be an article, a video or an
 * image set, together with its author, text, counts, comments and related topics. Users can like,
 * collect, follow, comment, reply, report and share from here. initView prepares the adapters, the
 * share SDK handles and the icons. initData calls darenDetail, and its callback runs initInfo to
 * fill the screen and Click to wire the video overlay buttons, while initListener wires everything
 * else. Most successful actions call initData again: with false it redraws only the counts and the
 * like and collect icons, with true it redraws everything.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.CommentAdapter;
import com.evlelor.interesting.market.controller.adapter.ThemeAdapter;
import com.evlelor.interesting.market.controller.event.EventConfigForParam;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CommentBean;
import com.evlelor.interesting.market.model.bean.CommentLikeBean;
import com.evlelor.interesting.market.model.bean.DarenDetailBean;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.ReplyBean;
import com.evlelor.interesting.market.model.bean.ShareContentBean;
import com.evlelor.interesting.market.model.bean.ThemeZanBean;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class DarenDetailActivity extends BaseActivity {

    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_avater)
    ImageView detailAvater;
    @BindView(R.id.detail_nick)
    TextView detailNick;
    @BindView(R.id.detail_focus)
    TextView detailFocus;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_des)
    TextView detailDes;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    @BindView(R.id.detail_zan)
    TextView detailZan;
    @BindView(R.id.detail_collect)
    TextView detailCollect;
    @BindView(R.id.detail_coll_and_zan)
    TextView detailCollAndZan;
    @BindView(R.id.detail_edt_comment)
    TextView detailEdtComment;
    @BindView(R.id.detail_bottom_share)
    TextView detailBottomShare;
    @BindView(R.id.comment_title)
    TextView commentTitle;
    @BindView(R.id.detail_comment_recyclerview)
    RecyclerView detailCommentRecyclerview;
    @BindView(R.id.detail_theme_recyclerview)
    RecyclerView detailThemeRecyclerview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.detail_imgs)
    RelativeLayout detailImgs;
    @BindView(R.id.detail_jubao)
    ImageView detail_jubao;
    /**
     * Comment list adapter; besides showing comments it reports reply clicks and comment-like
     * clicks back to this activity through the listeners set in initListener.
     */
    private CommentAdapter adapter;
    private ThemeAdapter themeAdapter;

    @BindView(R.id.videoview)
    SmallVideoJzvd videoView;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.video_avater)
    ImageView videoAvater;
    @BindView(R.id.video_nick)
    TextView videoNick;
    @BindView(R.id.video_collect)
    TextView videoCollect;
    @BindView(R.id.video_zan)
    TextView videoZan;
    @BindView(R.id.video_share)
    TextView videoShare;
    @BindView(R.id.video_detail)
    TextView videoDetail;
    @BindView(R.id.video_comment)
    TextView videoComment;
    @BindView(R.id.video_top)
    RelativeLayout video_top;
    @BindView(R.id.focus)
    TextView focus;
    /**
     * Topic id read from the intent in initView; the detail, like, collect and comment requests
     * and the report screen all use it.
     */
    private String mId;
    /**
     * Author id taken from the latest full load. It stays null until a load succeeds, which the
     * focus button checks before calling the server.
     */
    private String userId;

    /**
     * These six drawables are loaded once in initView and then swapped in as the top compound
     * drawable of the like and collect buttons or as the focus button background.
     */
    private Drawable zanDrawable;
    private Drawable zanNotDrawable;
    private Drawable collectDrawable;
    private Drawable collectNotDrawable;
    private Drawable hadFocusDrawable;
    private Drawable hadntFocusDrawable;

    /**
     * Follow state. A full load sets it from the server, and each successful focus call flips it
     * locally without reloading.
     */
    private boolean isFocus = false;

    /**
     * Created only when a video topic is loaded. onResume registers it on mSensorManager and
     * onPause unregisters it.
     */
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private SensorManager mSensorManager;
    /**
     * Input field of the comment dialog that was opened most recently; every showPopupWindow call
     * replaces it.
     */
    private EditText edtReply;
    /**
     * Set by the reply click just before showPopupWindow(false), and read when the reply is sent.
     */
    private String commentId;
    private Tencent mTencent;
    private IWXAPI api;
    /**
     * Image URLs of the current image topic; a banner click passes the whole list together with
     * the clicked position.
     */
    private List<String> mBannerImages;
    /**
     * True only while a video that onPause paused is waiting to be resumed, so onResume never
     * starts a video the user had stopped.
     */
    private boolean mPausedVideo = false;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // The fullscreen flag is put on the window here, before the layout id is handed back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_darend_etail;
    }

    @Override
    protected void initView() {
        video_top.setVisibility(View.GONE);
        // Both lists have nested scrolling turned off, so neither acts as a nested scrolling child
        // of an enclosing scrolling parent.
        detailCommentRecyclerview.setNestedScrollingEnabled(false);
        detailThemeRecyclerview.setNestedScrollingEnabled(false);
        removeStatusBar();
        //QQ分享
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        //分享wx
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The video container is given the screen height reported by ScreenUtils minus 150. For
        // example, a height of 1920 gives 1770.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = (ScreenUtils.getScreenHeight(mContext) - 150);


        llVideo.setLayoutParams(lp);

        zanDrawable = getResources().getDrawable(R.drawable.zan_red);
        zanNotDrawable = getResources().getDrawable(R.drawable.zan);
        collectDrawable = getResources().getDrawable(R.drawable.collect_yellow);
        collectNotDrawable = getResources().getDrawable(R.drawable.collect_black);
        hadFocusDrawable = getResources().getDrawable(R.drawable.focus_had);
        hadntFocusDrawable = getResources().getDrawable(R.drawable.focus_shape);
        // Without this extra the id is null, and every request and the report screen would carry
        // null.
        mId = getIntent().getStringExtra("DARENID");

        adapter = new CommentAdapter(mContext);
        detailCommentRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        detailCommentRecyclerview.setAdapter(adapter);

        themeAdapter = new ThemeAdapter(mContext);
        // Related topics are shown in a two-column grid.
        detailThemeRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        detailThemeRecyclerview.setAdapter(themeAdapter);


    }

    @Override
    protected void initData() {
        // The base-class data hook always performs the full load.
        initData(true);
    }

    /**
     * Related topics are held in this one reused list. It is cleared and refilled on each full
     * load, so the theme adapter always receives the same list object.
     */
    private List<DarenDetailBean.DataBean.TopicBean.LatestTopicListBean> tempTopicBeans;

    /**
     * isUpdateAll goes straight to initInfo. A non-zero code shows the server msg and a failed
     * call shows the network message. In both of those cases the screen keeps whatever it showed
     * before.
     */
    protected void initData(final boolean isUpdateAll) {
        mServiceClient.darenDetail(mId, new ServiceClient.MyCallBack<DarenDetailBean>() {
            @Override
            public void onSuccess(DarenDetailBean model) {
                if (model.code == 0) {
                    DarenDetailBean.DataBean.TopicBean data = model.getData().getTopic();
                    initInfo(data, isUpdateAll);

                    // Runs after every successful load, partial refreshes included.
                    // setOnClickListener replaces the earlier listener, so only one listener per
                    // button stays attached.
                    Click();

                } else {
                    ToastUtils.showTextToast(model.msg);
                }
            }

            @Override
            public void onFailure(Call<DarenDetailBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    /**
     * Media URL handed to the report screen. It holds the video key for video topics and the first
     * image for image topics, and it stays empty for articles.
     */
    private String jubaoUrl = "";

    /**
     * Wires the back and share buttons drawn over the video. Sharing here follows the same token
     * check and shareBefor call as the other share buttons.
     */
    private void Click() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored TOKEN that is not empty is taken as signed in. Without one, only a
                // toast is shown and no request is made.
                if (!SpUtils.getString("TOKEN", "").equals("")) {
                    mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                        @Override
                        public void onSuccess(ShareContentBean model) {
                            if (model.code == 0) {
                                showInviteDialog(model.getData());
                            } else {
                                ToastUtils.showTextToast(model.msg);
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
    }


    @SuppressLint("SetTextI18n")
    private void initInfo(DarenDetailBean.DataBean.TopicBean data, boolean isUpdateAll) {

        // The early return keeps a like or collect refresh from rebuilding the video player or
        // restarting the banner. A flag of "0" means not yet, and any other value counts as done.
        if (!isUpdateAll) {
            // For example, 12 collections and 30 likes produce "12次收藏   30次点赞".
            detailCollAndZan.setText(data.getCollectionNum() + "次收藏   " + data.getLikeNum() + "次点赞");
            if (data.getIsLike().equals("0")) {
                //未点赞
                detailZan.setCompoundDrawablesWithIntrinsicBounds(null, zanNotDrawable, null, null);
            } else {
                //已点赞过
                detailZan.setCompoundDrawablesWithIntrinsicBounds(null, zanDrawable, null, null);
            }

            if (data.getIsCollect().equals("0")) {
                //未收藏过
                detailCollect.setCompoundDrawablesWithIntrinsicBounds(null, collectNotDrawable, null, null);
            } else {
                //已收藏过
                detailCollect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null);
            }
            return;
        }

        userId = data.getUserId();

        // A status other than 0, 1 or 2 matches no case, so the media views keep their previous
        // visibility. Any exception thrown inside the switch is printed, and the common fields
        // below are still filled.
        try {
            switch (data.getTopicStatus()) {
                case 0://文章
                    detailImgs.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    break;
                case 1://视频
                    detailImgs.setVisibility(View.VISIBLE);
                    llVideo.setVisibility(View.VISIBLE);
                    img_back.setVisibility(View.GONE);
                    img_share.setVisibility(View.GONE);
                    banner.setVisibility(View.GONE);
                    // The player source is the video key, and its thumbnail view is loaded with
                    // Glide from the show image.
                    videoView.setUp(data.getVideoKey(), "", 0);
                    Glide.with(this).load(data.getShowImage()).into(videoView.thumbImageView);

                    //设置自动横竖屏切换
                    mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                    if (mSensorEventListener == null) {
                        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
                    }

                    GlideUtils.loadCircleImageFromUrl(mContext, videoAvater, data.getAvatar());
                    videoNick.setText(data.getNickName());


                    // For a video topic, the report screen receives the video key.
                    jubaoUrl = data.getVideoKey();
                    break;
                case 2://图片
                    detailImgs.setVisibility(View.VISIBLE);
                    llVideo.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = detailImgs.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The image area takes 60% of the screen height. For example, a height of 1920
                    // gives 1152.
                    layoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6);

                    List<String> images = new ArrayList<>();
                    // Exactly getImageNum URLs are copied from the image list. For example, a
                    // count of 3 reads indices 0, 1 and 2.
                    for (int i = 0; i < data.getImageNum(); i++) {
                        String imageUrl = data.getImageList().get(i);
                        images.add(imageUrl);
                    }
                    // The first image becomes the URL sent to the report screen.
                    jubaoUrl = data.getImageList().get(0);
                    mBannerImages = images;
                    OnBannerListener listener = new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Tapping a slide opens the "showImage" route with the full list, the
                            // tapped index and long-click enabled.
                            if (mBannerImages != null) {
                                RouterParmas parmas = new RouterParmas();
                                parmas.put("imageList", mBannerImages);
                                parmas.put("showIndex", position);
                                parmas.put("longClick", true);
                                RouterUitl.toActity(DarenDetailActivity.this, "showImage", parmas);
                            }
                        }
                    };

                    // The banner uses a circle indicator and auto-advances every 4000 ms. Each
                    // slide is loaded by Glide with a placeholder, no disk cache and high
                    // priority.
                    banner.setOnBannerListener(listener)
                            .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                            .setImages(images)
                            .isAutoPlay(true)
                            .setDelayTime(4000)
                            .setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                            .placeholder(R.drawable.default_pic)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .priority(Priority.HIGH);
                                    Glide.with(context)
                                            .load(path)
                                            .apply(options)
                                            .into(imageView);

                                }
                            }).start()
                            .startAutoPlay();

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        GlideUtils.loadCircleImageFromUrl(mContext, detailAvater, data.getAvatar());
        detailNick.setText(data.getNickName());
        detailTitle.setText(data.getTitle());
        String content = data.getContent();
        // Null or empty content is passed through unchanged. Otherwise every U+FFFC object
        // replacement character is removed before display.
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll("\uFFFC", "");
        }
        detailDes.setText(content);
        detailTime.setText(data.getCreateTime());
        detailCollAndZan.setText(data.getCollectionNum() + "次收藏   " + data.getLikeNum() + "次点赞");
        // "0" means the author is not followed, and any other value means followed. isFocus is set
        // to match, so the focus button toggles from the server's state.
        if (data.getIsFollow().equals("0")) {
            //未关注过
            isFocus = false;
            detailFocus.setText("+关注");
            detailFocus.setBackground(hadntFocusDrawable);
            detailFocus.setTextColor(getResources().getColor(R.color.focus_color));
        } else {
            //已经关注过
            isFocus = true;
            detailFocus.setText("已关注");
            detailFocus.setBackground(hadFocusDrawable);
            detailFocus.setTextColor(getResources().getColor(R.color.gray));
        }
        if (data.getIsLike().equals("0")) {
            //未点赞
            detailZan.setCompoundDrawablesWithIntrinsicBounds(null, zanNotDrawable, null, null);
        } else {
            //已点赞过
            detailZan.setCompoundDrawablesWithIntrinsicBounds(null, zanDrawable, null, null);
        }

        if (data.getIsCollect().equals("0")) {
            //未收藏过
            detailCollect.setCompoundDrawablesWithIntrinsicBounds(null, collectNotDrawable, null, null);
        } else {
            //已收藏过
            detailCollect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null);
        }

        //评论
        if (data.getAppCommentList() != null) {
            adapter.setDataList(data.getAppCommentList());
            commentTitle.setVisibility(View.VISIBLE);
            if (data.getAppCommentList().size() <= 0) {
                commentTitle.setVisibility(View.GONE);
            }
        } else {
            commentTitle.setVisibility(View.GONE);
        }

        //主题
        if (data.getLatestTopicList() != null) {
            if (tempTopicBeans == null) {
                tempTopicBeans = new ArrayList<>();
            }
            tempTopicBeans.clear();
            tempTopicBeans.addAll(data.getLatestTopicList());
            themeAdapter.setDataList(tempTopicBeans);
        }


    }

    @Override
    protected void initListener() {
        // Opens the author's home page. userId is null until the first load succeeds.
        detailAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtra("USERID", userId);
                startActivity(intent);
            }
        });

        // The report screen gets the media URL, the topic id and fromType 1.
        detail_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DarenDetailActivity.this, JuBaoActivity.class);
                intent.putExtra("url", jubaoUrl);
                intent.putExtra("zuopinid", mId);
                intent.putExtra("fromType", 1);
                startActivity(intent);
            }
        });
        detailBottomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the input dialog in comment mode, the same as tapping the comment field.
                showPopupWindow(true);
            }
        });
        detailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpUtils.getString("TOKEN", "").equals("")) {
                    mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                        @Override
                        public void onSuccess(ShareContentBean model) {
                            if (model.code == 0) {
                                showInviteDialog(model.getData());
                            } else {
                                ToastUtils.showTextToast(model.msg);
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
        videoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpUtils.getString("TOKEN", "").equals("")) {
                    mServiceClient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
                        @Override
                        public void onSuccess(ShareContentBean model) {
                            if (model.code == 0) {
                                showInviteDialog(model.getData());
                            } else {
                                ToastUtils.showTextToast(model.msg);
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
        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Tapping a related topic starts a new instance of this activity for that topic's id,
        // placed on top of this one.
        themeAdapter.setOnItemClickListener(new ThemeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String mId) {
                Intent intent = new Intent(mContext, DarenDetailActivity.class);
                intent.putExtra("DARENID", mId);
                startActivity(intent);
            }
        });

        detailEdtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(true);
            }
        });

        detailZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a "LIKE" action for this topic. On success a partial refresh pulls the
                // server's new count and like state.
                mServiceClient.themeZan(mId, "LIKE", new ServiceClient.MyCallBack<ThemeZanBean>() {
                    @Override
                    public void onSuccess(ThemeZanBean model) {
                        if (model.code == 0) {
                            ToastUtils.showTextToast(model.msg);
                            initData(false);
                        } else {
                            ToastUtils.showTextToast(model.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ThemeZanBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });
        videoZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay like button marks detailZan as liked and shows a toast, but does not
                // reload the counts.
                mServiceClient.themeZan(mId, "LIKE", new ServiceClient.MyCallBack<ThemeZanBean>() {
                    @Override
                    public void onSuccess(ThemeZanBean model) {
                        if (model.code == 0) {
                            detailZan.setCompoundDrawablesWithIntrinsicBounds(null, zanDrawable, null, null);
                            ToastUtils.showTextToast("赞");
                        } else {
                            ToastUtils.showTextToast(model.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ThemeZanBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });
        detailCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a "COLLECT" action through the same themeZan call, then does a partial
                // refresh.
                mServiceClient.themeZan(mId, "COLLECT", new ServiceClient.MyCallBack<ThemeZanBean>() {
                    @Override
                    public void onSuccess(ThemeZanBean model) {
                        if (model.code == 0) {
                            initData(false);
                            ToastUtils.showTextToast(model.msg);

                        } else {
                            ToastUtils.showTextToast(model.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ThemeZanBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                    }
                });
            }
        });

        detailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        detailFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is null until the first full load, so an early tap only shows a toast.
                if (userId != null) {
                    mServiceClient.focus(userId, new ServiceClient.MyCallBack<FocusBean>() {
                        @Override
                        public void onSuccess(FocusBean model) {
                            if (model.code == 0) {
                                // The state is flipped locally instead of reloaded, and the button
                                // is redrawn from the new value.
                                isFocus = !isFocus;
                                ToastUtils.showTextToast(model.msg);

                                if (isFocus) {
                                    detailFocus.setText("已关注");
                                    detailFocus.setBackground(hadFocusDrawable);
                                    detailFocus.setTextColor(getResources().getColor(R.color.gray));
                                } else {
                                    detailFocus.setText("+关注");
                                    detailFocus.setBackground(hadntFocusDrawable);
                                    detailFocus.setTextColor(getResources().getColor(R.color.focus_color));
                                }

                                //通知关注状态变化
                                EventConfigForParam param =
                                        new EventConfigForParam(userId, isFocus ? "0" : "1");
                                EventBus.getDefault().post(param);

                            } else {
                                ToastUtils.showTextToast(model.msg);
                            }

                        }

                        @Override
                        public void onFailure(Call<FocusBean> call, String msg) {
                            ToastUtils.showTextToast(msg);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("无法获取数据");
                }
            }
        });

        adapter.setOnReplyOnClickListener(new CommentAdapter.OnReplyOnClickListener() {
            @Override
            public void setOnReplyOnClickListener(String mId) {
                // The comment id is stored before the dialog opens in reply mode, because the send
                // step reads it from this field.
                commentId = mId;
                showPopupWindow(false);

            }
        });


        adapter.setOnZanClickListener(new CommentAdapter.OnZanClickListener() {
            @Override
            public void setOnZanClickListener(String cId) {
                // Requires a token. A successful like triggers a full reload, so the comment list
                // shows the new like state.
                if (!SpUtils.getString("TOKEN", "").equals("")) {

                    mServiceClient.commentLike(cId, new ServiceClient.MyCallBack<CommentLikeBean>() {
                        @Override
                        public void onSuccess(CommentLikeBean model) {
                            if (model.code == 0) {
                                ToastUtils.showTextToast("谢谢点亮");
                                initData();
                            } else {
                                ToastUtils.showTextToast(model.msg);
                            }
                        }

                        @Override
                        public void onFailure(Call<CommentLikeBean> call, String msg) {
                            ToastUtils.showTextToast(msg);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("没有登录");
                }

            }
        });

    }

    /**
     * With isValue true the text is posted as a comment on topic mId; with false it is posted as a
     * reply to commentId. Each call builds a new dialog.
     */
    private void showPopupWindow(final boolean isValue) {
        final Dialog dialog = new Dialog(mContext,
                R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View localView = inflater.inflate(R.layout.dialog_input, null,
                false);
        dialog.setContentView(localView);

        Window localWindow = dialog.getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's text field interact with the soft
        // keyboard.
        localWindow.clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        int cxScreen = ViewGroup.LayoutParams.MATCH_PARENT;
        localWindow.setLayout(cxScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is shown first; only then is its input field looked up and focused.
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the dialog closes, the keyboard is hidden from whichever view of the
                // activity holds focus, if one does.
                if (mContext != null) {
                    if (((Activity) mContext).getCurrentFocus() != null) {
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        edtReply = dialog.findViewById(R.id.detail_edt_reply);
        edtReply.requestFocus();
        edtReply.setFocusableInTouchMode(true);
        edtReply.requestFocus();
        // The keyboard request is delayed by 100 ms so the dialog window has focus by the time
        // showSoftInput runs.
        edtReply.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) edtReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtReply, 0);
            }
        }, 100);
        edtReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only actionId 0, which is EditorInfo.IME_NULL as sent for the enter key, submits
                // the text. Returning false leaves the default key handling in place.
                if (actionId == 0) {
                    // Text that is empty or only whitespace shows a prompt toast and sends
                    // nothing.
                    if (!edtReply.getText().toString().trim().equals("")) {
                        String content = edtReply.getText().toString().trim();

                        if (isValue) {
                            mServiceClient.comment(mId, content, new ServiceClient.MyCallBack<CommentBean>() {
                                @Override
                                public void onSuccess(CommentBean model) {
                                    // Only a zero code acts: it toasts, clears the comment field,
                                    // hides the keyboard, reloads everything and closes the
                                    // dialog. Any other code leaves the dialog open with nothing
                                    // shown.
                                    if (model.code == 0) {
                                        ToastUtils.showTextToast("评论成功");
                                        detailEdtComment.setText("");
                                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(detailEdtComment.getWindowToken(), 0);
                                        initData();
                                        dialog.dismiss();
                                    }
                                }

                                // On failure the dialog stays open with the text intact, and the
                                // message is shown.
                                @Override
                                public void onFailure(Call<CommentBean> call, String msg) {
                                    ToastUtils.showTextToast(msg);
                                }
                            });
                        }else {
                            // The reply goes to the commentId stored by the last reply click. Its
                            // success steps match the comment path, except that the dialog closes
                            // before the reload.
                            mServiceClient.reply(commentId, content, new ServiceClient.MyCallBack<ReplyBean>() {
                                @Override
                                public void onSuccess(ReplyBean model) {
                                    if (model.code == 0) {
                                        ToastUtils.showTextToast("评论成功");
                                        detailEdtComment.setText("");
                                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(detailEdtComment.getWindowToken(), 0);
                                        dialog.dismiss();
                                        initData();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ReplyBean> call, String msg) {
                                    ToastUtils.showTextToast(msg);
                                }
                            });
                        }
                    } else {
                        ToastUtils.showTextToast("说点什么吧");
                    }
                }
                return false;
            }
        });

    }

    /**
     * Opens a bottom sheet with WeChat chat, WeChat timeline, QQ, Qzone, copy-link and cancel.
     * Titles and descriptions come from the shareLog that shareBefor returned, and each action
     * closes the sheet.
     */
    private void showInviteDialog(final ShareContentBean.DataBean data) {
        final Dialog dialog = new Dialog(mContext,
                R.style.dialog_style);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View localView = inflater.inflate(R.layout.share, null,
                false);
        dialog.setContentView(localView);
        Window localWindow = dialog.getWindow();
        // If the dialog has no window, nothing is shown.
        if (localWindow == null)
            return;
        localWindow.setWindowAnimations(R.style.main_menu_animstyle);// 添加动画
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        localView.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat message is built on a new thread. It decodes the logo resource, turns
                // it into bytes with Util.bmpToByteArray for the thumbnail and sends it through
                // the api registered in initView.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://share.example/h5Html";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://share.example/h5Html";
                        req.message = msg;
                        // WXSceneSession sends the message to a chat; the friend button below uses
                        // WXSceneTimeline instead.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                }).start();
                dialog.dismiss();
            }
        });

        localView.findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://share.example/h5Html";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://share.example/h5Html";
                        req.message = msg;
                        // Posts the same page message to the WeChat timeline.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    }
                }).start();
                dialog.dismiss();
            }
        });
        localView.findViewById(R.id.QQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A default QQ share with the shareLog title, summary and image URL, a fixed
                // target page and the app name. ShareUiListener ignores the result.
                Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/h5Html");
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "童趣");
                mTencent.shareToQQ(DarenDetailActivity.this, params, new ShareUiListener());
                dialog.dismiss();
            }
        });
        localView.findViewById(R.id.zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle params = new Bundle();
                // An image-text Qzone share with the auto-open flag. The call is posted to the
                // main handler and skipped if mTencent is null.
                params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                params.putString(QzoneShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());
                params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());
                params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/h5Html");
                params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());
                params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, "童趣");
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTencent != null) {
                            mTencent.shareToQQ(DarenDetailActivity.this, params, new ShareUiListener());
                        }
                    }
                });

                dialog.dismiss();
            }
        });
        localView.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the fixed share page address to the clipboard as plain text.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", "http://share.example/h5Html"));
                ToastUtils.showTextToast("分享链接已经复制完毕.");
                dialog.dismiss();
            }
        });
        localView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * All three callbacks are empty, so the user is not told whether a QQ share succeeded, failed
     * or was cancelled.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onCancel() {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // These steps run only while the video layout is visible. The video case of initInfo sets
        // mSensorManager and the listener they depend on.
        if (llVideo.getVisibility() == View.VISIBLE) {

            mSensorManager.unregisterListener(mSensorEventListener);
            // Playback is paused only if this view holds the current player and it is playing.
            // onResume resumes only what was paused here.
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

            //设置自动横竖屏切换
            Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener,
                    accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Resumes only a video that onPause paused, and only if this view still holds the
            // current player; the flag is cleared first.
            if (mPausedVideo && videoView.isCurrentPlay()) {
                mPausedVideo = false;
                Jzvd.goOnPlayOnResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All videos are released only when the video layout is showing; article and image topics
        // skip this.
        if (llVideo.getVisibility() == View.VISIBLE) {

            Jzvd.releaseAllVideos();
        }
    }
}
