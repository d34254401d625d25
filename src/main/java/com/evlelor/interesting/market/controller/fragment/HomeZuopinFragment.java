/*
 * Shows a vertically paged feed of short videos, in which one shared player is moved onto
 * whichever page is current, and gives each page avatar, follow, collect, comment and share
 * controls. A pull to refresh or a pull to load more calls getListData. getListData asks the
 * server for a batch, resets all state on refresh, and hands the batch to setListData, which
 * inflates one page view per item and starts playback. mList and mViews are parallel lists indexed
 * by page, and mCurrentItem picks the entry that the handlers read or update. Follow changes are
 * posted on EventBus and come back to onMoonEvent, which syncs every page by the same author,
 * while the lifecycle and visibility callbacks pause, resume or release the player.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.DarenDetailActivity;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.FaxianCommentAdapter;
import com.evlelor.interesting.market.controller.event.EventConfigForParam;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CommentBean;
import com.evlelor.interesting.market.model.bean.FaxianCommentBean;
import com.evlelor.interesting.market.model.bean.FaxianCommentListBean;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.ShareContentBean;
import com.evlelor.interesting.market.model.bean.ThemeZanBean;
import com.evlelor.interesting.market.model.bean.VideoTuijianBean;
import com.evlelor.interesting.market.model.bean.ZuopinZanBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ThreadManager;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.util.Util;
import com.evlelor.interesting.market.view.HomeVideoAdapter;
import com.evlelor.interesting.market.widge.VerticalViewPager;
import com.evlelor.interesting.market.widge.videoview.CustomView.QuickVideo;
import com.evlelor.interesting.market.widge.videoview.JZDataSource;
import com.evlelor.interesting.market.widge.videoview.JZUtils;
import com.evlelor.interesting.market.widge.videoview.Jzvd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as both the load-more and the refresh listener of refreshLayout. mServicelient and mContext
 * are not declared here, so they are inherited from BaseFragment.
 */
public class HomeZuopinFragment extends BaseFragment implements OnLoadmoreListener,OnRefreshListener {

    /**
     * Request code for the LoginActivity that is started from the comment popup when a comment is
     * sent with no stored TOKEN.
     */
    private static final int COMMENTLOGIN=103;
    private IWXAPI api;
    private Tencent mTencent;
    private FaxianCommentAdapter commentAdapter;
    private RecyclerView commentRecyclerView;
    private View commentView;
    /**
     * Feed key set by getInstance. It is sent to videoDiscover and compared with "recommend",
     * "newest" and "newest1" to pick the detail screens and the comment and collect endpoints.
     */
    private String reqType;
    /**
     * Set by onVisible and cleared by onInVisible; onResume resumes playback only while it is
     * true.
     */
    private boolean isVisible;
    /**
     * Holds the trimmed text captured when send is tapped; sendComment posts this value instead of
     * reading the edit box again.
     */
    private String currentComment;


    @BindView(R.id.verticalviewpager)
    VerticalViewPager mVerticalViewpager;
    private HomeVideoAdapter mHomeVideoAdapter;
    /**
     * Paging cursor for videoDiscover. It is 0 on refresh, and on load-more it is the earliest
     * value parsed from the previous response.
     */
    private long current=0;
    /**
     * Request mode, 0 for refresh and 2 for load-more. The success handler also reads it to decide
     * whether to discard the old pages.
     */
    private int type=0;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Index of the page the pager last selected; startPlay and the collect, comment and follow
     * updates act on this index.
     */
    private int mCurrentItem=0;
    /**
     * The page the player was last attached for. It is compared when scrolling goes idle, so
     * settling back on the same page does not restart playback.
     */
    private int mPreItem=0;
    /**
     * Feed items in page order. Entry i describes mViews entry i, because setListData appends to
     * both lists together and getListData clears both together.
     */
    private List<VideoTuijianBean.DataBean.ResultBean.ResBean> mList = new ArrayList<>();
    private List<View> mViews = new ArrayList<>();
    /**
     * The single player this fragment creates. It is detached from one page's video_fm and
     * attached to the next, so no page owns its own player.
     */
    private QuickVideo smallVideoJzvd;
    /**
     * Limits the non-Wi-Fi warning toast to one showing per fragment instance.
     */
    private boolean isShowNetTs=false;
    /**
     * The "earliest" value from the last successful response, used as the cursor for the next
     * load-more.
     */
    private long earlierTime;
    /**
     * Runs the delayed follow-icon updates and the timed steps of the follow animation.
     */
    private Handler mHandler = new Handler();

