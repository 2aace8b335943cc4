/*
 * Serializable record of one red-packet share: the user's ID, avatar and nickname, an Integer
 * amount, a message, a status, and Long send and open times.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

/**
 * 红包详情
 *
 */
public class RedPacketDetailVO implements Serializable  {

	private static final long serialVersionUID = -2583203551165350917L;
	
	/** ID */
	public String id;
	
	
	 /** 用户ID */
	 public String userId;
	 
	 /** 用户头像 */
	 public String headImg;
	 
	 /** 用户昵称 */
	 public String nickName;
	 
	 /** 金额 */
	 public Integer money;
	 
	 /** 留言 */
	 public String desc;
	 
	 /** 状态 */
	 public Integer status;
	 
	 /** 发送时间 */
	 public Long sendTime;
	 
	 /** 拆时间 */
	 public Long splitTime;
	 
}
