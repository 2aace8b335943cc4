/*
 * Serializable red-packet summary with an Integer amount, total and current counts, a message, a
 * status and a send time; the opened and unopened counts are separate Long fields.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

/**
 * 红包
 * 
 *
 */
public class RedPacketVO implements Serializable {
	private static final long serialVersionUID = 7910801375025528687L;
	
	/** ID */
	public String id;
	
	 /** 金额 */
	 public Integer money;
	 
	 /** 总个数 */
	 public Integer total;
	 
	 /** 个数 */
	 public Integer number;
	 
	 /** 留言  */
	 public String desc;
	 
	 /** 已经拆数量  */
	 public Long splitNumber;
	 
	 /** 未拆数量  */
	 public Long noSplitNumber;
	 
	 /** 状态 */
	 public Integer status;
	 
	 /** 发送时间 */
	 public Long sendTime;
	
}