    /**
     * reqType is written straight into the field before the fragment is attached, so it is already
     * set when initView and the first request run.
     */
    public static HomeZuopinFragment getInstance(String reqType) {
        HomeZuopinFragment fragment = new HomeZuopinFragment();
        fragment.reqType = reqType;
        return fragment;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // initView on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The WeChat API object and the Tencent instance are created once here and reused by every
        // share action in showInviteDialog.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        // The player is created before initVp installs the page listener, because that listener
        // detaches and reattaches smallVideoJzvd.
        initVideo();
        initVp();
    }

    @Override
    protected void initData() {
        // Starts the refresh animation. The first batch is fetched when the layout reports the
        // refresh to onRefresh, with current 0 and type 0.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListenner() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Mode 2 uses the previous batch's earliest value as the cursor. For example, if the last
        // response carried earliest "1500", this call passes current 1500 and type 2, and the new
        // pages are appended.
        type=2;
        current = earlierTime;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Mode 0 with cursor 0 restarts the feed, and the success handler then discards every
        // existing page.
        type=0;
        current = 0;
        getListData();
    }

    private void getListData() {
        // Sends reqType, the cursor, the mode and a fixed 8. Both callbacks first stop the refresh
        // and load-more animations, and the null check skips this when refreshLayout is no longer
        // bound.
        mServicelient.videoDiscover(reqType, current, type, 8, new ServiceClient.MyCallBack<VideoTuijianBean>() {
            @Override
            public void onSuccess(VideoTuijianBean result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // On refresh the old pages are dropped: both lists, the current index and the
                // adapter are reset, and the player is pulled out of its page so it does not stay
                // inside a discarded view. initVp then installs a fresh adapter over the now empty
                // mViews before setListData appends.
                if (type == 0) {
                    mViews.clear();
                    mList.clear();
                    mCurrentItem = 0;
                    mHomeVideoAdapter = null;
                    ViewParent parent = smallVideoJzvd.getParent();
                    if (parent != null && (parent instanceof FrameLayout)) {
                        ((FrameLayout) parent).removeView(smallVideoJzvd);
                    }
                    initVp();
                }

                // setListData runs in both modes. The cursor is read afterwards, so a response
                // with no earliest value, or one that is not numeric, leaves earlierTime at its
                // previous value.
                setListData(result);
                try {
                    earlierTime = Long.parseLong(result.getData().getResult().getEarliest());
                } catch (Exception e) {
                    e.printStackTrace();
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

    private void setListData(VideoTuijianBean result) {
        try {
            // Only code 0 is treated as data. Any other code shows the server message and leaves
            // the pages untouched.
            if (result.code == 0) {
                // An empty batch adds nothing and starts no playback, but it still falls through
                // and disables load-more.
                if (result.getData().getResult().getRes().size() > 0) {
                    mList.addAll(result.getData().getResult().getRes());
                    for (VideoTuijianBean.DataBean.ResultBean.ResBean item : result.getData().getResult().getRes()) {
                        // Each item gets its own page view, bound by initVpView before it is
                        // added, so mViews grows in the same order as mList.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.view_homevideo_item_jz, null);
                        initVpView(view, item);
                        mViews.add(view);
                    }
                    // The adapter was created over mViews in initVp. Passing the list again and
                    // notifying makes the pager show the appended pages.
                    mHomeVideoAdapter.setmViews(mViews);
                    mHomeVideoAdapter.notifyDataSetChanged();
                    // Plays the page at mCurrentItem. After a refresh that is page 0; after a
                    // load-more it is the page the user was still on.
                    startPlay();
                }
                // Load-more is switched off after each successful response. onPageSelected turns
                // it back on only when the last page is selected.
                refreshLayout.setEnableLoadmore(false);
            } else {
                ToastUtils.showTextToast(result.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVideo() {
        // Built with mContext, so it can only run once the fragment has a context.
        smallVideoJzvd=new QuickVideo(mContext);
    }

    private void initVp() {
        // Installs a new adapter over the shared mViews list. It is called once from initView and
        // again on every refresh, after the lists are cleared.
        mHomeVideoAdapter = new HomeVideoAdapter(mViews);
        mVerticalViewpager.setAdapter(mHomeVideoAdapter);
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    mCurrentItem = position;
                    // Pull-to-load works only on the last page and pull-to-refresh only on the
                    // first, so vertical drags in the middle of the feed just change pages. For
                    // example, with 8 pages, selecting position 7 enables load-more and disables
                    // refresh.
                    if (mCurrentItem == mList.size() - 1) {
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    if (mCurrentItem == 0) {
                        refreshLayout.setEnableRefresh(true);
                    } else {
                        refreshLayout.setEnableRefresh(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Playback moves only after scrolling has settled, so dragging partway and
                // springing back leaves the current video running.
                if (state==ViewPager.SCROLL_STATE_IDLE){
                    if (mPreItem!=mCurrentItem){
                        mPreItem=mCurrentItem;
                        // The player is detached from its old page before startPlay looks up the
                        // new page's container.
                        ViewParent parent = smallVideoJzvd.getParent();
                        if (parent!=null&&(parent instanceof FrameLayout)){
                            ((FrameLayout) parent).removeView(smallVideoJzvd);
                        }
                        startPlay();
                    }
                }
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void initVpView(View view, VideoTuijianBean.DataBean.ResultBean.ResBean item) {
        try {
            ImageView avatar = (ImageView) view.findViewById(R.id.avater);
            ImageView addFocus = (ImageView) view.findViewById(R.id.add_focus);
            ImageView addFocusPre = (ImageView) view.findViewById(R.id.add_focus_pre);
            ImageView collectIv = (ImageView) view.findViewById(R.id.collect_iv);
            ImageView coverImg = (ImageView) view.findViewById(R.id.cover_img);
            TextView collectText = (TextView) view.findViewById(R.id.collect);
            TextView commentText = (TextView) view.findViewById(R.id.comment);
            TextView videoTitle = (TextView) view.findViewById(R.id.video_title);
            TextView videoContent = (TextView) view.findViewById(R.id.video_content);
            TextView createUsername = (TextView) view.findViewById(R.id.create_username);


            LinearLayout commentLl = (LinearLayout) view.findViewById(R.id.comment_ll);
            LinearLayout shareLl = (LinearLayout) view.findViewById(R.id.share_ll);
            LinearLayout collectLl = (LinearLayout) view.findViewById(R.id.collect_ll);


            GlideUtils.loadCircleImageFromUrl(mContext, avatar, item.getAvatar());
            GlideUtils.loadImageForVideo(mContext, coverImg, item.getShowImage());
            // Counts are shown as plain integers; the collect handlers later parse this text back
            // to change it by one.
            collectText.setText(item.getCollectionNum() + "");
            createUsername.setText("@" + item.getNickName());
            String name = item.getTitle();
            name = TextUtils.isEmpty(name) ? "" : name;
            // Null or empty titles become "", U+FFFC characters are stripped, and a title over 20
            // characters is cut to its first 20 plus "...", so a 25-character title is shown as 23
            // characters.
            name = name.replaceAll("\ufffc", "");

            if (name.length() > 20) {
                videoTitle.setText(name.substring(0, 20) + "...");
            } else {
                videoTitle.setText(name);
            }
            // Content gets the same 20-character cap but no null or U+FFFC handling.
            if (item.getContent().length() > 20) {
                videoContent.setText(item.getContent().substring(0, 20) + "...");
            } else {
                videoContent.setText(item.getContent());
            }

            // 0 shows the unfilled star and 1 the filled one; any other value leaves whatever
            // background the layout defines.
            switch (item.getIsCollect()) {
                case 0:
                    collectIv.setBackgroundResource(R.drawable.tq_icon_xing_bai);
                    break;
                case 1:
                    collectIv.setBackgroundResource(R.drawable.tq_icon_xing_hong);
                    break;
            }
            // 0 shows the follow button and 1 the already-followed icon; other values keep the
            // layout's default visibilities.
            switch (item.getIsFollow()) {
                case 0:
                    addFocus.setVisibility(View.VISIBLE);
                    addFocusPre.setVisibility(View.GONE);
                    break;
                case 1:
                    addFocusPre.setVisibility(View.VISIBLE);
                    addFocus.setVisibility(View.GONE);
                    break;
            }

            // Copied into locals so that the listeners below capture this item's author id and
            // item id.
            String mId = item.getUserId();
            String id = item.getId();

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                    intent.putExtra("USERID", mId);
                    intent.putExtra("isFind", true);
                    startActivity(intent);
                }
            });
            commentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The recommend and newest feeds open ZuopinActivity_New with the id under
                    // ZUOPINID and request code 101. Any other reqType opens DarenDetailActivity
                    // with DARENID and request code 100.
                    if (reqType.equals("recommend") || reqType.equals("newest")) {
                        Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                        intent.putExtra("ZUOPINID", id);
                        startActivityForResult(intent, 101);
                    } else {
                        Intent intent = new Intent(getActivity(), DarenDetailActivity.class);
                        intent.putExtra("DARENID", id);
                        startActivityForResult(intent, 100);
                    }
                }
            });
            shareLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty stored TOKEN sends the user to LoginActivity instead of sharing;
                    // the collect button below uses the same test.
                    if (SpUtils.getString("TOKEN", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        showSharePop();
                    }
                }
            });
            collectLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SpUtils.getString("TOKEN", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        collectItem(id);
                    }
                }
            });
            addFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The animation starts at once, before the server answers. guanzhu receives
                    // the page index that is current at tap time and the item's follow state as of
                    // the tap.
                    startAddAnima(addFocus,addFocusPre);
                    guanzhu(mId, mCurrentItem, item.getIsFollow());

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 在当前页播放视频
     */
    public void startPlay() {
        // Everything sits in one try, so an empty mViews (index out of range) or a page with no
        // video_fm just logs the error and plays nothing.
        try {
            View inflate = mViews.get(mCurrentItem);

            FrameLayout videoFm = (FrameLayout) inflate.findViewById(R.id.video_fm);
            ImageView coverImg = (ImageView) inflate.findViewById(R.id.cover_img);
            // removeAllViews clears every child of the player's former parent, not only the
            // player, and the player is then added to this page's video_fm.
            ViewGroup parent = (ViewGroup) smallVideoJzvd.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            videoFm.addView(smallVideoJzvd);
            VideoTuijianBean.DataBean.ResultBean.ResBean resBean = mList.get(mCurrentItem);
            Log.e("HomeVideoDetailActivity", "播放的视频url为:" + resBean.getVideoKey());

            LinkedHashMap map = new LinkedHashMap();
            // The data source holds a single entry keyed "", whose URL is the video key passed
            // through the application's proxy. looping together with index 0 makes that one URL
            // repeat.
            map.put("", MyApplication.getProxy(mContext).getProxyUrl(resBean.getVideoKey()));
            JZDataSource jzDataSource = new JZDataSource(map, "");
            jzDataSource.looping = true;
            jzDataSource.currentUrlIndex = 0;
            jzDataSource.headerMap.put("key", "value");
            smallVideoJzvd.setUp(jzDataSource, 0);
            // Reuses the cover Glide has already loaded as the player's thumbnail; if the image
            // has not loaded yet, the thumbnail is left unchanged.
            if (coverImg != null && coverImg.getDrawable() != null) {
                smallVideoJzvd.thumbImageView.setImageDrawable(coverImg.getDrawable());
            }
            // The auto-play choice (WIFITYPE): 0 always, 1 on Wi-Fi only, 2 never; the player's
            // play button still plays.
            int wifiType = SpUtils.getInt("WIFITYPE", 0);
            // && binds tighter than ||, so the test reads wifiType == 0 || (wifiType == 1 && Wi-Fi
            // connected).
            if (wifiType == 0 || wifiType == 1 && JZUtils.isWifiConnected(mContext)) {
                smallVideoJzvd.startVideo();
            }
            // The warning depends only on the connection, not on wifiType, and isShowNetTs limits
            // it to one toast per fragment instance.
            if (!JZUtils.isWifiConnected(mContext)&&!isShowNetTs) {
                ToastUtils.showTextToast("当前是非WI-FI环境，请注意流量使用情况");
                isShowNetTs=true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注成功后的事件处理
     * @param eventConfigForParam
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onMoonEvent(EventConfigForParam eventConfigForParam){
        // The event carries the follow state from before the change, so it is inverted here. "1"
        // means the user just unfollowed, so matching pages are set to 0; "0" means the user just
        // followed, so they are set to 1; other strings are ignored. This fragment also receives
        // its own posts from guanzhu.
        switch (eventConfigForParam.follow) {
            case "1":
                refreshViewForCollect(eventConfigForParam.mId,0);
                break;
            case "0":
                refreshViewForCollect(eventConfigForParam.mId,1);
                break;

        }

    }

    private void refreshViewForCollect(String mId,int follow) {

        // Runs 500 ms later, the same delay at which startAddAnima swaps its icons. Every page
        // whose author matches mId gets the new state and both icons updated, which relies on
        // mList and mViews sharing indexes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mList.size(); i++) {
                    VideoTuijianBean.DataBean.ResultBean.ResBean resBean = mList.get(i);

                    if (mId.equals(resBean.getUserId())) {
                        resBean.setIsFollow(follow);

                        View inflate = mViews.get(i);
                        ImageView addFocus = (ImageView) inflate.findViewById(R.id.add_focus);
                        ImageView addFocusPre = (ImageView) inflate.findViewById(R.id.add_focus_pre);
                        switch (resBean.getIsFollow()) {
                            case 0:
                                addFocus.setVisibility(View.VISIBLE);
                                addFocusPre.setVisibility(View.GONE);
                                break;
                            case 1:
                                addFocus.setVisibility(View.GONE);
                                addFocusPre.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                }
            }
        }, 500);
    }






    /**
     * 收藏或取消收藏
     * @param id
     */
    private void collectItem(String id) {
        // Only reqType "newest1" uses themeZan; every other feed uses zuopinZanAndCollect, and
        // both success handlers update the page in the same way.
        if ("newest1".equals(reqType)) {
            mServicelient.themeZan(id, "COLLECT", new ServiceClient.MyCallBack<ThemeZanBean>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(ThemeZanBean result) {
                    if (result.code == 0) {
                        ToastUtils.showTextToast(result.msg);
                        // The update goes to the page at mCurrentItem when the reply arrives, not
                        // to a page looked up by the id that was sent.
                        View inflate = mViews.get(mCurrentItem);
                        ImageView collectIv = (ImageView) inflate.findViewById(R.id.collect_iv);
                        TextView collectText = (TextView) inflate.findViewById(R.id.collect);
                        // The direction comes from the server message. Text containing 取消 sets the
                        // star to unfilled and lowers the count by one; any other text fills the
                        // star and raises the count, for example from "12" to "13". The parse
                        // expects the label to hold a plain integer.
                        if (result.msg.contains("取消")) {
                            collectIv.setBackgroundResource(R.drawable.tq_icon_xing_bai);
                            collectText.setText("" + ((Integer.parseInt(collectText.getText().toString().trim())) - 1));

                        } else {
                            collectIv.setBackgroundResource(R.drawable.tq_icon_xing_hong);
                            collectText.setText("" + ((Integer.parseInt(collectText.getText().toString().trim())) + 1));
                        }
                    } else {
                        ToastUtils.showTextToast(result.msg);
                    }
                }

                @Override
                public void onFailure(Call<ThemeZanBean> call, String msg) {
                    ToastUtils.showTextToast(msg);
                }
            });
        } else {
            mServicelient.zuopinZanAndCollect(id, "COLLECT", new ServiceClient.MyCallBack<ZuopinZanBean>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(ZuopinZanBean result) {
                    if (result.code == 0) {
                        ToastUtils.showTextToast(result.msg);
                        View inflate = mViews.get(mCurrentItem);
                        ImageView collectIv = (ImageView) inflate.findViewById(R.id.collect_iv);
                        TextView collectText = (TextView) inflate.findViewById(R.id.collect);

                        // Same message test and plus-or-minus-one change as in the themeZan branch
                        // above.
                        if (result.msg.contains("取消")) {
                            collectIv.setBackgroundResource(R.drawable.tq_icon_xing_bai);
                            collectText.setText("" + ((Integer.parseInt(collectText.getText().toString().trim())) - 1));
                        } else {
                            collectIv.setBackgroundResource(R.drawable.tq_icon_xing_hong);
                            collectText.setText("" + ((Integer.parseInt(collectText.getText().toString().trim())) + 1));
                        }
                    } else {
                        ToastUtils.showTextToast(result.msg);
                    }
                }

                @Override
                public void onFailure(Call<ZuopinZanBean> call, String msg) {
                    ToastUtils.showTextToast(msg);
                }
            });
        }
    }

    private void startAddAnima(final ImageView addFocus, final ImageView addFocusPre) {
        // Plays the start animation on the follow button. At 500 ms it swaps to the followed icon
        // with its end animation, and at 1800 ms it sets the same final visibilities again. All of
        // this runs whatever the server later answers.
        Animation start_anima = AnimationUtils.loadAnimation(mContext, R.anim.zp_addfocus_start_anima);
        addFocus.setAnimation(start_anima);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addFocusPre.setVisibility(View.VISIBLE);
                Animation end_anim = AnimationUtils.loadAnimation(mContext, R.anim.zp_addfocus_end_anima);
                addFocusPre.startAnimation(end_anim);
                addFocus.setVisibility(View.INVISIBLE);
            }
        }, 500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addFocus.setVisibility(View.INVISIBLE);
                addFocusPre.setVisibility(View.VISIBLE);
            }
        }, 1800);
    }


    /**
     * 关注和取消关注方法
     *
     * @param mId
     * @param position
     * @param isFlow
     */
    private void guanzhu(String mId, int position, int isFlow) {
        // The focus endpoint gets only the author id, so the new state is derived from isFlow: 1
        // becomes 0, and any other value becomes 1.
        mServicelient.focus(mId, new ServiceClient.MyCallBack<FocusBean>() {

            @Override
            public void onSuccess(FocusBean result) {
                ToastUtils.showTextToast(result.msg);
                if (result.code == 0) {
                    // _follow holds the new state. The loop copies it to every other page by the
                    // same author, but skips mCurrentItem and changes only the follow button
                    // there, not the followed icon.
                    int _follow = 1;
                    if (isFlow == 1) {
                        mList.get(position).setIsFollow(0);
                        _follow = 0;
                    } else {
                        mList.get(position).setIsFollow(1);
                    }

                    for (int i = 0; i < mList.size(); i++) {
                        if (mCurrentItem != i) {

                            VideoTuijianBean.DataBean.ResultBean.ResBean resBean = mList.get(i);
                            if (mId.equals(resBean.getUserId())) {
                                resBean.setIsFollow(_follow);

                                ImageView addFocus = (ImageView) mViews.get(i).findViewById(R.id.add_focus);
                                switch (resBean.getIsFollow()) {
                                    case 0:
                                        addFocus.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        addFocus.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }
                    }


                    // Posts the old state isFlow, not _follow, and onMoonEvent inverts it. For
                    // example, following from state 0 posts "0", and every matching page is set to
                    // 1 after 500 ms.
                    EventConfigForParam eventConfigForParam = new EventConfigForParam(mId, isFlow + "");
                    EventBus.getDefault().post(eventConfigForParam);
                }

            }

            @Override
            public void onFailure(Call<FocusBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }


    /**
     * Opens a bottom-anchored dialog listing the comments for currentId. commentView and
     * commentAdapter are kept in fields because sendComment and hideInputMethod use them later.
     */
    private void showCommentPopup(final String currentId) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        commentView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_video, null, false);
        dialog.setContentView(commentView);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        commentRecyclerView = (RecyclerView) commentView.findViewById(R.id.recyclerView);
        commentAdapter = new FaxianCommentAdapter(getActivity());
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commentRecyclerView.setAdapter(commentAdapter);

        // The count label shows the size of the list returned in this response.
        mServicelient.faxianCommentList(currentId, new ServiceClient.MyCallBack<FaxianCommentListBean>() {
            @Override
            public void onSuccess(FaxianCommentListBean responese) {
                if (responese.code==0){
                    commentAdapter.setDataList(responese.getData().getCommentList());
                    TextView commentNumTv = (TextView) commentView.findViewById(R.id.comment_num);
                    commentNumTv.setText(responese.getData().getCommentList().size()+"条评论");
                }else {
                    Log.d("没有数据","没有数据");
                }
            }

            @Override
            public void onFailure(Call<FaxianCommentListBean> call, String msg) {
               Log.d("error"," "+msg);
            }
        });

        commentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        commentView.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is refused with a toast. Other text is stored in
                // currentComment before the login check, and with no TOKEN, LoginActivity is
                // started with COMMENTLOGIN instead of sending.
                String trim = ((EditText) commentView.findViewById(R.id.edt_comment)).getText().toString().trim();
                if (!trim.equals("")) {
                    currentComment = ((EditText) commentView.findViewById(R.id.edt_comment)).getText().toString().trim();
                    if (SpUtils.getString("TOKEN", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent,COMMENTLOGIN);
                    } else {
                        sendComment(currentId);
                    }
                } else {
                    ToastUtils.showTextToast("说点什么吧！");
                }
            }
        });
    }

    /**
     * 发送评论
     * @param currentId
     */
    private void sendComment(final String currentId) {
        // reqType "newest" posts through comment and any other reqType through faxianComment. Both
        // then clear the box, hide the keyboard and reload the list.
        if ("newest".equals(reqType)) {
            mServicelient.comment(currentId, currentComment, new ServiceClient.MyCallBack<CommentBean>() {
                @Override
                public void onSuccess(CommentBean result) {
                    if (result.code==0){
                        ToastUtils.showTextToast("评论成功");
                        ((EditText) commentView.findViewById(R.id.edt_comment)).setText("");
                        hideInputMethod();
                        // The list is reloaded after a successful post, then scrolled to the top
                        // and its count label refreshed. The current page's comment counter is
                        // raised by one, for example from "4" to "5".
                        mServicelient.faxianCommentList(currentId, new ServiceClient.MyCallBack<FaxianCommentListBean>() {
                            @Override
                            public void onSuccess(FaxianCommentListBean responese) {
                                if (responese.code==0){
                                    commentAdapter.setDataList(responese.getData().getCommentList());
                                    commentRecyclerView.scrollToPosition(0);
                                    TextView commentNumTv = (TextView) commentView.findViewById(R.id.comment_num);
                                    commentNumTv.setText(responese.getData().getCommentList().size()+"条评论");


                                    View inflate = mViews.get(mCurrentItem);
                                    TextView commentText = (TextView) inflate.findViewById(R.id.comment);
                                    commentText.setText(""+((Integer.parseInt(commentText.getText().toString().trim()))+1));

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
                        ToastUtils.showTextToast(result.msg);
                    }

                }

                @Override
                public void onFailure(Call<CommentBean> call, String msg) {
                    ToastUtils.showTextToast(msg);
                }
            });
        } else {
            // Same flow as the branch above, but through faxianComment and FaxianCommentBean.
            mServicelient.faxianComment(currentId, currentComment, new ServiceClient.MyCallBack<FaxianCommentBean>() {

                @Override
                public void onSuccess(FaxianCommentBean responese) {
                    if (responese.code==0){
                        ToastUtils.showTextToast("评论成功");
                        ((EditText) commentView.findViewById(R.id.edt_comment)).setText("");
                        hideInputMethod();
                        mServicelient.faxianCommentList(currentId, new ServiceClient.MyCallBack<FaxianCommentListBean>() {
                            @Override
                            public void onSuccess(FaxianCommentListBean responese) {
                                if (responese.code==0){
                                    commentAdapter.setDataList(responese.getData().getCommentList());
                                    commentRecyclerView.scrollToPosition(0);
                                    TextView commentNumTv = (TextView) commentView.findViewById(R.id.comment_num);
                                    commentNumTv.setText(responese.getData().getCommentList().size()+"条评论");


                                    View inflate = mViews.get(mCurrentItem);
                                    TextView commentText = (TextView) inflate.findViewById(R.id.comment);
                                    commentText.setText(""+((Integer.parseInt(commentText.getText().toString().trim()))+1));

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
                        ToastUtils.showTextToast(responese.msg);
                    }

                }

                @Override
                public void onFailure(Call<FaxianCommentBean> call, String msg) {
                    ToastUtils.showTextToast(msg);
                }
            });
        }

    }
    /**
     * Needs commentView from showCommentPopup, because the window token comes from its edit box.
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(commentView.findViewById(R.id.edt_comment).getWindowToken(), 0);
        }
    }


    /**
     * 获取分享内容后展示分享弹窗
     */
    private void showSharePop() {
        // Fetches the share text from the server first. The dialog opens only on code 0; otherwise
        // a toast is the only result.
        mServicelient.shareBefor(new ServiceClient.MyCallBack<ShareContentBean>() {

            @Override
            public void onSuccess(ShareContentBean result) {
                if (result.code == 0) {
                    showInviteDialog(result.getData());
                } else {
                    ToastUtils.showTextToast(result.msg);
                }
            }

            @Override
            public void onFailure(Call<ShareContentBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
    }

    /**
     * 展示分享弹窗
     *
     * @param data
     */
    private void showInviteDialog(ShareContentBean.DataBean data) {
        // data is captured by every button handler, so its share fields are read when a button is
        // tapped.
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share, null, false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                dialog1.dismiss();
            }
        });

        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat message is built on a new thread, where the logo is decoded and
                // turned into thumbnail bytes before sendReq. The dialog closes at once without
                // waiting.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        String url = "http://share.example/h5Html";
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        String title = data.getShareLog().getContent();
                        msg.title = title;
                        String description = data.getShareLog().getDescription();
                        msg.description = description;
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(url);
                        req.message = msg;
                        // WXSceneSession sends to a chat; the friend button below is identical
                        // except that it uses WXSceneTimeline.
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
                //发送到朋友圈
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        String url = "http://share.example/h5Html";
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        String title = data.getShareLog().getContent();
                        msg.title = title;
                        String description = data.getShareLog().getDescription();
                        msg.description = description;
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notext);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(url);
                        req.message = msg;
                        // WXSceneTimeline targets the timeline instead of a single chat.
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

                Bundle params = new Bundle();
                // Default QQ share type with title, summary, target link, cover image and app
                // name, sent directly from the click handler. Results go to ShareUiListener.
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, //标题
                        data.getShareLog().getContent());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, //描述
                        data.getShareLog().getDescription());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, //地址
                        "http://share.example/h5Html");
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, //封面图片
                        data.getShareLog().getImageUrl());

                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
                mTencent.shareToQQ(getActivity(), params, new ShareUiListener());
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送到QQ空间
                final Bundle params = new Bundle();
                // The Qzone share uses the image-text type plus the QZONE_AUTO_OPEN flag, but it
                // still goes through shareToQQ. The call is posted to the main handler and skipped
                // if mTencent is null.
                params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);

                params.putString(QQShare.SHARE_TO_QQ_TITLE, //标题
                        data.getShareLog().getContent());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, //描述
                        data.getShareLog().getDescription());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, //地址
                        "http://share.example/h5Html");
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, //封面图片
                        data.getShareLog().getImageUrl());
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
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
                //复制连接
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share link as plain text and confirms with a toast.
                ClipData clip = ClipData.newPlainText("Label", "http://share.example/h5Html");
                clipboardManager.setPrimaryClip(clip);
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
     * Receives the QQ share outcomes. Every callback is empty, so completion, cancel and error all
     * pass without any effect.
     */
    class ShareUiListener implements IUiListener {
        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object arg0) {
        }

        @Override
        public void onError(UiError arg0) {

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever the shared player is playing whenever the fragment pauses.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while onVisible has marked the page visible, so a page hidden through
        // onInVisible stays paused when the fragment resumes.
        if (isVisible){
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in initView and releases all players.
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
    }

    /**
     * 当页面可见时调用
     */
    public void onVisible() {
        // A player that already holds the current video is resumed; otherwise startPlay sets up
        // the page at mCurrentItem from scratch. isVisible is set only when the player exists.
        if (smallVideoJzvd!=null){
            if (smallVideoJzvd.isCurrentPlay()){
                Jzvd.goOnPlayOnResume();
            }else {
                startPlay();
            }

            isVisible=true;
        }
    }

    /**
     * 页面不可见时调用
     */
    public void onInVisible() {
        // Clears isVisible first, so a later onResume does not resume playback.
        isVisible=false;
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected int getViewId() {
        // Layout inflated for this fragment; it holds the refresh layout and the vertical pager
        // bound above.
        return R.layout.fragment_home_zuopin;
    }


}
