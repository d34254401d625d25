/*
 * Shows a feed of recommended videos and handles the per-item actions of liking, collecting,
 * following, commenting and sharing. initData pages the feed through videoDiscover: a
 * pull-to-refresh replaces the list from cursor 0, and a load-more appends the page that comes
 * before the earliest timestamp of the last response. A like, collect, share or comment made
 * without a stored TOKEN first opens LoginActivity. The click's id, position and counter view are
 * saved in fields so that onActivityResult can repeat the action once login returns RESULT_OK. The
 * comment dialog keeps its inflated view in a field that sendComment and hideInputMethod read
 * later, so those two only work after showCommentPopup has run.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.adapter.FaxianCommentAdapter;
import com.evlelor.interesting.market.controller.adapter.VideoTjAdapter_W;
import com.evlelor.interesting.market.controller.adapter.ViewPagerLayoutManager;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FaxianCommentBean;
import com.evlelor.interesting.market.model.bean.FaxianCommentListBean;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.ShareContentBean;
import com.evlelor.interesting.market.model.bean.VideoTuijianBean;
import com.evlelor.interesting.market.model.bean.ZuopinZanBean;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ThreadManager;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.util.Util;
import com.evlelor.interesting.market.widge.videoview.Jzvd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * SmartRefreshLayout calls onRefresh and onLoadmore here because initListenner registers the
 * fragment itself as both listeners.
 */
