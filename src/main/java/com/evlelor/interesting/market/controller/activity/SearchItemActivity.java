/*
 * Shows five category tabs, each backed by a fragment in the zuopin_content container. It opens on
 * the tab given by the SEARCHINDEX intent extra, which defaults to 0. Fragments restored by the
 * FragmentManager under the tags "one" to "five" are reused, and missing ones are created and
 * added. Tapping a tab moves the highlight and indicator to it and shows only its fragment. The
 * search bar opens SearchActivity. The message icon opens the message screen when logged in, or
 * login first, which returns through onActivityResult with request code 100.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.fragment.HouqiFragment;
import com.evlelor.interesting.market.controller.fragment.HuazhuangshiFragment;
import com.evlelor.interesting.market.controller.fragment.MoteFragment;
import com.evlelor.interesting.market.controller.fragment.SheyingFragment;
import com.evlelor.interesting.market.controller.fragment.ShipinFragment;
import com.evlelor.interesting.market.util.AppUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchItemActivity extends BaseActivity {
    @BindView(R.id.zuopin_search)
    AutoLinearLayout zuopinSearch;
    @BindView(R.id.zuopin_msg)
    ImageView zuopinMsg;
    @BindView(R.id.mote)
    TextView mote;
    @BindView(R.id.huazhuangshi)
    TextView huazhuangshi;
    @BindView(R.id.sheying)
    TextView sheying;
    @BindView(R.id.shipin)
    TextView shipin;
    @BindView(R.id.houqi)
    TextView houqi;
    /**
     * indicate drawable
     */
    private Drawable indicateDrawable;

    /**
     * The five tab labels; index i selects mFragments.get(i) and mTags.get(i). The loops below
     * hard-code the count 5.
     */
    private List<TextView> navigations = new ArrayList<>();
    private FragmentManager fm;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTags = new ArrayList<>();
    /**
     * Tab selected at start. It indexes navigations and mFragments directly, so it must be between
     * 0 and 4.
     */
    private int mIndex;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_searchitem;
    }

    @Override
    protected void initView() {
        mTags.add("one");
        mTags.add("two");
        mTags.add("three");
        mTags.add("four");
        mTags.add("five");
        Intent intent = getIntent();
        // Falls back to the first tab when the extra is absent.
        mIndex = intent.getIntExtra("SEARCHINDEX", 0);
        indicateDrawable = getResources().getDrawable(R.drawable.indicate);
        navigations.add(mote);
        navigations.add(huazhuangshi);
        navigations.add(sheying);
        navigations.add(shipin);
        navigations.add(houqi);
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Reuse the fragment already held under each tag, or else create a new one. Only fragments
        // not yet added go into the transaction.
        for (int i = 0; i < mTags.size(); i++) {
            if (fm.findFragmentByTag(mTags.get(i)) != null) {
                mFragments.add(fm.findFragmentByTag(mTags.get(i)));
            } else {
                switch (i) {
                    case 0:
                        mFragments.add(new MoteFragment());
                        break;
                    case 1:
                        mFragments.add(new HuazhuangshiFragment());
                        break;
                    case 2:
                        mFragments.add(new SheyingFragment());
                        break;
                    case 3:
                        mFragments.add(new ShipinFragment());
                        break;
                    case 4:
                        mFragments.add(new HouqiFragment());
                        break;
                    default:
                        break;
                }
            }
            if (!mFragments.get(i).isAdded()) {
                transaction.add(R.id.zuopin_content, mFragments.get(i), mTags.get(i));
            }
        }
        // Styles each tab and hides its fragment, then shows only the starting one in the same
        // commit. For example, SEARCHINDEX 2 highlights sheying and shows SheyingFragment.
        for (int i = 0; i < 5; i++) {
            if (i == mIndex) {
                navigations.get(i).setTextColor(getResources().getColor(R.color.sociate_nav_color));
                navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, indicateDrawable);
            } else {
                navigations.get(i).setTextColor(getResources().getColor(R.color.title_color));
                navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            transaction.hide(mFragments.get(i));
        }
        transaction.show(mFragments.get(mIndex)).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each tab click recolours all five tabs, moves the indicator to the clicked one and shows
        // its fragment.
        for (int i = 0; i < 5; i++) {
            final int position = i;
            navigations.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < 5; i++) {
                        if (i == position) {
                            navigations.get(i).setTextColor(getResources().getColor(R.color.sociate_nav_color));
                            navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, indicateDrawable);
                            showFragment(i);
                        } else {
                            navigations.get(i).setTextColor(getResources().getColor(R.color.title_color));
                            navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                }
            });
        }
       // Logged-in users go straight to messages; others are sent to login first.
       zuopinMsg.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (AppUtils.isLogin()){
                   enterMsgLoginActivity();
               }else {
                   enterLoginActivityHasMore(100);
               }
           }
       });
        zuopinSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,SearchActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Starts login for a result that comes back to onActivityResult with request code 100.
     */
    private void enterLoginActivityHasMore(int requestCode) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 100);
    }

    private void enterMsgLoginActivity() {
        Intent intent = new Intent(mContext, MyMsgActiivty.class);
        startActivity(intent);
    }

    /**
     * Hides every fragment and shows the one at index in one transaction, so exactly one stays
     * visible.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            transaction.hide(mFragments.get(i));
        }
        transaction.show(mFragments.get(index)).commit();
    }

    /**
     * A login that returns RESULT_OK for request 100 continues straight to the message screen,
     * while any other result leaves the user here. The super call runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                enterMsgLoginActivity();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
