/*
 * Hosts two HomeZuopinFragment tabs, created with "recommend" and "newest", in R.id.tongqu_content
 * through the child fragment manager. initView shows the first tab, and the two text labels switch
 * tabs through showFragment. showFragment hides both tabs, adds the target on first use and shows
 * it, telling each child through onVisible and onInVisible. currentPos remembers the shown tab, so
 * repeated taps do nothing and onHiddenChanged can tell the right child when this fragment
 * reappears.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.MyMsgActiivty;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZuopinFragment extends BaseFragment {

    @BindView(R.id.tuijian)
    TextView tuijian;
    @BindView(R.id.orignal)
    TextView orignal;

    private List<Fragment> mFragments = new ArrayList<>();
    private int currentPos = 0;  // 当前选择的fragment位置  默认为0

    private HomeZuopinFragment recommend;
    private HomeZuopinFragment newest;
    /**
     * Child fragment manager, kept for the later transactions in showFragment.
     */
    private FragmentManager fm;

    @Override
    protected void initView() {
        mFragments = new ArrayList<>();
        recommend = HomeZuopinFragment.getInstance("recommend");
        newest = HomeZuopinFragment.getInstance("newest");
        mFragments.add(recommend);
        mFragments.add(newest);

        if (mFragments.get(0).isAdded() && mFragments.get(1).isAdded()){


        }else {
            if (fm == null){
                fm = getChildFragmentManager();
            }
        }

        // commitAllowingStateLoss lets the transaction run even after state has been saved,
        // without an IllegalStateException.
        fm.beginTransaction()
                .replace(R.id.tongqu_content, mFragments.get(0))
                .commitAllowingStateLoss();
        currentPos = 0;
        // The selected label gets the bold style, and the other one keeps or returns to normal.
        tuijian.setTextAppearance(getActivity(), R.style.textBoldStyle);

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_zuopin;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListenner() {

        tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuijian.setTextAppearance(getActivity(), R.style.textBoldStyle);
                // showFragment is called before currentPos is updated, because it returns early
                // when currentPos already equals pos.
                showFragment(0);
                currentPos = 0;
                orignal.setTextAppearance(getActivity(), R.style.textNormalStyle);
            }
        });


        orignal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orignal.setTextAppearance(getActivity(), R.style.textBoldStyle);
                showFragment(1);
                currentPos = 1;
                tuijian.setTextAppearance(getActivity(), R.style.textNormalStyle);
            }
        });
    }

    private void enterMsgLoginActivity() {
        startActivity(new Intent(getActivity(), MyMsgActiivty.class));
    }


    /**
     *          选择展示那个fragments
     * @param pos   0，1
     */
    private void showFragment(int pos) {
        // Stops the transaction from re-running for the tab already shown.
        if (currentPos == pos) {
            return;
        }

        if (recommend != null && newest != null){
            if (pos == 0){
                newest.onInVisible();
                recommend.onVisible();
            }else {
                recommend.onInVisible();
                newest.onVisible();
            }
        }

        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Each tab is added only on its first display; later switches just hide and show.
        if (!mFragments.get(pos).isAdded()) {
            fragmentTransaction.add(R.id.tongqu_content, mFragments.get(pos));
        }
        // Hiding every tab and then showing the chosen one leaves exactly one visible.
        for (int i = 0; i < mFragments.size(); i++) {
            fragmentTransaction.hide(mFragments.get(i));
        }
        fragmentTransaction.show(mFragments.get(pos)).commitAllowingStateLoss();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 100 together with RESULT_OK opens MyMsgActiivty.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            enterMsgLoginActivity();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZuopinFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZuopinFragment"); //统计页面
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (recommend != null && newest != null){
            // Hiding this fragment marks both tabs invisible. Showing it again tells the current tab.
            if (hidden) {
                recommend.onInVisible();
                newest.onInVisible();
            } else if (currentPos == 0) {
                recommend.onVisible();
            } else {
                newest.onVisible();
            }
        }
    }
}
