package com.evlelor.interesting.market.controller.wheelview;

/**
 * Notified with the index of the wheel item the user clicked.
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
