package com.evlelor.interesting.market.controller.wheelview;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

	/**
	 * 获取该竖条目的字符长度;如26
	 * @return the maximum item length
	 */
	int getMaximumLength();

	/**
	 * 获取该竖条目的条目数量
	 * @return the items count
	 */
	int getItemsCount();

	/**
	 * 获取单独一个条目;如22
	 */
	String getItem(int index);

}
