/*
 * Shows the coupon category screen, first from a cached server reply and then from a fresh one.
 * initData renders the JSON cached by SPUtils, then posts a category request whose reply comes
 * back through hanlderMessage. Both replies pass through loadYHJTypeResponse, which parses,
 * re-caches and rebuilds the rows. Each row's view id is its position in beans, so onMyClick maps
 * a tap back to its bean and routes to the list screen with that category's id and name.
 */
package com.mivivo.activity.yhj;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tongquan.erqi.R;
import com.mivivo.beans.yhj.YouHuiTypeBean;
import com.mivivo.db.SPUtils;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.TQUrlUtils;
import com.mivivo.view.YouHuiTypeView;

import java.util.List;

import mode.libs.base.AppBaseActivity;
import mode.libs.dialog.CustomAlertDialog;
import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.network.HttpParams;
import mode.libs.utils.ModeLibsUtils;

/**
 * 优惠券主页
 */
public class YouHuiJuanActivity extends AppBaseActivity {

	private LinearLayout llTypeYHJ;
	private TextView tvTuiGuangYHJ;
	/**
	 * Replaced on every successful parse, and the rows are rebuilt right after, so row view ids
	 * stay valid indexes into it.
	 */
	private List<YouHuiTypeBean> beans;
	private final int WHAT_YHJ_TYPE = 100;

	@Override
	public int getLayout() {
		return R.layout.tq_erqi_activity_youhuijuan;
	}

	@Override
	public void initTitleView() {
		getTitleView().setVisibility(View.VISIBLE);
		getTitleView().setTitle("优惠券");
	}

	@Override
	public void initView() {
		llTypeYHJ = (LinearLayout) findViewById(R.id.llTypeYHJ);
		tvTuiGuangYHJ = (TextView) findViewById(R.id.tvTuiGuangYHJ);
		tvTuiGuangYHJ.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// 加载缓存
		String cacheList = SPUtils.getYhjTypeList(this, "");
		// The cache is rendered before the network request so the screen has content while the
		// request is pending.
		loadYHJTypeResponse(cacheList);

		// 加载网络数据
		loadYhjTypeInfo();
	}

	public void addViewToYouHuiJuan() {
		// Nothing has parsed yet, for example when the cache was empty and parsing failed, so the
		// current rows are left as they are.
		if (beans == null) {
			return;
		}

		// Cleared first so that the network result replaces the cached rows instead of appending
		// to them.
		llTypeYHJ.removeAllViews();

		int index = 0;
		YouHuiTypeView view = null;
		for (YouHuiTypeBean bean : beans) {
			view = YouHuiTypeView.getView(this, llTypeYHJ, true);
			// The view id is the bean's position: the first row gets 0, the second 1, and
			// onMyClick reads it back as an index.
			view.setId(index);
			view.setOnClickListener(this);
			view.setBean(bean);
			index++;
		}
	}

	@Override
	public void onMyClick(View v) {
		if (v.getId() == R.id.tvTuiGuangYHJ) {
			toApplyYHJ();
		} else {
			// Any click that is not the promotion text comes from a category row, whose id is its
			// index in beans.
			YouHuiTypeBean bean = beans.get(v.getId());
			if (bean != null) {
				RouterParmas parmas = new RouterParmas();
				parmas.put("yhjType", bean.getId());
				parmas.put("yhjName", bean.getTypeName());
				RouterUitl.toActity(this, "youhuijuanList", parmas);
			}
		}
	}

	public void toApplyYHJ() {
		final CustomAlertDialog applyDialog = new CustomAlertDialog(this);
		applyDialog.setTvTitle("立即联系");
		applyDialog.setTvDes("市场总监：13000000000");
		applyDialog.setCancelable(true);
		applyDialog.setCanceledOnTouchOutside(true);
		applyDialog.setButton("复制", "拨打", new CustomAlertDialogListener() {
			@Override
			public void click(String which, int index) {
				// "left" copies the number and closes the dialog, while "right" closes it only
				// when the call helper returns true.
				if ("left".equals(which)) {
					applyDialog.dismiss();
					ModeLibsUtils.copy("13000000000");
				} else if ("right".equals(which)) {
					if (ModeLibsUtils.call(YouHuiJuanActivity.this, "13000000000")) {
						applyDialog.dismiss();
					}
				}
			}
		});
		applyDialog.show();
	}

	// 加载优惠卷分类
	public void loadYhjTypeInfo() {
		HttpParams params = new HttpParams();
		// Asks for the first page of up to ten categories with type 2.
		params.add("current", "0");
		params.add("type", 2);
		params.add("pageSize", 10);
		TQUrlUtils.post("app/gioType/list", params, handler, WHAT_YHJ_TYPE);
	}

	public void loadYHJTypeResponse(String result) {
		try {
			// If parsing throws, the cache is not overwritten and beans keeps its previous value,
			// which is then redrawn below.
			beans = YouHuiTypeBean.getList(result);
			SPUtils.saveYhjTypeList(this, result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		addViewToYouHuiJuan();
	}

	@Override
	public void removeHandler() {
		// Drops any category reply still queued, so it is not delivered after this screen's
		// handler is torn down.
		handler.removeMessages(WHAT_YHJ_TYPE);
		super.removeHandler();
	}

	@Override
	public void hanlderMessage(Message msg) {
		switch (msg.what) {
		case WHAT_YHJ_TYPE:
			loadYHJTypeResponse((String) msg.obj);
			break;
		}
	}

	@Override
	public boolean getTitleTop() {
		return true;
	}

}
