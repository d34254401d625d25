/*
 * Shows a popup anchored to the bottom of the screen that holds a cyclic wheel of DataBean items,
 * and reports the chosen bean to the caller through a Handler. The constructor stores its inputs
 * and builds the popup and wheel at once, so showDataPicker can be called right after
 * construction. showDataPicker wires the two buttons, starts the entry animation and displays the
 * popup over parentView. On confirm, the selected bean is sent as msg.obj with msg.what set to the
 * value passed in, so one handler can tell several pickers apart.
 */
package com.evlelor.interesting.market.controller.wheelview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlelor.interesting.market.R;

import java.util.ArrayList;

/**
 *  数据选择器
 */
public class WheelViewSelectPop {
	private Context context;

	private View parentView;
	/**
	 * Popuwindow
	 */
	private PopupWindow popupWindow;

	private LinearLayout time_popup;
	private Button bt_quxiao, bt_queding;
	private TextView tv_title;
	private WheelView wv_main;

	private int what;
	private String title = "";
	private Handler handler;
	private ArrayList<DataBean> dataBeans;

	public WheelViewSelectPop(Context context, ArrayList<DataBean> dataBeans, Handler handler, View parentView, int what,String title) {
		this.context = context;
		this.handler = handler;
		this.parentView = parentView;
		this.what = what;
		this.title = title;
		this.dataBeans = dataBeans;
		getDataPick();
	}

	private void getDataPick() {
		// popupWindow is still null on the constructor's call, so the window, buttons and title
		// are set up here; the title is written only in this block.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(context);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable is set together with outside-touchable so a touch outside the
			// popup can dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.pop_wheelview_select, null);

			time_popup = (LinearLayout) view.findViewById(R.id.layout_all);
			bt_quxiao = (Button) view.findViewById(R.id.bt_quxiao);
			bt_queding = (Button) view.findViewById(R.id.bt_queding);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_title.setText(title);

			popupWindow.setContentView(view);
		}

		// The wheel gets a fresh adapter each time this runs, starts at the first item and shows
		// nine rows, wrapping around past the ends.
		wv_main = (WheelView) popupWindow.getContentView().findViewById(R.id.wv_main);
		NormalWheelAdapter normalWheelAdapter = new NormalWheelAdapter(context, dataBeans);
		normalWheelAdapter.setLabel("");
		wv_main.setViewAdapter(normalWheelAdapter);
		wv_main.setCyclic(true);
		wv_main.setVisibleItems(9);
		wv_main.addScrollingListener(scrollListener);
		wv_main.setCurrentItem(0);
	}

	/**
	 * Wheel scrolled listener
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
		}
	};

	public void showDataPicker() {
		// Listeners are set on every show call, each replacing the previous one; cancel only
		// dismisses and sends no message.
		bt_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		bt_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (dataBeans != null) {
					// The index is checked against the list size before the lookup, so an index at
					// or beyond the size sends nothing.
					if (wv_main.getCurrentItem() < dataBeans.size()) {
						Message msg = Message.obtain();
						msg.obj = dataBeans.get(wv_main.getCurrentItem());
						msg.what = what;
						handler.sendMessage(msg);
					}
				}
			}
		});

		//动画
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.activity_translate_in);
		time_popup.startAnimation(animation);
		//呈现
		popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}
}
