/*
 * Hosts five tab fragments in the main content container and switches between them from a bottom
 * navigation bar. initView builds parallel lists indexed 0 to 4 (fragment tags, nav buttons,
 * unselected and selected icons, fragments), reuses any fragments the FragmentManager restored
 * under those tags, adds the rest, and shows tab 0. Clicks and toSheSheQu route through
 * showFragment, which makes one fragment visible, restyles every button, and refreshes
 * MinerFragment data for tab 4. An EventBus subscription finishes the activity on a logout event.
 */
package com.evlelor.interesting.market.controller.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.event.EventConfig;
import com.evlelor.interesting.market.controller.fragment.CommunityFragment;
import com.evlelor.interesting.market.controller.fragment.HomeFragment;
import com.evlelor.interesting.market.controller.fragment.MinerFragment;
import com.evlelor.interesting.market.controller.fragment.PublishFragment;
import com.evlelor.interesting.market.controller.fragment.ZuopinFragment;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by MainActivity_ViewBinding from the layout returned by getViewId.
     */
    @BindView(R.id.btn_nav1)
    AppCompatButton btnNav1;
    @BindView(R.id.btn_nav2)
    AppCompatButton btnNav2;
    @BindView(R.id.btn_nav3)
    AppCompatButton btnNav3;
    @BindView(R.id.btn_nav4)
    AppCompatButton btnNav4;
    @BindView(R.id.btn_nav5)
    AppCompatButton btnNav5;
    @BindView(R.id.nav3)
    LinearLayout llNav3;
    @BindView(R.id.nav_publish)
    AppCompatButton navPublish;
    private FragmentManager fm;
    /**
     * Indexed like navBtn and fragmentTags, so index i always means the same tab in every list.
     */
    private List<Fragment> mFragments;
    /**
     * Set by tabs 0 to 3 and by toSheSheQu; showFragment does not change it, and onActivityResult
     * uses it to return to the previous tab.
     */
    private int currentIndex = 0;

    private MinerFragment minerFragment;
    private List<AppCompatButton> navBtn;
    /**
     * Parallel to navBtn; entry 2 in each list is the publish button background rather than a tab
     * icon.
     */
    private List<Integer> imgSelectedIds, imgNotSelectedIds;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottom_bar;
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread and
     * may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected int getViewId(Bundle bundle) {
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {
        // Runtime permission prompts exist only from API 23; the request is not tied to any later
        // step here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            requestPermissions(new String[]{
                    android.Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.RECORD_AUDIO}, 100);
        }
        //延迟检测通知权限
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkNotification();
            }
        }, 3 * 1000L);

        //注册EventBus，监听退出登录消息
        EventBus.getDefault().register(this);

        // All five lists are filled in the same tab order, so a position in one lines up with the
        // same position in the others.
        List<String> fragmentTags = new ArrayList<>();
        mFragments = new ArrayList<Fragment>();
        navBtn = new ArrayList<AppCompatButton>();
        imgSelectedIds = new ArrayList<Integer>();
        imgNotSelectedIds = new ArrayList<Integer>();

        // The localized strings double as FragmentManager tags, which is how restored fragments
        // are found again.
        fragmentTags.add(getResources().getString(R.string.nav1));
        fragmentTags.add(getResources().getString(R.string.discover));
        fragmentTags.add(getResources().getString(R.string.nav3));
        fragmentTags.add(getResources().getString(R.string.nav4));
        fragmentTags.add(getResources().getString(R.string.nav5));

        navBtn.add(btnNav1);
        navBtn.add(btnNav2);
        navBtn.add(btnNav3);
        navBtn.add(btnNav4);
        navBtn.add(btnNav5);

        imgNotSelectedIds.add(R.drawable.nav1);
        imgNotSelectedIds.add(R.drawable.nav2);
        imgNotSelectedIds.add(R.drawable.home_publish_bg_s);
        imgNotSelectedIds.add(R.drawable.nav3);
        imgNotSelectedIds.add(R.drawable.nav4);
        imgSelectedIds.add(R.drawable.nav5);
        imgSelectedIds.add(R.drawable.nav6);
        imgSelectedIds.add(R.drawable.home_publish_bg);
        imgSelectedIds.add(R.drawable.nav7);
        imgSelectedIds.add(R.drawable.nav8);

        //首页
        HomeFragment iFragment = new HomeFragment();
        ZuopinFragment zuopinFragment = new ZuopinFragment();
        PublishFragment publishFragment = new PublishFragment();
        CommunityFragment communityFragment = new CommunityFragment();

        minerFragment = new MinerFragment();

        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Iterates exactly five times, i = 0 to 4.
        for (int i = 0; i < new int[]{0, 1, 2, 3, 4}.length; i++) {

            // After the activity is recreated, the FragmentManager already holds the tabs under
            // these tags; reusing them keeps duplicate fragments out of main_content, and the new
            // instances created above go unused.
            if (fm.findFragmentByTag(fragmentTags.get(i)) != null) {
                mFragments.add(i, fm.findFragmentByTag(fragmentTags.get(i)));
            } else {
                switch (i) {
                    case 0:
                        mFragments.add(iFragment);
                        break;

                    case 1:
                        mFragments.add(zuopinFragment);
                        break;
                    case 2:
                        mFragments.add(publishFragment);
                        break;

                    case 3:
                        mFragments.add(communityFragment);
                        break;

                    case 4:
                        mFragments.add(minerFragment);
                        break;

                }
            }

            // Only fragments not yet attached are added, so a restored fragment is never added
            // twice.
            if (!mFragments.get(i).isAdded()) {
                ft.add(R.id.main_content, mFragments.get(i), fragmentTags.get(i));
            }
        }

        // Hiding and showing in the same transaction as the adds means only the home tab is ever
        // visible on start.
        ft.hide(mFragments.get(1));
        ft.hide(mFragments.get(2));
        ft.hide(mFragments.get(3));
        ft.hide(mFragments.get(4));
        ft.show(mFragments.get(0));

        // Only the text colour marks the first tab here; icons keep their layout defaults until
        // showFragment runs.
        navBtn.get(0).setTextColor(getResources().getColor(R.color.nav_selec_color));
        ft.commit();

        // after a recreation the tabs are the restored fragments, not the new ones made above
        minerFragment = (MinerFragment) mFragments.get(4);
        // MinerFragment receives whichever HomeFragment instance is actually displayed, restored
        // or new.
        minerFragment.setHomeFragment((HomeFragment) mFragments.get(0));
        //延迟请求个人信息和未读消息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                minerFragment.doHomeRequest();
                minerFragment.messaeCount();

            }
        }, 3 * 1000L);


    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            getIntent().getExtras();

        }


    }

    @Override
    protected void initListener() {

        // Depends on navBtn being built in initView; if this runs first, navBtn is still null.
        for (int i = 0; i < navBtn.size(); ++i) {
            navBtn.get(i).setOnClickListener(this);
        }
        llNav3.setOnClickListener(this);
        navPublish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nav1:
                currentIndex = 0;
                showFragment(0);
                bottom_bar.setBackgroundColor(Color.parseColor("#ffffff"));

                break;
            // The black bar and white icon and text are applied after showFragment, so they
            // override the selected styling it just set for button 1.
            case R.id.btn_nav2:
                currentIndex = 1;
                showFragment(1);
                bottom_bar.setBackgroundColor(Color.parseColor("#000000"));
                Drawable drawable = getResources().getDrawable(R.drawable.home_find_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnNav2.setCompoundDrawables(null, drawable, null, null);
                btnNav2.setTextColor(getResources().getColor(R.color.white));
                break;
            // The layout wrapper, the publish button and the third nav button all lead to tab 2.
            case R.id.nav3:
            case R.id.nav_publish:
            case R.id.btn_nav3:
                currentIndex = 2;
                showFragment(2);
                bottom_bar.setBackgroundColor(Color.parseColor("#ffffff"));

                break;
            case R.id.btn_nav4:
                currentIndex = 3;
                showFragment(3);
                bottom_bar.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case R.id.btn_nav5:
                // Returning here leaves the current tab visible and currentIndex unchanged.
                if (!AppUtils.isLogin()) { //未登录，打开登陆界面
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                showFragment(4);  //显示个人主页
                bottom_bar.setBackgroundColor(Color.parseColor("#ffffff"));

                break;
            default:
                break;
        }
    }

    /**
     * 直接去社社区
     */
    public void toSheSheQu() {
        currentIndex = 3;
        showFragment(3);
        bottom_bar.setBackgroundColor(Color.parseColor("#ffffff"));
    }


    /**
     * Hides every fragment and then shows the chosen one in a single transaction.
     * commitAllowingStateLoss lets it run after the state has been saved without throwing, at the
     * cost that the change may not survive a recreation. Example: index 3 gives buttons 0, 1, 2
     * and 4 the nav_text_color and imgNotSelectedIds entries, and button 3 gets nav_selec_color
     * and imgSelectedIds.get(3).
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            transaction.hide(mFragments.get(i));
        }
        transaction.show(mFragments.get(index));
        transaction.commitAllowingStateLoss();

        for (int i = 0; i < navBtn.size(); i++) {
            if (i == index) {
                continue;
            }
            navBtn.get(i).setTextColor(getResources().getColor(R.color.nav_text_color));


            // setCompoundDrawables needs explicit bounds; using the minimum size draws the icon at
            // its intrinsic size.
            Drawable drawable = getResources().getDrawable(imgNotSelectedIds.get(i));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            navBtn.get(i).setCompoundDrawables(null, drawable, null, null);
            // Resets the publish label on each pass of the loop; for index 2 the check below turns
            // it back to the selected colour.
            navPublish.setTextColor(getResources().getColor(R.color.nav_text_color));
        }
        navBtn.get(index).setTextColor(getResources().getColor(R.color.nav_selec_color));
        // For tab 2 the loop skipped button 2, so its drawable stays as it was and only the
        // publish label changes colour.
        if (index == 2)
            navPublish.setTextColor(getResources().getColor(R.color.nav_selec_color));
        else {
            Drawable drawable = getResources().getDrawable(imgSelectedIds.get(index));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            navBtn.get(index).setCompoundDrawables(null, drawable, null, null);
        }

        // Opening the personal tab reloads user info and the unread count every time it is shown.
        if (index == 4) {

            //点击个人中心 请求用户信息
            minerFragment.doHomeRequest();
            //请求接口 获取未读消息
            minerFragment.getAllMessageCount();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On success the personal data is reloaded; on any other result a toast is shown and the
        // last tab stored in currentIndex is shown again.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                minerFragment.doHomeRequest();
            } else {
                //还没登录 切回之前的页面
                ToastUtils.showTextToast("没有登录不能进入到个人中心哦");
                showFragment(currentIndex);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last back press; starting at 0 makes the first press always show the toast.
     */
    private long now = 0;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the toast kills the process; otherwise the clock
        // restarts from this press.
        if (System.currentTimeMillis() - now > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            now = System.currentTimeMillis();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }

    public void refreshMsg() {

        // Null check lets callers use this before initView has created the fragment.
        if (minerFragment != null) {

            minerFragment.messaeCount();
        }
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread; event types other
     * than LOGINOUT are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventConfig event) {

        if (event == EventConfig.LOGINOUT) {
            Log.e("loginout", "===============loginout================");
            finish();
        }

    }

    /**
     * Only shows a long toast; the notification setting itself is left unchanged.
     */
    public void checkNotification() {


        if (!AppUtils.isNotificationEnabled(this)) {

            Toast.makeText(this, "通知权限未开启，为了及时收到消息，请进入童圈的设置页面开启新消息提醒", Toast.LENGTH_LONG).show();
        }
    }


}
