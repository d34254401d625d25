/*
 * Shows a vertically paged feed of the newest videos with pull-to-refresh and load-more, and
 * handles the actions the adapter reports for each item: like, collect, follow, comment, share and
 * opening the poster's home page. Pages are fetched by initData, which reads the shared fields
 * type and current. Type 0 with cursor 0 replaces the list; type 2 with the earliest timestamp of
 * the last page appends to it. Actions that need a login store the item id, position and tapped
 * view in fields, open the login screen with a request code, and onActivityResult replays the
 * action on RESULT_OK. Comments and sharing each run in a bottom dialog backed by service calls.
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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.adapter.FaxianCommentAdapter;
import com.evlelor.interesting.market.controller.adapter.VideoZxAdapter_W;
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

public class VideoZxFragment extends BaseFragment implements  OnRefreshListener, OnLoadmoreListener{
    /**
     * Paging cursor sent to the feed call. It is 0 for the newest page; otherwise it holds
     * earlierTime, copied in by onLoadmore.
     */
    private long current=0;
    /**
     * Load mode, read both by the request and by its callback. 0 replaces the adapter's list and 2
     * appends to it. Any other value leaves the list untouched on success.
     */
    private   int type =0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private  VideoZxAdapter_W adapter;
    /**
     * Accelerometer listener from the video widget. It is registered in onResume and unregistered
     * in onPause, so it receives events only while the fragment is resumed.
     */
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private SensorManager mSensorManager;
    /**
     * Request codes for the login screen. Each one tells onActivityResult which pending action to
     * replay once login returns RESULT_OK.
     */
    private final int COLLECTLOGIN=100;
    private final int ZANLOGIN=101;
    private final int SHARELOGIN=102;
    /**
     * State of the item tapped last, written by the adapter listeners before any login detour so
     * the replayed action still knows its target. A later tap overwrites it.
     */
    private  String currentId;
    private  TextView currentTextView;
    /**
     * Trimmed comment text, kept across the login detour so sendComment can post it after
     * COMMENTLOGIN returns.
     */
    private  String currentComment;


    private Tencent mTencent;
    private RecyclerView commentRecyclerView;
    private FaxianCommentAdapter commentAdapter;
    private IWXAPI api ;
    /**
     * Root view of the comment dialog, reused by sendComment and hideInputMethod. It stays null
     * until showCommentPopup has run, and each new popup replaces it.
     */
    private View view;
    private static final int COMMENTLOGIN=103;
    /**
     * Adapter position of the item acted on last. It is used to scroll back after the feed
     * reloads.
     */
    private int currentPos=0;

    @Override
    protected int getViewId() {
        return R.layout.fragment_video_zx;
    }

    @Override
    protected void initView() {
        // Sensor manager and listener are created here because onResume and onPause both use them.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        //微信分享
        api = WXAPIFactory.createWXAPI(getActivity(),"YOUR_WECHAT_APP_ID",false);
        // Registers the app id with the WeChat API that the share dialog later calls sendReq on.
        api.registerApp("YOUR_WECHAT_APP_ID");
        //QQ分享
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",getActivity().getApplicationContext());
        adapter=new VideoZxAdapter_W(getActivity());
        ViewPagerLayoutManager manager=new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {

        // Requests 20 items starting at cursor current. Type is sent and also read again in the
        // callback, so both fields must be set before calling, as onRefresh and onLoadmore do.
        mServicelient.videoDiscover("newest", current, type, 20 ,new ServiceClient.MyCallBack<VideoTuijianBean>(){

            @Override
            public void onSuccess(VideoTuijianBean videoTuijianBean) {
                if(videoTuijianBean.code==0){
                    // Non-empty page: replace or append by type, then move the cursor to this
                    // page's earliest timestamp.
                    if(videoTuijianBean.getData().getResult().getRes().size()!=0){
                        if(type==0){
                            adapter.setDataList(videoTuijianBean.getData().getResult().getRes());

                        }else if(type==2){
                            adapter.addDataList(videoTuijianBean.getData().getResult().getRes());
                        }
                        initTime(videoTuijianBean.getData().getResult().getEarliest(),videoTuijianBean.getData().getResult().getLatest());
                    }else {
                        if(type==0){
                            adapter.setDataList(videoTuijianBean.getData().getResult().getRes());
                        }
                    }

                }else {
                    ToastUtils.showTextToast(videoTuijianBean.msg);
                }
                // Both spinners are stopped whatever the mode, because only one of them is active.
                // The null check skips this when the layout field is not set.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<VideoTuijianBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
    private long earlierTime;
    /**
     * Only the earliest timestamp is kept, as the cursor for the next load-more; latest is not
     * stored. Long.parseLong throws NumberFormatException if earliest is not a plain decimal
     * number.
     */
    private  void initTime(String earliest,String latest){
        earlierTime=Long.parseLong(earliest);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login codes replay the stored action only on RESULT_OK. A cancelled login drops the
        // action, and the stored fields keep their values until the next tap.
        switch (requestCode){
            case COLLECTLOGIN:
                if(resultCode==Activity.RESULT_OK){
                    collectItem();
                }
                break;
            case ZANLOGIN:
                if(resultCode==Activity.RESULT_OK){
                    zanItem();
                }
                break;
            case  SHARELOGIN:
                if(resultCode==Activity.RESULT_OK){
                    showSharePop();
                }
                break;
            case COMMENTLOGIN:
                if(resultCode==Activity.RESULT_OK){
                    sendComment();
                }
                break;
            // Matches the request code used when opening PersonHomeActivity. The feed is reloaded
            // whatever the result code, from cursor 0 and replacing the list as a refresh does.
            // The scroll runs at once, not after the reload answers.
            case 111:
                type=0;
                current=0;
                initData();
                recyclerView.scrollToPosition(currentPos);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Each adapter callback records the tapped item before acting, because the login path
        // returns later through onActivityResult and needs those fields.
        adapter.setOnHeadClickListener(new VideoZxAdapter_W.OnHeadClickListener(){

            @Override
            public void setOnHeadClickListener(String userId,int position) {
                // The position is saved so case 111 in onActivityResult can scroll back to this
                // item once the person page closes.
                currentPos=position;
                Intent intent=new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtra("USERID",userId);
                startActivityForResult(intent,111);
            }
        });
        adapter.setOnCommentClickListener(new VideoZxAdapter_W.OnCommentClickListener(){

            @Override
            public void setOnCommentClickListener(String id,int position) {
                // Opening the comment dialog needs no login. The token check happens only when the
                // user presses send.
                currentId=id;
                currentPos=position;
                showCommentPopup();
            }
        });
        adapter.setOnShareListener(new VideoZxAdapter_W.OnShareListener() {
            @Override
            public void setOnShareListener() {
                // An empty TOKEN preference means no login. Share stores no item fields, since
                // showSharePop fetches general share content that does not depend on the item.
                if(SpUtils.getString("TOKEN","").equals("")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent,SHARELOGIN);
                }else {
                    showSharePop();
                }
            }
        });
        adapter.setOnColletcListener(new VideoZxAdapter_W.OnColletcListener() {
            @Override
            public void setOnColletcListener(String id,int position,TextView collect) {
                // The tapped TextView is kept so collectItem can update its icon and count in
                // place without reloading the feed.
                currentTextView=collect;
                currentId=id;
                currentPos=position;
                if(SpUtils.getString("TOKEN","").equals("")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent,COLLECTLOGIN);
                }else {
                    collectItem();
                }



            }
        });
        adapter.setOnZanClickLisetener(new VideoZxAdapter_W.OnZanClickLisetener() {
            @Override
            public void setOnZanClickLisetener(String id,int position,TextView zan) {
                currentTextView=zan;
                currentId=id;
                currentPos=position;
                if(SpUtils.getString("TOKEN","").equals("")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent,ZANLOGIN);
                }else {
                    zanItem();
                }


            }
        });
        adapter.setOnGuanzhuClickListener(new VideoZxAdapter_W.OnGuanzhuClickListener() {
            @Override
            public void setOnGuanzhuClickListener(String id,int position,int isFlow) {
                // Following skips the login check and goes straight to the service with the author
                // id, position and current follow state.
                guanzhu(id,position,isFlow);
            }
        });
    }
    /**
     * Toggles the like on currentId through the endpoint shared with collect. The server message
     * gives the direction: text containing 取消 means the like was removed, so the count drops by
     * one and the unliked icon shows; otherwise the count rises by one. Example: a label of 12
     * becomes 11 on removal and 13 on adding. The label must hold a plain integer, or parseInt
     * throws.
     */
    private void zanItem() {
        mServicelient.zuopinZanAndCollect(currentId,"LIKE", new ServiceClient.MyCallBack<ZuopinZanBean>() {
            @Override
            public void onSuccess(ZuopinZanBean zuopinZanBean) {
                if(zuopinZanBean.code==0){
                    ToastUtils.showTextToast(zuopinZanBean.msg);
                    if(zuopinZanBean.msg.contains("取消")){
                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getResources().getDrawable(R.drawable.tongqu_unzan),null,null);
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim())-1+"");
                    }else{
                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getResources().getDrawable(R.drawable.tongquan_zan),null,null);
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim())+1+"");
                    }
                }else {
                    ToastUtils.showTextToast(zuopinZanBean.msg);
                }
            }

            @Override
            public void onFailure(Call<ZuopinZanBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    /**
     * Same flow as zanItem, but with the COLLECT action and the collect icons. It edits
     * currentTextView, so that field must point at the collect label of the item in currentId.
     */
    private void collectItem() {
        mServicelient.zuopinZanAndCollect(currentId,"COLLECT", new ServiceClient.MyCallBack<ZuopinZanBean>() {
            @Override
            public void onSuccess(ZuopinZanBean zuopinZanBean) {
                if(zuopinZanBean.code==0){
                    ToastUtils.showTextToast(zuopinZanBean.msg);
                    if(zuopinZanBean.msg.contains("取消")){
                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getResources().getDrawable(R.drawable.tongquan_uncollect),null,null);
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim())-1+"");
                    }else {
                        currentTextView.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getResources().getDrawable(R.drawable.tongquan_collect),null,null);
                        currentTextView.setText(Integer.parseInt(currentTextView.getText().toString().trim())+1+"");
                    }
                }else {
                    ToastUtils.showTextToast(zuopinZanBean.msg);
                }
            }

            @Override
            public void onFailure(Call<ZuopinZanBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    /**
     * isFlow is the follow state before the tap: 1 becomes 0, and anything else becomes 1. The new
     * state is then copied to every loaded item whose userId equals mId, so all videos by one
     * author agree. Example: one author at positions 2 and 5, tapped at 2 with isFlow 1, leaves
     * both with isFollow 0. The whole list is then redrawn.
     */
    private void guanzhu(final String mId, final int position, final int isFlow) {
        mServicelient.focus(mId,new ServiceClient.MyCallBack<FocusBean>() {
            @Override
            public void onSuccess(FocusBean focusBean) {
                // The server message is shown whether the call succeeded or not.
                ToastUtils.showTextToast(focusBean.msg);
                if(focusBean.code==0){
                    int follow=0;
                    if(isFlow==1){
                        // position must still index the adapter's list when the answer arrives. A
                        // refresh in between could shift or shrink the list.
                        adapter.getData().get(position).setIsFollow(0);
                        follow=0;
                    }else {
                        adapter.getData().get(position).setIsFollow(1);
                        follow=1;
                    }
                    for (VideoTuijianBean.DataBean.ResultBean.ResBean item : adapter.getData()) {
                        if(mId.equals(item.getUserId())){
                            item.setIsFollow(follow);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<FocusBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type=2;
        current=earlierTime;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type=0;
        current=0;
        initData();
    }

    /**
     * 评论弹窗
     *
     */
    private void showCommentPopup( ) {
        // Builds a full-width dialog pinned to the bottom. Its content view goes into the field
        // view so sendComment can reach the input box and count label later.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_video, null, false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();



        commentRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A new comment adapter is made for each dialog, and the commentAdapter and
        // commentRecyclerView fields are repointed at it. sendComment uses them to refresh the
        // list.
        commentAdapter = new FaxianCommentAdapter(getActivity());
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commentRecyclerView.setAdapter(commentAdapter);
        /**
         * 发现评论列表
         *
         */
        mServicelient.faxianCommentList(currentId, new ServiceClient.MyCallBack<FaxianCommentListBean>() {

            @Override
            public void onSuccess(FaxianCommentListBean faxianCommentListBean) {
                // The count label shows the size of the returned list, so it counts only the
                // comments delivered in this response.
                if (faxianCommentListBean.code==0){
                    commentAdapter.setDataList(faxianCommentListBean.getData().getCommentList());
                    ((TextView)view.findViewById(R.id.comment_num)).setText(faxianCommentListBean.getData().getCommentList().size()+"条评论");
                }else {
                    Log.d("没有数据","没有数据");
                }
            }

            @Override
            public void onFailure(Call<FaxianCommentListBean> call, String msg) {
                Log.d("error"," "+msg);
            }
        });

        // Close only dismisses the dialog; the fields set for it keep their values.
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Empty or whitespace-only text is refused with a toast. Otherwise the trimmed
                // text goes into currentComment before the login check, so the COMMENTLOGIN replay
                // posts the same words.
                if(!((EditText)view.findViewById(R.id.edt_comment)).getText().toString().trim().equals("")){
                    currentComment=((EditText)view.findViewById(R.id.edt_comment)).getText().toString().trim();
                    if(SpUtils.getString("TOKEN","").equals("")){
                        Intent intent=new Intent(getActivity(),LoginActivity.class);
                        startActivityForResult(intent,COMMENTLOGIN);
                    }else {
                        sendComment();
                    }

                }else {
                    ToastUtils.showTextToast("说点什么吧！");
                }
            }
        });
    }

    /**
     * Posts currentComment on currentId. On success it clears the box, hides the keyboard, reloads
     * the comment list scrolled to the top, and then reloads the feed. It relies on
     * showCommentPopup having set view, commentAdapter and commentRecyclerView.
     */
    private void sendComment() {
        mServicelient.faxianComment(currentId, currentComment, new ServiceClient.MyCallBack<FaxianCommentBean>() {
            @Override
            public void onSuccess(FaxianCommentBean faxianCommentBean) {
                if(faxianCommentBean.code==0){
                    ToastUtils.showTextToast("评论成功");
                    ((EditText) view.findViewById(R.id.edt_comment)).setText("");
                    hideInputMethod();
                    mServicelient.faxianCommentList(currentId, new ServiceClient.MyCallBack<FaxianCommentListBean>() {

                        @Override
                        public void onSuccess(FaxianCommentListBean faxianCommentListBean) {
                            if (faxianCommentListBean.code==0){
                                // The new list replaces the old one, and the count label is
                                // recomputed from its size.
                                commentAdapter.setDataList(faxianCommentListBean.getData().getCommentList());
                                commentRecyclerView.scrollToPosition(0);

                                ((TextView)view.findViewById(R.id.comment_num)).setText(faxianCommentListBean.getData().getCommentList().size()+"条评论");
                                // The feed is reloaded from cursor 0, replacing the list. The
                                // scroll to currentPos runs before that reload answers.
                                type=0;
                                current=0;
                                initData();
                                recyclerView.scrollToPosition(currentPos);
                            }else {
                                Log.d("没有数据","没有数据");
                            }
                        }

                        @Override
                        public void onFailure(Call<FaxianCommentListBean> call, String msg) {
                            Log.d("error"," "+msg);
                        }
                    });

                }else {
                    ToastUtils.showTextToast(faxianCommentBean.msg);
                }
            }

            @Override
            public void onFailure(Call<FaxianCommentBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    /**
     * Takes the window token from the comment box of the current dialog, so the field view must be
     * set.
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((EditText) view.findViewById(R.id.edt_comment)).getWindowToken(), 0);
    }


    /**
     * Fetches the share title, description and image from the service first. The share dialog
     * opens only when that call returns code 0.
     */
    private void showSharePop() {
        mServicelient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {
            @Override
            public void onSuccess(ShareContentBean shareContentBean) {
                if(shareContentBean.code==0){
                    showInviteDialog(shareContentBean.getData());
                }else {
                    ToastUtils.showTextToast(shareContentBean.msg);
                }
            }

            @Override
            public void onFailure(Call<ShareContentBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    /**
     * Bottom dialog with one option per share target. The local view shadows the field view, so
     * opening it leaves the comment dialog's view untouched. Each option dismisses the dialog
     * right after starting its share.
     */
    private void showInviteDialog(final ShareContentBean.DataBean data) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share, null, false);
        dialog.setContentView(view);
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

        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail is decoded and turned into bytes on a new thread, while the dialog
                // is dismissed at once on the click thread. The session scene sends the page to a
                // WeChat chat.
                new Thread(new Runnable() {
                    @Override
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
                        webpage.webpageUrl = "http://api.share-host.example/h5Html";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.getShareLog().getContent();
                        msg.description = data.getShareLog().getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "http://api.share-host.example/h5Html";
                        req.message = msg;
                        // The timeline scene posts to WeChat Moments instead of a chat; the rest
                        // matches the wechat option.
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
                final Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareLog().getContent());// 标题
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareLog().getDescription());// 摘要
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://api.share-host.example/h5Html");// 内容地址
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());// 网络图片地址　　
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "DemoApp");// 应用名称
                // The QQ share is called directly from the click. ShareUiListener's callbacks are
                // empty, so the outcome is not shown to the user.
                mTencent.shareToQQ(getActivity(), params, new ShareUiListener());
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
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://api.share-host.example/h5Html");// 内容地址
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareLog().getImageUrl());// 网络图片地址　　
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "DemoApp");// 应用名称
                // This extra flag asks QQ to open the Qzone share directly. Unlike the plain QQ
                // option, the call is posted through ThreadManager's handler.
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);

                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped if mTencent is null when the posted task runs.
                        if (null != mTencent) {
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
                // Copies the share link to the clipboard as plain text. This option uses no field
                // from the fetched share content.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "http://api.share-host.example/h5Html"));
                ToastUtils.showTextToast("分享链接已经复制完毕.");
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the accelerometer listener is not left
        // attached while paused.
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered again on each resume, at normal sensor delay.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the video widget to release its players when the fragment is destroyed.
        Jzvd.releaseAllVideos();
    }
    /**
     * Listener passed to each QQ and Qzone share. All three callbacks are empty, so success, error
     * and cancel are treated alike.
     */
    class ShareUiListener implements IUiListener {

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onCancel() {
        }
    }
}