public class VideoTjFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Holds the feed items. guanzhu reads and changes them directly through getData, by position
     * and by user id.
     */
    private VideoTjAdapter_W adapter;

    /**
     * Paging cursor passed to videoDiscover. It is 0 for a refresh and the saved earlierTime for a
     * load-more.
     */
    private long current = 0;
    /**
     * Fetch mode read by initData's callback: 0 replaces the adapter's list and 2 appends to it.
     * Every path that sets the cursor sets this field too.
     */
    private int type = 0;
    /**
     * Earliest timestamp from the last non-empty page. It stays 0 until a page arrives, so a
     * load-more before then asks from cursor 0 again and appends the result.
     */
    private long earlierTime;

    /**
     * Request codes for LoginActivity, one per gated action, so onActivityResult knows which
     * action to repeat. Code 111 is separate and marks a return from a profile.
     */
    private final int COLLECTLOGIN = 100;
    private final int ZANLOGIN = 101;
    private final int SHARELOGIN = 102;
    private static final int COMMENTLOGIN = 103;


    private Tencent mTencent;

    private IWXAPI api;

    private View view;

    /**
     * The next five fields are written by a click listener and read later by the action, possibly
     * after a login round trip. They describe only the most recent click, so a newer click
     * replaces what an older, unfinished action will use.
     */
    private TextView currentTextView;
    private FaxianCommentAdapter commentAdapter;
    private RecyclerView commentRecyclerView;
    private String currentId;
    private String currentComment;
    private int currentPos = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Registered with the accelerometer in onResume and removed in onPause, so it only receives
     * sensor events while the fragment is resumed.
     */
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private SensorManager mSensorManager;


    @Override
    protected int getViewId() {
        return R.layout.fragment_video_tj;
    }


    /**
     * Builds the share SDK handles and the adapter. initListenner registers callbacks on the
     * adapter, so this must run before it.
     */
    @Override
    protected void initView() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();

        // The WeChat handle is registered under its app id here, before any sendReq call in the
        // share dialog uses it.
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getActivity().getApplicationContext());


        adapter = new VideoTjAdapter_W(getActivity());


        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Requests 20 items of the recommend feed with the current cursor and mode. Both callbacks
        // end the refresh and load-more animations, so the spinner stops on success, on a server
        // error code and on a network failure.
        mServicelient.videoDiscover("recommend", current, type, 20, new ServiceClient.MyCallBack<VideoTuijianBean>() {
            @Override
            public void onSuccess(VideoTuijianBean bean) {
                if (bean.code == 0) {
                    // A non-empty page is stored by mode and moves the cursor. Example: a refresh
                    // whose response has earliest "1500" leaves earlierTime 1500, and the next
                    // load-more asks from 1500 and appends.
                    if (bean.getData().getResult().getRes().size() != 0) {
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());

                        } else if (type == 2) {
                            adapter.addDataList(bean.getData().getResult().getRes());

                        }
                        initTime(bean.getData().getResult().getEarliest());
                    } else {
                        // An empty page on refresh still replaces the list, which clears the feed.
                        // An empty page on load-more changes nothing and keeps the old cursor.
                        if (type == 0) {
                            adapter.setDataList(bean.getData().getResult().getRes());
                        }
                    }

                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // The null check skips finishing when the bound layout field is null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<VideoTuijianBean> call, String message) {
                ToastUtils.showTextToast(message);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * The server sends the earliest timestamp as a string. A non-numeric value makes parseLong
     * throw NumberFormatException and leaves earlierTime unchanged.
     */
    private void initTime(String time) {
        earlierTime = Long.parseLong(time);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each login code repeats its action only on RESULT_OK, using the id, position, counter
        // view or comment text saved by the original click. A cancelled login drops the action.
        switch (requestCode) {
            case COLLECTLOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    collectItem();

                }
                break;
            case ZANLOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    zanItem();
                }
                break;
            case SHARELOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    showSharePop();
                }
                break;
            case COMMENTLOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    sendComment();
                }
                break;
            // Returning from PersonHomeActivity reloads the feed as a refresh from cursor 0,
            // whatever the result code. It then scrolls to the currentPos saved by the head click.
            case 111:

                type = 0;
                current = 0;
                initData();
                recyclerView.scrollToPosition(currentPos);

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wires the refresh layout and the adapter's item callbacks. Each callback saves what the
     * action later needs in the shared fields, then runs the action or detours through login.
     */
    @Override
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        adapter.setOnHeadClickListener(new VideoTjAdapter_W.OnHeadClickListener() {
            @Override
            public void setOnHeadClickListener(String id, int pos) {
                // Saved so that the case 111 return from the profile can scroll back to this item
                // after reloading.
                currentPos = pos;


                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);

                intent.putExtra("USERID", id);

                startActivityForResult(intent, 111);

            }
        });

        adapter.setOnCommentClickListener(new VideoTjAdapter_W.OnCommentClickListener() {
            @Override
            public void setOnCommentClickListener(String id, int pos) {
                // Opening the comment list needs no login. The TOKEN check happens only when a
                // comment is sent.
                currentId = id;
                currentPos = pos;

                showCommentPopup();

            }
        });

        adapter.setOnShareListener(new VideoTjAdapter_W.OnShareListener() {
            @Override
            public void setOnShareListener() {
                // Sharing saves no item fields because showSharePop fetches generic share content,
                // not content tied to the clicked video.
                if (SpUtils.getString("TOKEN", "").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, SHARELOGIN);
                } else {
                    showSharePop();
                }
            }
        });
        adapter.setOnColletcListener(new VideoTjAdapter_W.OnColletcListener() {
            @Override
            public void setOnColletcListener(String id, int pos, TextView textView) {
                // The TextView is kept so the like or collect callback can change its icon and
                // number in place, without reloading the feed.
                currentTextView = textView;
                currentId = id;
                currentPos = pos;
                if (SpUtils.getString("TOKEN", "").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, COLLECTLOGIN);
                } else {
                    collectItem();
                }
            }
        });

        adapter.setOnZanClickLisetener(new VideoTjAdapter_W.OnZanClickLisetener() {
            @Override
            public void setOnZanClickLisetener(String id, int pos, TextView textView) {
                currentTextView = textView;
                currentId = id;
                currentPos = pos;

                if (SpUtils.getString("TOKEN", "").equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, ZANLOGIN);
                } else {
                    zanItem();
                }

            }
        });

        adapter.setOnGuanzhuClickListener(new VideoTjAdapter_W.OnGuanzhuClickListener() {
            @Override
            public void setOnGuanzhuClickListener(String id, int pos, int isFoll) {

                // Following has no login gate here. The follow state is passed in so guanzhu can
                // flip it.
                guanzhu(id, pos, isFoll);

            }
        });

    }

    /**
     * Sends a LIKE toggle for currentId. The server decides the direction, so the UI reads the
     * direction from the returned message instead of the old icon.
     */
    private void zanItem() {

        mServicelient.zuopinZanAndCollect(currentId, "LIKE", new ServiceClient.MyCallBack<ZuopinZanBean>() {
            @Override
            public void onSuccess(ZuopinZanBean bean) {
                if (bean.code == 0) {
                    ToastUtils.showTextToast(bean.msg);
                    // A message containing "取消" (cancel) means the like was removed. Any other
                    // success message counts as a new like.
                    if (bean.msg.contains("取消")) {


                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(R.drawable.tongqu_unzan), null, null);
                        // The counter is parsed from the view's own text and shifted by one. For
                        // example, "12" becomes "11" on removal and "13" on a new like. Text that
                        // is not a plain integer makes parseInt throw.
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim()) - 1 + "");

                    } else {

                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(R.drawable.tongquan_zan), null, null);
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim()) + 1 + "");

                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<ZuopinZanBean> call, String message) {
                ToastUtils.showTextToast(message);

            }
        });
    }

    /**
     * Same flow as zanItem, with the COLLECT action and the collect icons.
     */
    private void collectItem() {

        Log.d("collectId", currentId);

        mServicelient.zuopinZanAndCollect(currentId, "COLLECT", new ServiceClient.MyCallBack<ZuopinZanBean>() {
            @Override
            public void onSuccess(ZuopinZanBean bean) {
                if (bean.code == 0) {
                    ToastUtils.showTextToast(bean.msg);
                    // The direction again comes from the message: "取消" means the collection was
                    // removed and the counter drops by one.
                    if (bean.msg.contains("取消")) {
                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(R.drawable.tongquan_uncollect), null, null);
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim()) - 1 + "");
                    } else {
                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(R.drawable.tongquan_collect), null, null);
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim()) + 1 + "");
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }


            }

            @Override
            public void onFailure(Call<ZuopinZanBean> call, String message) {
                ToastUtils.showTextToast(message);

            }
        });

    }

    /**
     * Toggles the follow state of the author mId. The toast shows the server message on success
     * and on error alike.
     */
    private void guanzhu(final String mId, final int position, final int isFlow) {

        mServicelient.focus(mId, new ServiceClient.MyCallBack<FocusBean>() {
            @Override
            public void onSuccess(FocusBean bean) {
                ToastUtils.showTextToast(bean.msg);


                if (bean.code == 0) {

                    // t is the new state, the opposite of isFlow. For example, isFlow 1 gives t 0,
                    // so the item is shown as not followed.
                    int t = 0;
                    if (isFlow == 1) {
                        adapter.getData().get(position).setIsFollow(0);
                        t = 0;
                    } else {
                        adapter.getData().get(position).setIsFollow(1);
                        t = 1;
                    }

                    // Every other loaded video by the same author gets the same state, so all of
                    // that user's follow buttons stay in agreement.
                    for (VideoTuijianBean.DataBean.ResultBean.ResBean bean1 : adapter.getData()
                            ) {
                        if (mId.equals(bean1.getUserId())) {
                            bean1.setIsFollow(t);
                        }
                    }

                    // A full refresh is used because several positions can change at once.
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<FocusBean> call, String message) {
                ToastUtils.showTextToast(message);

            }
        });


    }

    /**
     * Switches to append mode and asks for items before the earliest timestamp seen.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;

        current = earlierTime;
        initData();

    }

    /**
     * Resets to replace mode from cursor 0, so the whole list is fetched again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();

    }


    /**
     * Opens a bottom dialog listing the comments on currentId, with a box to add one.
     */
    private void showCommentPopup() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
        // Stored in the field, not a local, because sendComment and hideInputMethod find the
        // comment box and counter through it after this method returns.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_video, null, false);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);//添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        commentRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        commentAdapter = new FaxianCommentAdapter(getActivity());
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commentRecyclerView.setAdapter(commentAdapter);

        // A failure leaves the list empty and shows nothing. A non-zero code only logs.
        mServicelient.faxianCommentList(currentId, new ServiceClient.MyCallBack<FaxianCommentListBean>() {
            @Override
            public void onSuccess(FaxianCommentListBean bean) {
                if (bean.code == 0) {

                    commentAdapter.setDataList(bean.getData().getCommentList());

                    ((TextView) view.findViewById(R.id.comment_num)).setText(bean.getData().getCommentList().size() + "条评论");

                } else {
                    Log.d("没有数据", "没有数据");
                }

            }

            @Override
            public void onFailure(Call<FaxianCommentListBean> call, String message) {

            }
        });

        view.findViewById(com.evlelor.interesting.market.R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The trimmed text is saved in currentComment before any login detour, so COMMENTLOGIN can
        // send it after login. Text that is blank after trimming only shows a prompt.
        view.findViewById(com.evlelor.interesting.market.R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((EditText) view.findViewById(R.id.edt_comment)).getText().toString().trim().equals("")) {

                    currentComment = ((EditText) view.findViewById(R.id.edt_comment)).getText().toString().trim();

                    if (SpUtils.getString("TOKEN", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent, COMMENTLOGIN);
                    } else {

                        sendComment();

                    }
                } else {
                    ToastUtils.showTextToast("说点什么吧！");
                }
            }
        });
    }

    /**
     * Posts currentComment on currentId. On success it clears the box, closes the keyboard and
     * reloads the comment list.
     */
    private void sendComment() {

        mServicelient.faxianComment(currentId, currentComment, new ServiceClient.MyCallBack<FaxianCommentBean>() {
            @Override
            public void onSuccess(FaxianCommentBean bean) {

                if (bean.code == 0) {

                    ToastUtils.showTextToast("评论成功");
                    ((EditText) view.findViewById(R.id.edt_comment)).setText("");

                    hideInputMethod();


                    // The list is fetched again instead of adding the new comment locally, so the
                    // count and order come from the server. The view scrolls to the top, which
                    // assumes the server puts the newest comment first.
                    mServicelient.faxianCommentList(currentId, new ServiceClient.MyCallBack<FaxianCommentListBean>() {
                        @Override
                        public void onSuccess(FaxianCommentListBean bean) {
                            if (bean.code == 0) {

                                commentAdapter.setDataList(bean.getData().getCommentList());

                                commentRecyclerView.scrollToPosition(0);

                                ((TextView) view.findViewById(R.id.comment_num)).setText(bean.getData().getCommentList().size() + "条评论");

                                // This feed reload is a refresh from cursor 0, the same as
                                // the profile return path.
                                type = 0;
                                current = 0;
                                initData();
                                // The scroll is issued right after the request starts, before the
                                // reloaded page arrives, so it applies to the list still on
                                // screen.
                                recyclerView.scrollToPosition(currentPos);

                            } else {
                                Log.d("没有数据", "没有数据");
                            }

                        }

                        @Override
                        public void onFailure(Call<FaxianCommentListBean> call, String message) {
                            Log.d("error", " " + message);
                        }
                    });


                } else {
                    ToastUtils.showTextToast(bean.msg);
                }

            }

            @Override
            public void onFailure(Call<FaxianCommentBean> call, String message) {
                ToastUtils.showTextToast(message);
            }
        });

    }

    /**
     * Closes the soft keyboard using the window token of the comment box in the stored dialog
     * view.
     */
    private void hideInputMethod() {
        Activity activity = getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.findViewById(R.id.edt_comment).getWindowToken(), 0);
    }


    /**
     * Fetches the share title, description and image from the server, then opens the share sheet.
     * Server errors and failures only show a toast.
     */
    private void showSharePop() {

        mServicelient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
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

    /**
     * Bottom sheet with six targets: WeChat chat, WeChat Moments, QQ, QQ zone, copy link and
     * cancel. Every button closes the dialog after starting its action.
     */
    private void showInviteDialog(final ShareContentBean.DataBean data) {


        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
        // This local view hides the field, so opening the share sheet leaves the comment dialog's
        // stored view untouched.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share, null, false);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);//添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decoding the logo and converting it to bytes runs on a new thread, so the click
                // returns at once and the dialog closes without waiting.
                new Thread(new Runnable() {
                    public void run() {

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://api.share-host.example/h5Html";

                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();

                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://api.share-host.example/h5Html";
                        req.message = msg;
                        // WXSceneSession sends to a chat. The friend button builds the same
                        // request with WXSceneTimeline, which posts to Moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        //调用api接口，发送数据到微信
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
                    public void run() {

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://api.share-host.example/h5Html";

                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();

                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://api.share-host.example/h5Html";
                        req.message = msg;
                        // This is the only difference from the wechat handler.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        //调用api接口，发送数据到微信
                        api.sendReq(req);

                    }
                }).start();

                dialog.dismiss();
            }
        });

        view.findViewById(R.id.QQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apart from the share text and image taken from the server data, the target URL
                // and app name are fixed values.
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);

                // 分享的标题。
                params.putString("title", data.getShareLog().getContent());
                // 分享的摘要。
                params.putString("summary", data.getShareLog().getDescription());
                params.putString("targetUrl", "http://api.share-host.example/h5Html");
                params.putString("imageUrl", data.getShareLog().getImageUrl());
                // 标识该消息的来源应用。
                params.putString("appName", "示例应用");

                // The QQ result goes to ShareUiListener, whose callbacks are empty, so success,
                // error and cancel all look the same to the user.
                mTencent.shareToQQ(getActivity(), params, new ShareUiListener());

                dialog.dismiss();
            }
        });

        view.findViewById(R.id.zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Bundle params = new Bundle();
                params.putInt("req_type", 1);

                // 分享的标题。
                params.putString("title", data.getShareLog().getContent());
                // 分享的摘要。
                params.putString("summary", data.getShareLog().getDescription());
                params.putString("targetUrl", "http://api.share-host.example/h5Html");
                params.putString("imageUrl", data.getShareLog().getImageUrl());
                // 标识该消息的来源应用。
                params.putString("appName", "示例应用");

                // The zone button differs from the QQ button only by this cflag extra and by
                // posting the share call to the main handler.
                params.putInt("cflag", 1);


                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check guards the posted call, which runs later on the main
                        // thread.
                        if (mTencent != null) {
                            mTencent.shareToQQ(getActivity(), params, new ShareUiListener());
                        }
                    }
                });

                dialog.dismiss();

            }
        });

        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the fixed share URL, not a link to the current video, to the clipboard.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "http://api.share-host.example/h5Html"));
                ToastUtils.showTextToast("分享链接已经复制完毕.");

                dialog.dismiss();

            }
        });

        view.findViewById(com.evlelor.interesting.market.R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Unregistering here stops accelerometer updates whenever the fragment is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume at normal rate, so registration and removal stay paired
        // with onPause.
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's video instances when the fragment is destroyed.
        Jzvd.releaseAllVideos();
    }

    /**
     * Receives QQ share results. All three callbacks are empty, so the outcome is ignored.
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


}
