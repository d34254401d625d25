/*
 * Shows one user's profile page, whose id arrives in the launching intent. initData asks
 * ServiceClient for the profile, and initNext fills the header. The verify type then decides
 * whether the ViewPager gets two or three fragment tabs and whether the bottom bar shows. Follow,
 * send-contact and appointment actions all use the shared userId. The follow action only works
 * once the profile has loaded. Scrolling the AppBarLayout fades in the title bar background and
 * shows the bar title.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.event.EventConfigForParam;
import com.evlelor.interesting.market.controller.fragment.PersonZiliaoFragment;
import com.evlelor.interesting.market.controller.fragment.PersonZuopinFragment;
import com.evlelor.interesting.market.controller.fragment.ShequFragment;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.PersonHomeBean;
import com.evlelor.interesting.market.model.bean.SendContactBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.MyViewPagerAdapter;
import com.evlelor.interesting.market.widge.tablayout.CommonNavigator;
import com.evlelor.interesting.market.widge.tablayout.MagicIndicator;
import com.evlelor.interesting.market.widge.tablayout.SimplePagerTitleView;
import com.evlelor.interesting.market.widge.tablayout.UIUtil;
import com.evlelor.interesting.market.widge.tablayout.ViewPagerHelper;
import com.evlelor.interesting.market.widge.tablayout.abs.CommonNavigatorAdapter;
import com.evlelor.interesting.market.widge.tablayout.abs.IPagerIndicator;
import com.evlelor.interesting.market.widge.tablayout.abs.IPagerTitleView;
import com.evlelor.interesting.market.widge.tablayout.indicators.LinePagerIndicator;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registers itself on the AppBarLayout in initView, so every collapse or expand step reaches
 * onOffsetChanged.
 */
