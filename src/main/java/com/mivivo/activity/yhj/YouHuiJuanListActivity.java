/*
 * Hosts a single YouHuiJuanListFragment for one coupon category. The category id and name come
 * from the "yhjType" and "yhjName" extras; the id goes to the fragment and the name becomes the
 * title.
 */
package com.mivivo.activity.yhj;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tongquan.erqi.R;
import com.mivivo.fragment.yhj.YouHuiJuanListFragment;

import mode.libs.base.AppBaseActivity;

/**
 * 优惠券列表页面
 */
public class YouHuiJuanListActivity extends AppBaseActivity {

	private String yhjType;
	private String yhjName;

	@Override
	public int getLayout() {
		return R.layout.tq_erqi_activity_youhuijuan_list;
	}

	@Override
	public void initTitleView() {
		getTitleView().setVisibility(View.VISIBLE);
		// yhjName is assigned only in initView, so the title shows it only if that has already
		// run.
		getTitleView().setTitle(yhjName);
	}

	@Override
	public void initView() {
		yhjType = getIntent().getExtras().getString("yhjType", "");
		yhjName = getIntent().getExtras().getString("yhjName", "");

		FragmentManager fm = getSupportFragmentManager();
		// replace keeps exactly one list fragment in the container.
		fm.beginTransaction().replace(R.id.flYouHuiJuanList, YouHuiJuanListFragment.newInstance(yhjType)).commit();
	}

	@Override
	public void initData() {
	}

	@Override
	public boolean getTitleTop() {
		return true;
	}

}
