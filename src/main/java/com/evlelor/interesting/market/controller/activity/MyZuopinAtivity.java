/*
 * Shows two tabs, album and video, that swap a photo list fragment and a video list fragment, both
 * set to the "mine" source, inside one FrameLayout. initView creates the fragments or recovers
 * them by tag, adds them in one transaction and shows the first. initListener then wires each tab
 * TextView to showFragment, which hides every fragment, shows the chosen one and moves the
 * underline and text color. mFragments, mTags and indicates are parallel lists indexed by tab
 * position, so they must keep the same length and order.
 */
package com.evlelor.interesting.market.controller.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.fragment.PhotoFragment;
import com.evlelor.interesting.market.controller.fragment.VideoFragment;
import com.evlelor.interesting.market.view.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyZuopinAtivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.album)
    TextView album;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.zuopinContent)
    FrameLayout zuopinContent;

    //定义FragmentManager对象管理器
    private FragmentManager fm;

    /**
     * Underline drawn in the bottom compound-drawable slot of whichever tab is selected.
     */
    private Drawable indicateDrawable;

    /**
     * Holds the tab fragments in tab order: index 0 is the photo fragment and index 1 the video
     * fragment.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Tags under which each fragment is registered, so it can be found again after the activity is
     * recreated.
     */
    private List<String> mTags = new ArrayList<String>();
    /**
     * Tab labels in the same order as mFragments; a click on indicates[i] shows mFragments[i].
     */
    private List<TextView> indicates = new ArrayList<>();

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_myzuopin;
    }

    @Override
    protected void initView() {
        // 初始化控件
        // 将Tag添加到集合中
        mTags.add("one");
        // The tag count sets how many fragments are built below; the switch only knows positions 0
        // and 1.
        mTags.add("two");

        indicates.add(album);
        indicates.add(video);


        indicateDrawable = getResources().getDrawable(R.drawable.indicate);

        // 实例化FragmentManager管理器
        fm = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fm.beginTransaction();

        // Looking up by tag first means a restored FragmentManager's existing fragments are reused
        // instead of stacking new copies into zuopinContent.
        for (int i = 0; i < mTags.size(); i++) {
            // 先根据TAG从FragmentManager中查找对应的Fragment
            if (fm.findFragmentByTag(mTags.get(i)) != null) {
                // Inserting at index i keeps the list aligned with mTags, since positions are
                // visited in order 0, 1.
                mFragments.add(i, fm.findFragmentByTag(mTags.get(i)));
            } else {
                switch (i) {
                    case 0:
                        PhotoFragment photoFragment = new PhotoFragment();
                        photoFragment.setFromType("mine");
                        mFragments.add(photoFragment);
                        break;
                    case 1:
                        VideoFragment videoFragment = new VideoFragment();
                        videoFragment.setFromType("mine");
                        mFragments.add(videoFragment);
                        break;
                    default:
                        break;
                }
            }
            // 如果这个Fragment没有被添加过，则添加，避免重复添加
            if (!mFragments.get(i).isAdded()) {
                // The tag passed here is what findFragmentByTag matches on the next recreation.
                transaction.add(R.id.zuopinContent, mFragments.get(i), mTags.get(i));
            }
        }
        // 隐藏所有的Fragment
        transaction.hide(mFragments.get(0));
        // Hiding both and then showing index 0 makes the first tab visible even if a restored
        // fragment was left shown.
        transaction.hide(mFragments.get(1));

        transaction.show(mFragments.get(0));
        // 提交事务
        transaction.commit();

        // 设置默认选项
        album.setCompoundDrawablesWithIntrinsicBounds(null,null,null,indicateDrawable);
        // Album starts as the selected tab: it gets the underline and video gets none.
        video.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        // Bounded by mFragments, so initView must have filled the list before this runs, or no tab
        // gets a listener.
        for (int i = 0; i < mFragments.size(); i++) {
            // The anonymous listener can only capture an effectively final copy of the loop index.
            final int finalI = i;
            indicates.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFragment(finalI);
                }
            });
        }
    }

    // 根据position显示对应位置的Fragment
    private void showFragment(int position) {
        // 1.开启事务
        FragmentTransaction transaction = fm.beginTransaction();

        // 2.隐藏所有的Fragment
        for (int i = 0; i < mFragments.size(); i++) {
            // Hiding every fragment before showing the chosen one leaves exactly one visible,
            // whatever was shown before.
            transaction.hide(mFragments.get(i));
        }

        // 3.显示选中的Fragment
        transaction.show(mFragments.get(position));

        // 4.提交事务
        transaction.commit();

        // 5.重置所有的按钮
        for (int i = 0; i < mFragments.size(); i++) {
            // The selected tab gets the underline and the selected color; every other tab is
            // cleared to the title color.
            if (position == i) {
                indicates.get(position).setCompoundDrawablesWithIntrinsicBounds(null, null, null, indicateDrawable);
                indicates.get(i).setTextColor(getResources().getColor(R.color.nav_selec_color));
            }else {
                indicates.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                indicates.get(i).setTextColor(getResources().getColor(R.color.title_color));
            }
        }
    }

}
