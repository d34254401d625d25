/*
 * Builds the home screen, showing home data that comes either from a cached bean in AppConfig
 * (used once, then cleared) or from the server. initView creates the two grid adapters. initData
 * picks the data source, and initInfo fills the grids, a banner with its own dot indicator, five
 * video tiles and three recommended tiles. initListenner wires navigation to detail, search,
 * category, login and message screens. initView must run before initData, because initInfo writes
 * into the adapters it creates. Pull-to-refresh and every return from a detail screen (request
 * 101) reload through initData. needRefreshMsg carries a pending message-count refresh from
 * enterMyMsgActivity to onResume.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.FindModelHomeActivity;
import com.evlelor.interesting.market.controller.activity.GuideNewUserActvity;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.evlelor.interesting.market.controller.activity.MyMsgActiivty;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.controller.activity.PindanDetailActivity;
import com.evlelor.interesting.market.controller.activity.SearchActivity;
import com.evlelor.interesting.market.controller.activity.SearchPindanActivity;
import com.evlelor.interesting.market.controller.activity.TopicDetailActivity;
import com.evlelor.interesting.market.controller.activity.WebActivity;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.HomeZuopinAdapter;
import com.evlelor.interesting.market.controller.adapter.MoteAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.HomeBean;
import com.evlelor.interesting.market.util.AppConfig;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ScreenUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.SpacasItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivivo.router.RouterUitl;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Implements OnRefreshListener so that a pull on refreshLayout, registered in initListenner,
 * arrives at onRefresh and reloads the page.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.homeNewMeg)
    View homeNewMeg;
    @BindView(R.id.home_search)
    LinearLayout homeSearch;
    @BindView(R.id.home_message)
    ImageView homeMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noteRecyclerview)
    RecyclerView noteRecyclerview;
    @BindView(R.id.zuopinRecyclerview)
    RecyclerView zuopinRecyclerview;

    @BindView(R.id.item_find_model)
    LinearLayout itemFindModel;
    @BindView(R.id.item_find_huazhuang)
    LinearLayout itemFindHuazhuang;
    @BindView(R.id.item_find_camera)
    LinearLayout itemFindCamera;
    @BindView(R.id.item_find_backtime)
    LinearLayout itemFindBacktime;
    @BindView(R.id.item_find_video)
    LinearLayout itemFindVideo;
    /**
     * Holds the five category entries in a fixed order. A tapped entry's list index is sent as
     * SEARCHINDEX, so itemFindModel sends 0 and itemFindVideo sends 4. itemFindPingdan is not in
     * this list and gets its own listener.
     */
    private List<LinearLayout> homeItems = new ArrayList<>();
    private HomeZuopinAdapter adapter;
    private MoteAdapter moteAdapter;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.item_find_pingdan)
    LinearLayout itemFindPingdan;


    @BindView(R.id.banner)
    Banner banner;

    /**
     * Banner image URLs in the same order as the banner list. initData recreates it so that a
     * reload does not append to the previous URLs.
     */
    private List<String> mBannerImg = new ArrayList<>();
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    /**
     * One dot view per banner entry, parallel to mBannerImg. onPageSelected marks the dot whose
     * index equals the page position.
     */
    private List<ImageView> pointImageview = new ArrayList<>();

    @BindView(R.id.videoImgOne)
    ImageView videoImgOne;
    @BindView(R.id.videoImgTwo)
    ImageView videoImgTwo;
    @BindView(R.id.videoImgThree)
    ImageView videoImgThree;
    @BindView(R.id.videoImgFour)
    ImageView videoImgFour;
    @BindView(R.id.videoImgFive)
    ImageView videoImgFive;
    @BindView(R.id.tv_video_one_collect)
    TextView tvVideoOneCollect;
    @BindView(R.id.tv_video_two_collect)
    TextView tvVideoTwoCollect;
    @BindView(R.id.tv_video_three_collect)
    TextView tvVideoThreeCollect;
    @BindView(R.id.tv_video_four_collect)
    TextView tvVideoFourCollect;
    @BindView(R.id.tv_video_five_collect)
    TextView tvVideoFiveCollect;
    @BindView(R.id.img_tuijian_one)
    ImageView imgTuijianOne;
    @BindView(R.id.tv_tuijian_collect_one)
    TextView tvTuijianCollectOne;
    @BindView(R.id.img_tuijian_two)
    ImageView imgTuijianTwo;
    @BindView(R.id.tv_tuijian_collect_two)
    TextView tvTuijianCollectTwo;
    @BindView(R.id.img_tuijian_three)
    ImageView imgTuijianThree;
    @BindView(R.id.tv_tuijian_collect_three)
    TextView tvTuijianCollectThree;

    /**
     * Both icons are loaded once in initView and shared by all eight collect labels. The isCollect
     * flag of each item picks which one is shown.
     */
    private Drawable notCollect;
    private Drawable hadCollect;
    private String selectStr = "";
    /**
     * Set when the message screen is opened and cleared in onResume, so the host is asked for a
     * fresh message count only after the user visited messages.
     */
    private boolean needRefreshMsg = false;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView() {


        notCollect = getResources().getDrawable(R.drawable.collect);
        hadCollect = getResources().getDrawable(R.drawable.collect_yellow);
        // Both grids sit inside scrollView, so their own nested scrolling is turned off and the
        // outer ScrollView handles all scrolling.
        noteRecyclerview.setNestedScrollingEnabled(false);
        zuopinRecyclerview.setNestedScrollingEnabled(false);
        homeItems.add(itemFindModel);
        homeItems.add(itemFindHuazhuang);
        homeItems.add(itemFindCamera);
        homeItems.add(itemFindBacktime);
        homeItems.add(itemFindVideo);

        // Both grids use two columns with the same spacing decoration. Click handling for their
        // items is attached later in initListenner.
        adapter = new HomeZuopinAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        zuopinRecyclerview.setLayoutManager(manager);
        zuopinRecyclerview.addItemDecoration(new SpacasItemDecoration());
        zuopinRecyclerview.setAdapter(adapter);

        moteAdapter = new MoteAdapter(getActivity());
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 2);
        noteRecyclerview.setLayoutManager(manager1);
        noteRecyclerview.addItemDecoration(new SpacasItemDecoration());
        noteRecyclerview.setAdapter(moteAdapter);

    }

    @Override
    protected void initData() {
        // Fresh lists and an emptied llPoint on every call keep the URLs and dots from doubling
        // when the page reloads. For example, three banners would otherwise become six after one
        // refresh.
        pointImageview = new ArrayList<>();
        mBannerImg = new ArrayList<>();
        llPoint.removeAllViews();
        // The cached bean is consumed once and set to null, so the next refresh goes to the
        // network. This path shows no loading dialog.
        if (AppConfig.homeDataBean != null) {
            initInfo(AppConfig.homeDataBean);
            AppConfig.homeDataBean = null;
        } else {

            DialogUtils.showDialog(getActivity(), "正在加载...");
            mServicelient.home(new ServiceClient.MyCallBack<HomeBean>() {
                @Override
                public void onSuccess(HomeBean bean) {
                    // A code of 0 means success and the payload is bound. Any other code only
                    // shows the server's msg, and the old content stays on screen.
                    if (bean.code == 0) {
                        initInfo(bean.getData());

                    } else {
                        ToastUtils.showTextToast(bean.msg);
                    }

                    // Closing the dialog and finishing the refresh run for both result codes and
                    // in onFailure, so neither the loading dialog nor the refresh header stays up
                    // after a reply.
                    DialogUtils.closeDialog();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onFailure(Call<HomeBean> call, String s) {
                    ToastUtils.showTextToast(s);
                    DialogUtils.closeDialog();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            });
        }

    }

    /**
     * data is final because the banner, video and recommend click listeners capture it and read
     * their targets from this instance when tapped. A later load installs new listeners over
     * these.
     */
    private void initInfo(final HomeBean.DataBean data) {

        moteAdapter.setDataList(data.getMcs());
        adapter.setDataList(data.getWorks());


        // Each dot is 10dp square with an 8dp gap on its right, converted to pixels for the
        // current screen. One params object is shared by all dots.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ScreenUtils.dip2px(getActivity(), 10);
        layoutParams.height = ScreenUtils.dip2px(getActivity(), 10);
        layoutParams.rightMargin = ScreenUtils.dip2px(getActivity(), 8);

        // Adds one image URL and one dot per banner entry. An empty banner list leaves the banner
        // with no images and no dots.
        for (int i = 0; i < data.getBannerList().size(); i++) {
            mBannerImg.add(data.getBannerList().get(i).getImage());
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(layoutParams);
            imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.point));
            pointImageview.add(imageView);
            llPoint.addView(imageView);
        }
        // Marks the first dot as current to match the banner's first page. The size check skips
        // this when there are no banners.
        if (pointImageview != null) {
            if (pointImageview.size() > 0) {
                pointImageview.get(0).setSelected(true);
            }
        }
        // no built-in indicator; the dots in llPoint are used instead
        banner.setBannerStyle(0);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner images skip the disk cache, load at high priority, and show default_pic
                // until the download finishes.
                RequestOptions options = new RequestOptions().
                        placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH);
                Glide.with(context).load(path).apply(options).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(mBannerImg);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        banner.start();
        banner.startAutoPlay();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores a click whose position lies beyond the banner list, so the get calls
                // below stay in range.
                if (position >= data.getBannerList().size()) {
                    return;
                }
                try {
                    // Chooses the target by jumpType. 0 opens a user home with number as USERID, 1
                    // opens a web page with the entry's URL, 2 opens a Zuopin detail for result
                    // 101, and 3 routes to "tonggaoList". Types 0 and 2 do nothing when number is
                    // empty, and any other type does nothing.
                    int jumpType = data.getBannerList().get(position).getJumpType();
                    String number = data.getBannerList().get(position).getNumber();
                    if (jumpType == 0) {
                        if (!TextUtils.isEmpty(number)) {
                            Intent intent = new Intent(mContext, PersonHomeActivity.class);
                            intent.putExtra("USERID", number);
                            startActivity(intent);
                        }
                    } else if (jumpType == 1) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("webUrl", data.getBannerList().get(position).getUrl());
                        startActivity(intent);

                    } else if (jumpType == 2) {
                        if (!TextUtils.isEmpty(number)) {
                            Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                            intent.putExtra("ZUOPINID", number);
                            startActivityForResult(intent, 101);
                        }
                    } else if (jumpType == 3) {
                        RouterUitl.toActity(getActivity(), "tonggaoList");
                    }
                } catch (Exception e) {
                    // Any exception while reading the entry or starting the screen is printed
                    // rather than thrown out of the click handler.
                    e.printStackTrace();
                }


            }
        });


        // Lists the five tiles and their counters in order, so index n of the videos list fills
        // the nth tile and label.
        final List<ImageView> videoImages = new ArrayList<>();
        final List<TextView> videoCollects = new ArrayList<>();
        videoImages.add(videoImgOne);
        videoImages.add(videoImgTwo);
        videoImages.add(videoImgThree);
        videoImages.add(videoImgFour);
        videoImages.add(videoImgFive);
        videoCollects.add(tvVideoOneCollect);
        videoCollects.add(tvVideoTwoCollect);
        videoCollects.add(tvVideoThreeCollect);
        videoCollects.add(tvVideoFourCollect);
        videoCollects.add(tvVideoFiveCollect);
        // Reads exactly five videos, so the videos list must hold at least five entries. Entries
        // after the fifth are not shown.
        for (int index = 0; index < 5; index++) {
            GlideUtils.loadImageFromUrl(getActivity(), videoImages.get(index), data.getVideos().get(index).getShowImage());
            videoCollects.get(index).setText(data.getVideos().get(index).getCollectNum() + "");
            // An isCollect of 0 shows the plain icon, and any other value shows the yellow one to
            // the left of the count.
            if (data.getVideos().get(index).getIsCollect() == 0) {
                videoCollects.get(index).setCompoundDrawablesWithIntrinsicBounds(notCollect, null, null, null);
            } else {
                videoCollects.get(index).setCompoundDrawablesWithIntrinsicBounds(hadCollect, null, null, null);
            }
            // The loop index is copied into a final local so each listener keeps its own tile
            // position. The item's model is read only when the tile is tapped.
            final int position = index;
            videoImages.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the item's model string, and each branch sends modelId under
                    // its own extra key. Every branch uses request code 101, so returning reloads
                    // the page through onActivityResult. An unlisted model does nothing.
                    switch (data.getVideos().get(position).getModel()) {
                        case "PINDAN":
                            Intent pindanIntent = new Intent(getActivity(), PindanDetailActivity.class);
                            pindanIntent.putExtra("PINDANID", data.getVideos().get(position).getModelId());
                            startActivityForResult(pindanIntent, 101);
                            break;
                        case "TOPIC":
                            Intent topicIntent = new Intent(getActivity(), TopicDetailActivity.class);
                            topicIntent.putExtra("TOPICID", data.getVideos().get(position).getModelId());
                            startActivityForResult(topicIntent, 101);
                            break;
                        case "PRODUCTION":
                            Intent zuopinIntent = new Intent(getActivity(), ZuopinActivity_New.class);
                            zuopinIntent.putExtra("ZUOPINID", data.getVideos().get(position).getModelId());
                            startActivityForResult(zuopinIntent, 101);
                            break;
                    }
                }
            });
        }

        List<ImageView> recommendImages = new ArrayList<>();
        final List<TextView> recommendCollects = new ArrayList<>();
        recommendImages.add(imgTuijianOne);
        recommendImages.add(imgTuijianTwo);
        recommendImages.add(imgTuijianThree);
        recommendCollects.add(tvTuijianCollectOne);
        recommendCollects.add(tvTuijianCollectTwo);
        recommendCollects.add(tvTuijianCollectThree);
        // The three recommended tiles follow the same steps as the videos, so the recommends list
        // must hold at least three entries.
        for (int index = 0; index < recommendImages.size(); index++) {
            GlideUtils.loadImageFromUrl(getActivity(), recommendImages.get(index), data.getRecommends().get(index).getShowImage());
            recommendCollects.get(index).setText(data.getRecommends().get(index).getCollectNum() + "");
            if (data.getRecommends().get(index).getIsCollect() == 0) {
                recommendCollects.get(index).setCompoundDrawablesWithIntrinsicBounds(notCollect, null, null, null);
            } else {
                recommendCollects.get(index).setCompoundDrawablesWithIntrinsicBounds(hadCollect, null, null, null);
            }
            final int position = index;
            recommendImages.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (data.getRecommends().get(position).getModel()) {
                        case "PINDAN":
                            Intent pindanIntent = new Intent(getActivity(), PindanDetailActivity.class);
                            pindanIntent.putExtra("PINDANID", data.getRecommends().get(position).getModelId());
                            startActivityForResult(pindanIntent, 101);
                            break;
                        case "TOPIC":
                            Intent topicIntent = new Intent(getActivity(), TopicDetailActivity.class);
                            topicIntent.putExtra("TOPICID", data.getRecommends().get(position).getModelId());
                            startActivityForResult(topicIntent, 101);
                            break;
                        case "PRODUCTION":
                            Intent zuopinIntent = new Intent(getActivity(), ZuopinActivity_New.class);
                            zuopinIntent.putExtra("ZUOPINID", data.getRecommends().get(position).getModelId());
                            startActivityForResult(zuopinIntent, 101);
                            break;
                    }
                }
            });
        }
        // Both flags default to true when unset. A new user sees the guide dialog, and other users
        // reach showPickIdDialog while ISFIRSTENTER is true. Because initInfo runs on every load,
        // the guide appears again on each load until its flag is cleared.
        if (SpUtils.getBoolean("SP_KEY_NEW_USER", true)) {
            showDiaologByNewUser();
        } else {
            if (SpUtils.getBoolean("ISFIRSTENTER", true)) {
                showPickIdDialog();
            }
        }

    }

    /**
     * The dialog cannot be cancelled, so it ends only through close or btn, and both clear
     * SP_KEY_NEW_USER first. Close goes straight on to the ISFIRSTENTER check. The button opens
     * the guide screen with request 1104, and onActivityResult makes the same check when it
     * returns.
     */
    private void showDiaologByNewUser() {
        final List<ImageView> images = new ArrayList<>();
        final List<TextView> texts = new ArrayList<>();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_user_guide, null, false);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView btn = (TextView) view.findViewById(R.id.btn_guide);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putBoolean("SP_KEY_NEW_USER", false);
                dialog.dismiss();
                if (SpUtils.getBoolean("ISFIRSTENTER", true)) {
                    showPickIdDialog();
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putBoolean("SP_KEY_NEW_USER", false);
                dialog.dismiss();
                startActivityForResult(new Intent(getActivity(), GuideNewUserActvity.class), 1104);
            }
        });
    }

    @Override
    protected void initListenner() {


        // A tap on a Mote grid item opens that user's home page, passing the adapter's userId as
        // USERID.
        moteAdapter.setOnItemClickListener(new MoteAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String userId) {
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtra("USERID", userId);
                startActivity(intent);
            }
        });


        adapter.setOnItemClickListener(new HomeZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String modelId, String model) {
                // Uses the same model-to-screen mapping as the video and recommend tiles, with
                // request 101 so the page reloads on return. Any other model is ignored.
                switch (model) {
                    case "PINDAN":
                        Intent intent = new Intent(getActivity(), PindanDetailActivity.class);
                        intent.putExtra("PINDANID", modelId);
                        startActivityForResult(intent, 101);
                        break;
                    case "PRODUCTION":
                        Intent intent2 = new Intent(getActivity(), ZuopinActivity_New.class);
                        intent2.putExtra("ZUOPINID", modelId);
                        startActivityForResult(intent2, 101);
                        break;
                    case "TOPIC":
                        Intent intent3 = new Intent(getActivity(), TopicDetailActivity.class);
                        intent3.putExtra("TOPICID", modelId);
                        startActivityForResult(intent3, 101);

                        break;

                }
            }
        });


        // Each category entry opens the same search screen. Its index in homeItems is sent as
        // SEARCHINDEX to say which category to show.
        for (int k = 0; k < homeItems.size(); k++) {
            final int position = k;
            homeItems.get(k).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FindModelHomeActivity.class);
                    intent.putExtra("SEARCHINDEX", position);
                    startActivity(intent);
                }
            });
        }
        homeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(this);

        // Only onPageSelected does any work. It keeps the dots in llPoint in step with the banner
        // page.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects the dot whose index equals the page position and clears all the others.
                // A position outside the dot range leaves every dot cleared.
                for (int i = 0; i < pointImageview.size(); i++) {
                    if (position == i) {
                        pointImageview.get(i).setSelected(true);
                    } else {
                        pointImageview.get(i).setSelected(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        homeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes straight to messages. Otherwise login is opened with
                // request 100, and a RESULT_OK return continues to messages through
                // onActivityResult.
                if (AppUtils.isLogin()) {
                    enterMyMsgActivity();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });

        itemFindPingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPindanActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Shows the new-message marker when count is above 0 and hides it for 0 or a negative count.
     * Does nothing while the marker view is not bound.
     */
    public void setHomeMessageCouunt(int count) {
        if (homeNewMeg != null) {
            if (count > 0) {
                homeNewMeg.setVisibility(View.VISIBLE);
            } else {
                homeNewMeg.setVisibility(View.GONE);
            }
        }
    }


    private void enterMyMsgActivity() {
        // The flag is set before the screen opens, so the onResume that follows its return passes
        // the refresh on to MainActivity.
        needRefreshMsg = true;
        startActivity(new Intent(getActivity(), MyMsgActiivty.class));
    }


    private void showPickIdDialog() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three request codes. 100 is login, after which messages open only on RESULT_OK.
        // 101 is any detail screen, after which the page always reloads whatever the result. 1104
        // is the new-user guide, after which the first-enter check runs. Other codes are passed to
        // super only.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    enterMyMsgActivity();
                }
                break;
            case 101:
                initData();
                break;
            case 1104:
                if (SpUtils.getBoolean("ISFIRSTENTER", true)) {
                    showPickIdDialog();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull reloads through initData. This uses the network unless a cached bean has been
        // placed in AppConfig, in which case that bean is used once.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("HomeFragment");
        if (needRefreshMsg) {
            needRefreshMsg = false;
            // The flag is cleared before the host check, so a host other than MainActivity drops
            // the pending refresh instead of retrying it.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).refreshMsg();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }
}