public class PersonHomeActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Static, so that the tabs' fragments read it; each screen sets it to its own profile's id in
     * initView and again in onResume, so the screen in front acts on the profile it shows.
     */
    public static String userId;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_fasNum)
    TextView tvFasNum;
    @BindView(R.id.tv_focusNum)
    TextView tvFocusNum;
    @BindView(R.id.zan_and_collect)
    TextView zanAndCollect;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.signi)
    TextView signi;
    @BindView(R.id.tv_focus_status)
    TextView tvFocusStatus;
    @BindView(R.id.mode_mi)
    MagicIndicator mode_mi;
    @BindView(R.id.mode_vp)
    ViewPager mode_vp;
    @BindView(R.id.yuyueOnline)
    TextView yuyueOnline;
    @BindView(R.id.sendContact)
    TextView sendContact;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.avater)
    ImageView avater;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_bar)
    FrameLayout title_bar;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.bottom_bar)
    LinearLayout bottom_bar;
    @BindView(R.id.new_back_ll)
    LinearLayout new_back_ll;
    /**
     * Read from the intent and true when the extra is absent. It only matters for two-tab
     * profiles, where it picks which tab opens first.
     */
    private boolean isFind;
    /**
     * Local follow state. It is seeded from the loaded profile and flipped after each successful
     * focus call, so it assumes each call toggles the relationship.
     */
    private boolean isFollow = false;
    /**
     * Set from the verify type once the profile loads and passed on to YuyueOnlineActivity.
     */
    public String personType = "";
    /**
     * Stays null until the profile request succeeds. enterYuyueOnlineActivity reads the avatar,
     * nickname and place from it.
     */
    private PersonHomeBean.DataBean.WrapperBean data;
    /**
     * Set once initNext runs. guanzhu ignores taps until then, so isFollow is not flipped from its
     * default before the real state is known.
     */
    private boolean isReq = false;

    @Override
    protected void initView() {
        //主页透明状态栏
        removeStatusBar();
        // The same extra is read again in onResume, so userId points back at this screen's profile
        // when it returns to the front.
        userId = getIntent().getStringExtra("USERID");
        isFind = getIntent().getBooleanExtra("isFind", true);
        appbar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = getIntent().getStringExtra("USERID");
    }

    @Override
    protected void initData() {
        // On code 0 the wrapper is kept in data and drawn by initNext. Any other code toasts the
        // server message, and a transport failure toasts the error text. Nothing retries, so the
        // page stays empty and isReq stays false.
        mServiceClient.personHome(userId, new ServiceClient.MyCallBack<PersonHomeBean>() {
            @Override
            public void onSuccess(PersonHomeBean bean) {
                if (bean.code == 0) {
                    data = bean.getData().getWrapper();
                    initNext(bean.getData().getWrapper());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<PersonHomeBean> call, String error) {
                ToastUtils.showTextToast(error);
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void initNext(PersonHomeBean.DataBean.WrapperBean dataBean) {
        isReq = true;
        personType = dataBean.getVerifyType();
        //头部的view的数据
        GlideUtils.loadImageFromUrl_Blur(mContext, ivBack, dataBean.getUserAvatar());
        GlideUtils.loadCircleImageFromUrl(mContext, avater, dataBean.getUserAvatar());
        nick.setText(dataBean.getUserNickName());
        barTitle.setText(dataBean.getUserNickName());
        // An empty or null introduction shows placeholder text; otherwise the text gets a fixed
        // prefix.
        if (TextUtils.isEmpty(dataBean.getUserIntroduce())) {
            signi.setText("暂无签名");
        } else {
            signi.setText("签名：" + dataBean.getUserIntroduce());
        }
        // Appending an empty string turns the numeric counts into text, for example 12 becomes
        // "12".
        tvFasNum.setText(dataBean.getFansNum() + "");
        tvFocusNum.setText(dataBean.getFollowNum() + "");
        zanAndCollect.setText(dataBean.getPraiseNum() + "");
        Drawable drawable = null;
        // "CUS" gets two tabs and no badge. Each other listed type gets a badge drawable and three
        // tabs. A type matching no case builds no tabs at all, leaving the pager without an
        // adapter.
        switch (dataBean.getVerifyType()) {
            case "CUS":
                // Hiding the bottom bar removes the contact and appointment buttons for this type.
                bottom_bar.setVisibility(View.GONE);
                initVp(false);
                break;
            case "MC":
                drawable = getResources().getDrawable(R.drawable.modle);
                initVp(true);
                break;
            case "MAC":
                drawable = getResources().getDrawable(R.drawable.model_m);
                initVp(true);
                break;
            case "DC":
                drawable = getResources().getDrawable(R.drawable.huazhuangshi);
                initVp(true);
                break;
            case "PC":
                initVp(true);
                drawable = getResources().getDrawable(R.drawable.video);
                break;

            case "POC":
                initVp(true);
                drawable = getResources().getDrawable(R.drawable.sheyingjigou);
                initVp(true);
                break;
            case "AEC":
                drawable = getResources().getDrawable(R.drawable.houqizhizuo);
                initVp(true);
                break;
            case "TIC":
                drawable = getResources().getDrawable(R.drawable.peixunjigou);
                initVp(true);
                break;
            case "VDO":
                drawable = getResources().getDrawable(R.drawable.shipinzhizuo);
                initVp(true);
                break;
            case "PEC":
                drawable = getResources().getDrawable(R.drawable.sheyingjidi);
                initVp(true);
                break;
            case "MTC":
                drawable = getResources().getDrawable(R.drawable.shangjiarenzhen);
                initVp(true);
                break;
        }
        // Only when a case picked a badge is it drawn to the right of the nickname.
        if (null != drawable)
            nick.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // For province "A" and city "B" this shows "A·B".
        location.setText(dataBean.getProvince() + "·" + dataBean.getCity());
        // Any non-zero value counts as followed, matching the label chosen just below.
        isFollow = dataBean.getIsFollow() != 0;
        if (dataBean.getIsFollow() == 0)
            tvFocusStatus.setText("+ 关注");
        else
            tvFocusStatus.setText("已关注");
        // 0 disables and 1 enables the appointment button; any other value leaves its current
        // state unchanged.
        switch (dataBean.getIsCanAppoint()) {
            case 0:
                yuyueOnline.setEnabled(false);
                break;
            case 1:
                yuyueOnline.setEnabled(true);
                break;
        }
    }

    /**
     * Builds the titles and fragments in the same order, so tab index i shows fragment i. The
     * two-tab form drops the last fragment.
     */
    private void initVp(boolean b) {
        List<String> mCateTitles = new ArrayList<>();//标题数据
        List<Fragment> fraList = new ArrayList<>();
        if (!b) {
            mCateTitles.add("资料");
            mCateTitles.add("社区");
            fraList.add(new PersonZiliaoFragment());
            fraList.add(new ShequFragment());
        } else {
            mCateTitles.add("资料");
            mCateTitles.add("社区");
            mCateTitles.add("作品");
            fraList.add(new PersonZiliaoFragment());
            fraList.add(new ShequFragment());
            fraList.add(new PersonZuopinFragment());
        }

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fraList);
        // A limit equal to the tab count keeps every fragment alive while the user switches tabs.
        mode_vp.setOffscreenPageLimit(mCateTitles.size());
        mode_vp.setAdapter(adapter);
        initTab(mCateTitles);
        // Two tabs open on index 1 when isFind is true and on index 0 otherwise. Three tabs always
        // open on index 2, the last one.
        if (!b) {
            if (isFind) {
                mode_vp.setCurrentItem(1);
            } else {
                mode_vp.setCurrentItem(0);
            }
        } else {
            mode_vp.setCurrentItem(2);
        }

    }

    /**
     * Builds the tab strip from the titles and ties it to mode_vp. The titles must match the
     * adapter's pages in count and order.
     */
    private void initTab(final List<String> cateTitles) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields no tabs instead of a crash.
                return cateTitles == null ? 0 : cateTitles.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights with adjust mode on split the strip width evenly, so each of three
                // tabs gets a third.
                return 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(cateTitles.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#E0566F"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the reverse direction, pager to
                        // indicator, is wired by ViewPagerHelper.bind below.
                        mode_vp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                // The 3 dp line height is converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#E0566F"));
                return indicator;
            }
        });
        mode_mi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mode_mi, mode_vp);
    }

    /**
     * Opens a dialog showing the locally stored mobile number; its send button asks the server to
     * send contact details to the viewed profile.
     */
    private void showContectDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact, null, false);
        AutoUtils.auto(v);
        dialog.setContentView(v);
        TextView mobile = v.findViewById(R.id.mobile);
        TextView send = v.findViewById(R.id.send);
        ImageView close = v.findViewById(R.id.close);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceClient.sendContact(userId, new ServiceClient.MyCallBack<SendContactBean>() {

                    @Override
                    public void onSuccess(SendContactBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showTextToast("已发送");
                            // The dialog closes only on code 0. On an error code or a failure it
                            // stays open, so the user can tap send again.
                            dialog.dismiss();
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<SendContactBean> call, String error) {
                        ToastUtils.showTextToast(error);
                    }
                });

            }
        });
        dialog.show();
        // Falls back to an empty string when nothing is stored under MOBILE.
        mobile.setText(SpUtils.getString("MOBILE", ""));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts the appointment screen with the profile's type, id, avatar, nickname and place.
     * Before the profile loads it only shows a retry toast.
     */
    private void enterYuyueOnlineActivity() {
        if (data != null) {
            Intent intent = new Intent(mContext, YuyueOnlineActivity.class);
            intent.putExtra("PERSONTYPE", personType);
            intent.putExtra("YUYUEUSERID", userId);
            intent.putExtra("YUYUEIMG", data.getUserAvatar());
            intent.putExtra("YUYUEENVIROMENT", "");
            intent.putExtra("YUYUELOCATION", data.getProvince() + "·" + data.getCity());
            intent.putExtra("YUYUENICKNAME", data.getUserNickName());
            startActivity(intent);
        } else {
            ToastUtils.showTextToast("请稍后再试");
        }
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_person_home;
    }

    @Override
    protected void initListener() {
        sendContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContectDialog();
            }
        });
        yuyueOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYuyueOnlineActivity();
            }
        });
        new_back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFocusStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanzhu();
            }
        });
    }

    /**
     * Sends one focus request for userId. On code 0 it flips isFollow and the label, then
     * broadcasts the new state on the default EventBus.
     */
    private void guanzhu() {
        // Returns silently until initNext has run.
        if (!isReq) return;
        mServiceClient.focus(userId, new ServiceClient.MyCallBack<FocusBean>() {
            @Override
            public void onSuccess(FocusBean focusBean) {
                // The server message is toasted whatever the code, so failures with code other
                // than 0 are reported too.
                ToastUtils.showTextToast(focusBean.msg);
                if (focusBean.code == 0) {
                    if (isFollow) {
                        isFollow = false;
                        tvFocusStatus.setText("+ 关注");
                    } else {
                        isFollow = true;
                        tvFocusStatus.setText("已关注");
                    }
                    //发送消息
                    EventConfigForParam eventConfigForFollow = new EventConfigForParam(userId, isFollow ? "0" : "1");
                    // The event carries userId and "0" when now following or "1" when not, letting
                    // other subscribers update their follow state.
                    EventBus.getDefault().post(eventConfigForFollow);
                }
            }

            @Override
            public void onFailure(Call<FocusBean> call, String error) {
                ToastUtils.showTextToast(error);
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fraction runs from 0 when expanded to 1 when fully collapsed. With a scroll range of
        // 400 and an offset of -200, an opaque color gets alpha 127.
        title_bar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) /
                appBarLayout.getTotalScrollRange(), false));
        // The bar title appears once the header has scrolled more than 20 pixels.
        if (Math.abs(verticalOffset) > 20) {
            barTitle.setVisibility(View.VISIBLE);
        } else {
            barTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the color's RGB and scales its alpha by fraction, truncating toward zero. With
     * isChangeAlpha true the result is inverted, so fraction 0.5 on an opaque color gives 255 -
     * 127 = 128.
     */
    public int changeAlpha(int color, float fraction, boolean isChangeAlpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        if (isChangeAlpha) {
            return Color.argb(255 - alpha, red, green, blue);
        }
        return Color.argb(alpha, red, green, blue);
    }
}
