package com.evlelor.interesting.market.model.bean;

/**
 * 删除消息、删除帖子的结果
 */
public class DeleteMsgBean extends BaseBean {
}
