/*
 * Shows one coupon's details, fetched by the gioCouponId taken from the intent extras. The yhjFlag
 * extra picks the mode: 1 shows the use button and the real merchant phone, while any other value
 * inflates share buttons and masks the phone. The details request and the use request both post
 * through the shared handler, and hanlderMessage dispatches the replies by what code. Using a
 * coupon needs a confirmation dialog, then posts userSaveId, toasts the server message, returns
 * RESULT_OK and finishes.
 */
package com.mivivo.activity.yhj;

import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tongquan.erqi.R;
import com.mivivo.beans.BaseBeans;
import com.mivivo.beans.yhj.YouHuiJuanDetailBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.TQUrlUtils;

import mode.libs.base.AppBaseActivity;
import mode.libs.dialog.CustomAlertDialog;
import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.images.ImageUtil;
import mode.libs.network.HttpParams;
import mode.libs.utils.ModeLibsConfig;
import mode.libs.utils.ModeLibsUtils;
import mode.libs.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 优惠券详情
 */
public class YouHuiJuanDetailActivity extends AppBaseActivity {

	private YouHuiJuanDetailBean detailBean;
	private int flag;// 区分来源 1立即使用 0其他领取
	/**
	 * Coupon id sent with the details request; it is "" when the extra is absent.
	 */
	private String gioCouponId;
	/**
	 * Id of the user's saved coupon, sent only when it is used; it is "" when absent.
	 */
	private String userSaveId;

	private ImageView ivYhjDetailHead;
	private TextView tvYhjJiGou;
	private TextView tvYhjSpType;
	private TextView tvYhjSpPrice;
	private TextView tvYhJUseBtn;
	private TextView tvYhjBussAddress;
	private TextView tvYhjBussPhone;
	private TextView tvYhjBussTime;
	private TextView tvYhjHelp;
	/**
	 * Inflated only outside use mode, so the two share icons stay null when flag is 1.
	 */
	private ViewStub vsYhjDetaiShare;
	private ImageView ivYhjShareWx;
	private ImageView ivYhjSharePyq;

	/**
	 * The two what codes tell the details reply from the use reply on the shared handler.
	 */
	private final int WHAT_YHJ_DETAIL = 100;
	private final int WHAT_YHJ_USE = 101;

	@Override
	public int getLayout() {
		return R.layout.tq_erqi_activity_youhuijuan_detail;
	}

	@Override
	public void initTitleView() {
		getTitleView().setVisibility(View.VISIBLE);
		getTitleView().setBackGrounColor(Color.TRANSPARENT);
		getTitleView().setTitle("");
	}

	@Override
	public void initView() {
		// The launching intent must carry an extras bundle, since getExtras() is dereferenced
		// directly.
		flag = getIntent().getExtras().getInt("yhjFlag", 0);
		gioCouponId = getIntent().getExtras().getString("yhjID", "");
		userSaveId = getIntent().getExtras().getString("userSaveId", "");

		ivYhjDetailHead = (ImageView) findViewById(R.id.ivYhjDetailHead);
		tvYhjJiGou = (TextView) findViewById(R.id.tvYhjJiGou);
		tvYhjSpType = (TextView) findViewById(R.id.tvYhjSpType);
		tvYhjSpPrice = (TextView) findViewById(R.id.tvYhjSpPrice);
		tvYhJUseBtn = (TextView) findViewById(R.id.tvYhJUseBtn);
		tvYhjBussAddress = (TextView) findViewById(R.id.tvYhjBussAddress);
		tvYhjBussPhone = (TextView) findViewById(R.id.tvYhjBussPhone);
		tvYhjBussTime = (TextView) findViewById(R.id.tvYhjBussTime);
		tvYhjHelp = (TextView) findViewById(R.id.tvYhjHelp);
		vsYhjDetaiShare = (ViewStub) findViewById(R.id.vsYhjDetaiShare);

		if (flag == 1) {
			tvYhJUseBtn.setVisibility(View.VISIBLE);
			tvYhJUseBtn.setOnClickListener(this);
			// The phone row is clickable only in use mode, because in other modes it holds a mask
			// instead of a number.
			tvYhjBussPhone.setOnClickListener(this);
		} else {
			tvYhJUseBtn.setVisibility(View.GONE);
			View info = vsYhjDetaiShare.inflate();
			ivYhjShareWx = (ImageView) info.findViewById(R.id.ivYhjShareWx);
			ivYhjSharePyq = (ImageView) info.findViewById(R.id.ivYhjSharePyq);
			ivYhjShareWx.setOnClickListener(this);
			ivYhjSharePyq.setOnClickListener(this);
		}
		ivYhjDetailHead.setOnClickListener(this);
	}

	@Override
	public void initData() {
		getDetailData();
	}

	@Override
	public void onMyClick(View v) {
		int id = v.getId();
		if (id == R.id.tvYhJUseBtn) {
			showUserYhjDialog();
		} else if (id == R.id.ivYhjShareWx) {
			share("shareWx");
		} else if (id == R.id.ivYhjSharePyq) {
			share("sharePyq");
		} else if (id == R.id.ivYhjDetailHead) {
			// Before the details reply arrives detailBean is null, so taps on the avatar do
			// nothing.
			if (detailBean != null) {
				RouterParmas parmas = new RouterParmas();
				parmas.put("imageUrl", detailBean.getBusinessAvatar());
				RouterUitl.toActity(this, "showImage", parmas);
			}
		} else if (id == R.id.tvYhjBussPhone) {
			// Dials what the phone row shows, which in use mode is the merchant's mobile set in
			// setShowInfo.
			toCallBussniess(tvYhjBussPhone.getText().toString().trim());
		}
	}

