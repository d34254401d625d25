/*
 * Shows one topic's header (cover image, title, post count) above a two-column grid of its posts,
 * loaded page by page, and offers sharing and a way to publish a post into the topic. initView
 * reads the topic id and title from the launching intent and sets up the share SDK handles and the
 * grid. Refresh, load-more and a successful publish each set the shared cursor fields current and
 * type before calling initData again. The earliest time in each non-empty response becomes the
 * cursor for the next load-more. Publishing needs login: without it the user goes through
 * LoginActivity first and, on RESULT_OK, on to SendTopicActivity.
 */
package com.evlelor.interesting.market.controller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.TopicAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.ShareContentBean;
import com.evlelor.interesting.market.model.bean.TopicDetailBean;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.PermissionCheck;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.util.Util;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.evlelor.interesting.market.widge.SpacasItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import retrofit2.Call;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * bg and img are both filled from the same showImage URL in initInfo, bg as a plain image and
     * img cropped to a circle.
     */
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shows only the topic's post count followed by 主题; set in initInfo.
     */
    @BindView(R.id.zhuti_and_taolun)
    TextView zhutiAndTaolun;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sendTiezi)
    TextView sendTiezi;
    @BindView(R.id.share)
    TextView share;
    /**
     * Topic id from the TOPICID extra; sent with every detail request and forwarded to
     * SendTopicActivity.
     */
    private String mId;
    private TopicAdapter adapter;
    /**
     * Overwritten in initView by the TOPICTITLE extra, which is null if the launcher left it out;
     * it is only forwarded to the publish screen, while the shown title comes from the server.
     */
    private String mTitle = "";

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.publish_iv)
    ImageView publish_iv;
    /**
     * Share SDK handles created once in initView and used later by the share dialog's WeChat and
     * QQ buttons.
     */
    private IWXAPI api;
    private Tencent mTencent;

    private long current = 0; //请求数据的时间戳，0表示从最新开始
    private int type = 0;  //0 刷新，2 加载更多
    /**
     * Before any non-empty page arrives this is 0, so an early load-more sends current 0 with type
     * 2; after an empty page it keeps its last value, so the next load-more asks for the same page
     * again.
     */
    private long earlierTime; //返回集合中最早出现的time，作为加载更多的参数传递


    @Override
    protected void initView() {
        removeStatusBar();
        mId = getIntent().getStringExtra("TOPICID");
        mTitle = getIntent().getStringExtra("TOPICTITLE");
        // Created and registered once here so that the share dialog's background thread can call
        // sendReq on it.
        api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        adapter = new TopicAdapter(mContext);
        // Two columns of posts.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.addItemDecoration(new SpacasItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Each call opens a loading dialog that both callbacks close; the request carries the
        // cursor current, the mode type, a page size of 12 and the topic id.
        DialogUtils.showDialog(mContext, "正在加载中...");
        mServiceClient.topicDetailBean(current, type, 12, mId, new ServiceClient.MyCallBack<TopicDetailBean>() {
            @Override
            public void onSuccess(TopicDetailBean topicDetailBean) {
                // Only code 0 counts as success; any other code shows the server's msg and leaves
                // the list and cursor untouched.
                if (topicDetailBean.code == 0) {
                    // The header is refreshed on every successful response, load-more pages
                    // included.
                    initInfo(topicDetailBean.getData().getTalk());
                    if (topicDetailBean.getData().getResult().getRes().size() != 0) {
                        // type 0 replaces the list and type 2 appends. Example: a refresh returns
                        // 12 posts with earliest T, so the next load-more sends current = T and
                        // type 2, and its posts are added below the first 12.
                        if (type == 0) {
                            adapter.setDataList(topicDetailBean.getData().getResult().getRes());
                        } else if (type == 2) {
                            adapter.addDataList(topicDetailBean.getData().getResult().getRes());
                        }
                        // Only a non-empty page moves the load-more cursor.
                        initTime(topicDetailBean.getData().getResult().getEarliest());
                    }else {
                        //数据为空且是刷新时清空列表，加载更多时保留原数据
                        if (type == 0) {
                            adapter.setDataList(topicDetailBean.getData().getResult().getRes());
                        }
                    }
                } else {
                    ToastUtils.showTextToast(topicDetailBean.msg);
                }
                // Both finish calls run whichever gesture started the request, so the pull header
                // and the load footer both stop. The null check covers a response that arrives
                // after unbind has cleared the views.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<TopicDetailBean> call, String msg) {
                // On failure the list and cursor stay as they were, so pulling again retries the
                // same request.
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                DialogUtils.closeDialog();
            }
        });
    }

    /**
     * Fills the header from the topic data; the count is concatenated into the displayed text,
     * which is what the lint suppression covers.
     */
    @SuppressLint("SetTextI18n")
    private void initInfo(TopicDetailBean.DataBean.TalkBean talkBean) {
        GlideUtils.loadImageFromUrl(mContext, bg, talkBean.getShowImage());
        GlideUtils.loadCircleImageFromUrl(mContext, img, talkBean.getShowImage());
        title.setText(talkBean.getTitle());
        zhutiAndTaolun.setText(talkBean.getTopicNum() + "主题");
    }

    @Override
    protected void initListener() {
        // The activity itself handles both gestures; see onRefresh and onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        sendTiezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without login, LoginActivity starts with request 100, and onActivityResult
                // continues to the publish screen only if login returns RESULT_OK.
                if (AppUtils.isLogin()) {
                    enterSendTopicActivity();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here login is judged by a non-empty stored TOKEN. The share text is fetched from
                // the server before the dialog opens, so a failed or non-zero response shows only
                // a toast.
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
        // Tapping a grid item opens DarenDetailActivity with the id the adapter passes back.
        adapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String id) {
                Intent intent = new Intent(mContext, DarenDetailActivity.class);
                intent.putExtra("DARENID", id);
                startActivity(intent);
            }
        });
        //发布帖子，先检查相机和存储权限
        publish_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions exist only from API 23, so older devices skip the check. If
                // any of the three is missing, request 105 is issued and this tap ends without
                // opening the publish screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
                        return;
                    }
                }
                if (AppUtils.isLogin()) {
                    enterSendTopicActivity();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Request 101: a RESULT_OK from the publish screen reloads the list from the newest post.
     */
    private void enterSendTopicActivity() {
        Intent intent = new Intent(mContext, SendTopicActivity.class);
        intent.putExtra("TOPICID", mId);
        intent.putExtra("TOPICTITLE", mTitle);
        startActivityForResult(intent, 101);
    }

    /**
     * The server sends the earliest time as a string; parseLong throws NumberFormatException on
     * null or non-numeric text, and nothing here catches it.
     */
    private void initTime(String earliest) {
        earlierTime = Long.parseLong(earliest);
    }

    /**
     * Bottom sheet, full width and wrapped height, with one button per share target; each button
     * closes it.
     */
    private void showInviteDialog(final ShareContentBean.DataBean data) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.share, null, false);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // 微信 sends to a chat, 朋友圈 to the moments feed.
        View.OnClickListener wechat = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Decoding the logo and turning it into thumbnail bytes runs off the UI thread;
                // the dialog is dismissed at once, without waiting for the send.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        //初始化一个WXWebpageObject对象
                        WXWebpageObject webpage = new WXWebpageObject();
                        //填写URL
                        webpage.webpageUrl = "http://share.example/h5Html";
                        //用WXWebpageObject对象初始化一个WXMediaMessage对象
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        //填写标题、描述
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext), true);
                        //构造一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The millisecond timestamp gives each send its own transaction id.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // view is the final onClick parameter, which lets this background thread
                        // read which of the two buttons was tapped.
                        req.scene = view.getId() == R.id.friend ? SendMessageToWX.Req.WXSceneTimeline
                                : SendMessageToWX.Req.WXSceneSession;
                        //发送请求到微信
                        api.sendReq(req);
                    }
                }).start();
                dialog.dismiss();
            }
        };
        inflate.findViewById(R.id.wechat).setOnClickListener(wechat);
        inflate.findViewById(R.id.friend).setOnClickListener(wechat);
        // QQ, or QQ空间 when the share opens QZone directly.
        View.OnClickListener qq = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                // The default type shares a link card: title, summary and image URL come from the
                // share data fetched before the dialog opened, and the target is the fixed share
                // page.
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://share.example/h5Html");
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "童趣");
                if (view.getId() == R.id.zone) {
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                }
                // The activity hosts the QQ share UI, and results go to shareListener.
                mTencent.shareToQQ(TopicDetailActivity.this, params, shareListener);
                dialog.dismiss();
            }
        };
        inflate.findViewById(R.id.QQ).setOnClickListener(qq);
        inflate.findViewById(R.id.zone).setOnClickListener(qq);
        inflate.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same fixed share URL that the WeChat and QQ targets use.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", "http://share.example/h5Html"));
                ToastUtils.showTextToast("分享链接已经复制完毕.");
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Listener passed to shareToQQ; completion, error and cancel all leave the screen unchanged.
     */
    private final IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_topicdetail;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the login request from either publish entry and 101 is the publish screen; other
        // codes and non-OK results only reach the superclass call.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    enterSendTopicActivity();
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Both fields are reset so the reload replaces the list from the newest post;
                    // if type were still 2 from an earlier load-more, the new page would be
                    // appended instead.
                    current = 0;
                    type = 0;
                    initData();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses as the cursor the earliest time of the last non-empty page.
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Cursor 0 asks for the newest posts, and type 0 makes them replace the list.
        type = 0;
        current = 0;
        initData();
    }
}
