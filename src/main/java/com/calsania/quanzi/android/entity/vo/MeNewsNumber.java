/*
 * Serializable holder for the user's new-item counts: unread messages and unfollowed posts, both
 * nullable Integers.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

/**
 *  我的新消息信息
 *
 *
 */
public class MeNewsNumber implements Serializable {
		
	
	private static final long serialVersionUID = 1L;
	/** 未读消息量 */
		public Integer noReadNews;
		
		/** 没有关注的动态数量 */
		public Integer noFocus;
		
}
