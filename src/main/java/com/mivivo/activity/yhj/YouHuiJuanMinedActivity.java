/*
 * Shows the user's own coupons in two tabs. Tab 0 lists "VALID" coupons and tab 1 lists "FAILURE"
 * coupons, each a YouHuiJuanListFragment created on first selection and kept in fragments, then
 * hidden or shown instead of recreated. curIndex holds the visible tab: selectYouHuiJuan hides
 * every cached fragment, shows or adds the chosen one, commits, then recolours the tab headers. A
 * RESULT_OK with request code 100 refreshes both lists and switches to tab 1.
 */
package com.mivivo.activity.yhj;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tongquan.erqi.R;
import com.mivivo.fragment.yhj.YouHuiJuanListFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mode.libs.base.AppBaseActivity;

/**
 * 
 * 我的优惠券
 * 
 */
public class YouHuiJuanMinedActivity extends AppBaseActivity {

	private FrameLayout flCanUse;
	private FrameLayout flIsLose;
	private TextView tvCanUse;
	private View vCanUse;
	private TextView tvIsLose;
	private View vIsLose;

	/**
	 * -1 means no tab is shown yet, so the first selectYouHuiJuan(0) is not skipped by its
	 * equality check.
	 */
	private int curIndex = -1;
	/**
	 * Keyed by tab index, 0 or 1.
	 */
	private Map<Integer, Fragment> fragments = new HashMap<>();

	@Override
	public int getLayout() {
		return R.layout.tq_erqi_activity_youhuijuan_mine_list;
	}

	@Override
	public void initTitleView() {
		getTitleView().setVisibility(View.VISIBLE);
		getTitleView().showBottomLine();
		getTitleView().setTitle("优惠券");
	}

	@Override
	public void initView() {
		flCanUse = (FrameLayout) findViewById(R.id.flCanUse);
		tvCanUse = (TextView) findViewById(R.id.tvCanUse);
		vCanUse = (View) findViewById(R.id.vCanUse);
		flIsLose = (FrameLayout) findViewById(R.id.flIsLose);
		tvIsLose = (TextView) findViewById(R.id.tvIsLose);
		vIsLose = (View) findViewById(R.id.vIsLose);
		flCanUse.setOnClickListener(this);
		flIsLose.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Reset so that tab 0 is built or shown even when initData runs again.
		curIndex = -1;
		selectYouHuiJuan(0);
	}

	@Override
	public void onMyClick(View v) {
		int id = v.getId();
		if (id == R.id.flCanUse) {
			selectYouHuiJuan(0);
		} else if (id == R.id.flIsLose) {
			selectYouHuiJuan(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK == resultCode && 100 == requestCode) {
			YouHuiJuanListFragment useYHJFargment = (YouHuiJuanListFragment) fragments.get(1);
			if (useYHJFargment != null) {
				// Tab 1 is refreshed only if it already exists; if it does not, selecting it below
				// creates it new.
				useYHJFargment.forceRefresh();
			}
			selectYouHuiJuan(1);
			YouHuiJuanListFragment canUseYHJFargment = (YouHuiJuanListFragment) fragments.get(0);
			// Tab 0 was created by the first selection in initData.
			canUseYHJFargment.forceRefresh();
		}
	}

	/**
	 * 修改当前选中的列表
	 * 
	 * @param newIndex 0可使用 1已失效
	 */
	private void selectYouHuiJuan(int newIndex) {
		// Selecting the tab already shown does nothing, which avoids an empty transaction.
		if (curIndex == newIndex)
			return;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Hiding every cached fragment first leaves only the chosen one visible.
		hideFragments(transaction);
		Fragment fragment = fragments.get(newIndex);
		switch (newIndex) {
		case 0:
			if (fragment == null) {
				fragment = YouHuiJuanListFragment.newMineInstance("VALID");
				fragments.put(newIndex, fragment);
				transaction.add(R.id.flYouHuiJuanList, fragment);
			} else {
				transaction.show(fragment);
			}
			break;
		case 1:
			if (fragment == null) {
				fragment = YouHuiJuanListFragment.newMineInstance("FAILURE");
				fragments.put(newIndex, fragment);
				transaction.add(R.id.flYouHuiJuanList, fragment);
			} else {
				transaction.show(fragment);
			}
			break;

		// Any other index still hides both lists and becomes curIndex, so both headers then show
		// as unselected.
		default:
			break;
		}

		// Allowing state loss lets this commit run after state has been saved, for instance from
		// onActivityResult, at the cost of the change possibly being lost on restore.
		transaction.commitAllowingStateLoss();
		// Set before updateTopButton, which reads it.
		curIndex = newIndex;
		updateTopButton();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (fragments != null) {
			// Walks the keys, and null entries are skipped below.
			Iterator iter = fragments.keySet().iterator();
			while (iter.hasNext()) {
				int viewType = (Integer) iter.next();
				Fragment fragment = fragments.get(viewType);
				if (fragment != null) {
					transaction.hide(fragment);
				}
			}
		}
	}

	private void updateTopButton() {
		int selectColor = getResources().getColor(R.color.tq_erqi_yhj_top_select);
		int defColor = getResources().getColor(R.color.tq_erqi_yhj_top_default);

		// The selected tab gets the highlight colour and a visible underline, while the other gets
		// the default colour and no underline.
		tvCanUse.setTextColor(curIndex == 0 ? selectColor : defColor);
		vCanUse.setVisibility(curIndex == 0 ? View.VISIBLE : View.GONE);

		tvIsLose.setTextColor(curIndex == 1 ? selectColor : defColor);
		vIsLose.setVisibility(curIndex == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean getTitleTop() {
		return true;
	}

}
