/*
 * Minimal serializable user reference of ID and avatar, used as the element type of
 * GarreZaDetailVO's like list.
 */
package com.calsania.quanzi.android.entity.vo;

import java.io.Serializable;

public class UserBasicVO implements Serializable{
	
	private static final long serialVersionUID = -8539704250429693587L;
	
	/**  ID */
	public String id;
	
	/** 头像 */
	public String headImg;
	
	
	public UserBasicVO() {
	}
	
	public UserBasicVO(String id, String headImg) {
		this.id = id;
		this.headImg = headImg;
	}
}