	public void share(String shareType) {
		try {
			// Builds the share payload as JSON and hands it, with shareType as the action name, to
			// the configured listener. If details have not loaded, getShareAddress throws and the
			// catch swallows it, so nothing is shared.
			JSONObject object = new JSONObject();
			object.put("title", "您的好友赠送给您了一张现金抵用券");
			object.put("content", "童模行业8万人都在使用\n立即领取");
			object.put("url", detailBean.getShareAddress());
			object.put("imgUrl", "");
			ModeLibsConfig.modeListener.backFunction(this, shareType, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setShowInfo() {
		if (detailBean != null) {
			ImageUtil.showRoundImage(this, detailBean.getBusinessAvatar(), ivYhjDetailHead);
			tvYhjJiGou.setText(detailBean.getBusinessName());
			tvYhjSpType.setText(detailBean.getTitle());
			String faceValue = detailBean.getFaceValue();
			String instruction = detailBean.getInstruction();
			// For example, faceValue "20" and instruction "100" give "20元满100可用".
			String des = faceValue + "元满" + instruction + "可用";

			// 面值和满减金额着色
			SpannableString spanText = new SpannableString(des);
			// Colours the face value, characters 0 to 1 of "20元满100可用".
			spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tq_erqi_yhj_price)), 0, faceValue.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Starts two characters past the face value to skip "元满". With "20" and "100" it
			// colours characters 4 to 6, which are "100".
			spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tq_erqi_yhj_price)), faceValue.length() + 2,
					faceValue.length() + 2 + instruction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvYhjSpPrice.setText(spanText);
			tvYhjBussAddress.setText(detailBean.getBusinessAddress());
			tvYhjBussTime.setText(detailBean.getEndTime());
			tvYhjHelp.setText(detailBean.getHelp());

			if (flag == 1) {
				tvYhjBussPhone.setText(detailBean.getBusinessMobile());
			} else {
				// Outside use mode the merchant number is never shown.
				tvYhjBussPhone.setText("***********");
			}
		}
	}

	public void showUserYhjDialog() {
		final CustomAlertDialog applyDialog = new CustomAlertDialog(this);
		applyDialog.setTvTitle("确定使用？");
		applyDialog.setTvDes("温馨提示：该优惠券使用之后不能返还!");
		applyDialog.setCancelable(true);
		applyDialog.setCanceledOnTouchOutside(true);
		applyDialog.setButton("取消", "确定", new CustomAlertDialogListener() {
			@Override
			public void click(String which, int index) {
				if ("left".equals(which)) {
					applyDialog.dismiss();
				} else if ("right".equals(which)) {
					// Closes the dialog before posting, so the confirmation is not left on screen
					// while the use request is pending.
					applyDialog.dismiss();
					useYHJ();
				}
			}
		});
		applyDialog.show();
	}

	public void getDetailData() {
		HttpParams params = new HttpParams();
		params.add("gioCouponId", gioCouponId);
		TQUrlUtils.post("app/gioCoupon/details", params, handler, WHAT_YHJ_DETAIL);
	}

	public void getDetailDataResponse(String result) {
		try {
			detailBean = YouHuiJuanDetailBean.getBean(result);
			// On a parse failure the exception is printed, detailBean keeps its previous value and
			// the views are not updated.
			setShowInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void useYHJ() {
		HttpParams params = new HttpParams();
		params.add("userSaveId", userSaveId);
		TQUrlUtils.post("app/coupon/atOnceUse", params, handler, WHAT_YHJ_USE);
	}

	public void useYHJResponse(String result) {
		BaseBeans bean = new Gson().fromJson(result, BaseBeans.class);
		// Shows the server's message and returns RESULT_OK whatever that message says, so the
		// launching screen can react.
		ToastUtils.showToast(bean.getMsg());
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void removeHandler() {
		// Both reply codes are dropped, so neither the details reply nor the use reply lands after
		// teardown.
		handler.removeMessages(WHAT_YHJ_DETAIL);
		handler.removeMessages(WHAT_YHJ_USE);
		super.removeHandler();
	}

	@Override
	public void hanlderMessage(Message msg) {
		switch (msg.what) {
		case WHAT_YHJ_DETAIL:
			getDetailDataResponse((String) msg.obj);
			break;

		case WHAT_YHJ_USE:
			useYHJResponse((String) msg.obj);
			break;
		}
	}

	public void toCallBussniess(final String phoneNum) {
		final CustomAlertDialog applyDialog = new CustomAlertDialog(this);
		applyDialog.setTvTitle("立即联系");
		applyDialog.setTvDes("商家电话：" + phoneNum);
		applyDialog.setCancelable(true);
		applyDialog.setCanceledOnTouchOutside(true);
		applyDialog.setButton("复制", "拨打", new CustomAlertDialogListener() {
			@Override
			public void click(String which, int index) {
				if ("left".equals(which)) {
					applyDialog.dismiss();
					ModeLibsUtils.copy(phoneNum);
				} else if ("right".equals(which)) {
					// The dialog stays open when the call helper returns false.
					if (ModeLibsUtils.call(YouHuiJuanDetailActivity.this, phoneNum)) {
						applyDialog.dismiss();
					}
				}
			}
		});
		applyDialog.show();
	}

	@Override
	public boolean getTitleTop() {
		return false;
	}
}
