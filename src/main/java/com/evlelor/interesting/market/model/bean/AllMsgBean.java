package com.evlelor.interesting.market.model.bean;

/**
 * 消息列表的一行：官方消息或普通消息
 */
public class AllMsgBean {
}
